/*
 * Bottom-sheet dialog that offers four invite channels: WeChat friend, QR code poster, WeChat
 * moments and a copied link. Every button first dismisses the dialog. The QR choice opens a
 * screen, and the others call invite with a type that is stored in mInviteType. The invite
 * response is saved in mInviteBean and routed by that type: friend and moments make a second
 * request for the WeChat app id and then share a webpage, while link copies the invite text and
 * shows a confirmation. The loading dialog opened in invite stays up across the chained requests
 * and is hidden at the step that ends the flow.
 */
package com.norvizo.jinmaiwang.ui.invite;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseActivity;
import com.norvizo.jinmaiwang.base.BaseDialogFragment;
import com.norvizo.jinmaiwang.bean.InviteBean;
import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.bean.WXAppIdBean;
import com.norvizo.jinmaiwang.dialog.CommonDialogFragment2;
import com.norvizo.jinmaiwang.dialog.ThirdAppDialogFragment;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;
import com.norvizo.jinmaiwang.util.ActivityManagers;
import com.norvizo.jinmaiwang.util.ClipboardUtils;
import com.norvizo.jinmaiwang.wx.ThirdAppUtils;
import com.norvizo.jinmaiwang.wx.WxUtils;

import io.reactivex.Observable;

/**
 * 描述:       邀请注册
 */
public class InviteDialogFragment2 extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Channel code of the last tap (1 friend, 3 moments, 4 link). It is read again in onInvite and
     * onGetWxAppId after the responses arrive, so a newer tap changes how a pending result is
     * handled.
     */
    private int mInviteType;
    /**
     * Invite response used by showCopySuccessDialog and shareWebpageToWx; while it is null, no
     * webpage is shared.
     */
    private InviteBean mInviteBean;

    public static void actionShow(FragmentManager fragmentManager) {
        InviteDialogFragment2 fragment = new InviteDialogFragment2();
        fragment.show(fragmentManager, null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_fragment_invite2, null);
        view.findViewById(R.id.tv_invite_wx_friends).setOnClickListener(this);
        view.findViewById(R.id.tv_invite_qrcode).setOnClickListener(this);
        view.findViewById(R.id.tv_invite_wx_moments).setOnClickListener(this);
        view.findViewById(R.id.tv_invite_link).setOnClickListener(this);
        view.findViewById(R.id.tv_invite_cancel).setOnClickListener(this);
        // The bottom dialog style, together with the window attributes below, pins the dialog to
        // the screen bottom at full width and content height; a tap outside cancels it.
        Dialog dialog = new Dialog(mActivity, R.style.dialog_style_bottom);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        if (dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.gravity = Gravity.BOTTOM;
            attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attrs);
        }
        return dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissal comes before dispatch, so the cancel button, which has no case, only closes
        // the dialog.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_invite_wx_friends://微信好友
                invite(1);
                break;
            case R.id.tv_invite_qrcode://二维码
                // The QR choice opens the poster screen directly, with no request and no loading
                // dialog.
                ActivityManagers.startShowImageInvite(mActivity);
                break;
            case R.id.tv_invite_wx_moments://朋友圈
                invite(3);
                break;
            case R.id.tv_invite_link://链接
                invite(4);
                break;
        }
    }

    //<editor-fold desc="网络请求">
    private void invite(int type) {
        mInviteType = type;
        showLoadingDialog();
        // Success means the response has non-null data. Errors pass through the base onError first
        // and are then reported as a failure.
        BaseObserver<BaseResponse<InviteBean>> inviteObserver = new BaseObserver<BaseResponse<InviteBean>>() {
            @Override
            public void onSuccess(BaseResponse<InviteBean> response) {
                InviteBean data = response.getData();
                onInvite(data != null, data);
            }

            @Override
            public void onError(NetErrorBean errorBean) {
                super.onError(errorBean);
                onInvite(false, null);
            }
        };
        Observable<BaseResponse<InviteBean>> inviteObservable = RetrofitManager.getInstance()
                .createService(ApiService.Invite.class)
                .invite(type);
        RetrofitManager.getInstance().request(inviteObservable, inviteObserver);
    }

    /**
     * On success with type 1 or 3, the loading dialog stays up for the app id request; type 4
     * closes it here; any failure closes it without further action.
     */
    public void onInvite(boolean isSuccess, InviteBean bean) {
        if (isSuccess) {
            mInviteBean = bean;
            switch (mInviteType) {
                case 1:
                    getWxAppId();
                    break;
                case 3:
                    getWxAppId();
                    break;
                case 4:
                    hideLoadingDialog();
                    showCopySuccessDialog();
                    break;
            }
        } else {
            hideLoadingDialog();
        }
    }

    private void showCopySuccessDialog() {
        // Copies the invite content link. The confirmation appears only when the host is a
        // BaseActivity and the copy reports success. It tells the user the permanent link was
        // copied and should be opened in a browser, and its positive button opens WeChat.
        String content = mInviteBean.getInviteContentLink();
        if (mActivity != null && mActivity instanceof BaseActivity
                && ClipboardUtils.copyTextToClipboard(mActivity, content)) {
            CommonDialogFragment2.actionShow(((BaseActivity) mActivity).getSupportFragmentManager(),
                    "永久链接复制成功，发送给好友，在浏览器打开即可", null,
                    "取消", "去微信", new CommonDialogFragment2.OnPositiveClickListener() {
                        @Override
                        public void onClick() {
                            ActivityManagers.startWeChat(mActivity);
                        }
                    });
        }
    }

    /**
     * 获取微信AppId
     */
    private void getWxAppId() {
        // Same success and failure mapping as invite, sending the fixed platform value "android",
        // which is the same request InviteModel.getWxAppId builds.
        BaseObserver<BaseResponse<WXAppIdBean>> wxAppIdObserver = new BaseObserver<BaseResponse<WXAppIdBean>>() {
            @Override
            public void onSuccess(BaseResponse<WXAppIdBean> response) {
                WXAppIdBean data = response.getData();
                onGetWxAppId(data != null, data);
            }

            @Override
            public void onError(NetErrorBean errorBean) {
                super.onError(errorBean);
                onGetWxAppId(false, null);
            }
        };
        Observable<BaseResponse<WXAppIdBean>> wxAppIdObservable = RetrofitManager.getInstance()
                .createService(ApiService.class)
                .wxAppId("android");
        RetrofitManager.getInstance().request(wxAppIdObservable, wxAppIdObserver);
    }

    public void onGetWxAppId(boolean isSuccess, WXAppIdBean bean) {
        // The loading dialog is closed in every case; a failure shows nothing.
        hideLoadingDialog();
        if (isSuccess) {
            switch (mInviteType) {
                case 1:
                    shareWebpageToWx(bean, 0);
                    break;
                case 3:
                    // When ThirdAppUtils says so, a dialog built from the bean's title, subtitle,
                    // precautions text and circle field is shown instead, and nothing is shared
                    // here.
                    if (ThirdAppUtils.isShowThirdAppDialogBeforeShare2Moments(mActivity, bean)) {
                        if (mActivity != null && mActivity instanceof BaseActivity) {
                            ThirdAppDialogFragment.actionShow(((BaseActivity) mActivity).getSupportFragmentManager(),
                                    bean.getTitle(), bean.getSubtitle(),
                                    bean.getPrecautions_title(),
                                    bean.getPrecautions_content(),
                                    bean.getCircle());
                        }
                    } else {
                        // Scene 1 targets moments; scene 0 a friend chat.
                        shareWebpageToWx(bean, 1);
                    }
                    break;
            }
        }
    }

    /**
     * 微信分享
     */
    private void shareWebpageToWx(WXAppIdBean bean, int scene) {
        // The link, title, description and icon all come from the invite response, and the same
        // scene is passed to both the helper and the share call.
        if (mInviteBean != null) {
            String url = mInviteBean.getUrl();
            String title = mInviteBean.getInvite_title();
            String description = mInviteBean.getInvite_desc();
            String imageUrl = mInviteBean.getInvite_icon();
            WxUtils.getInstance(bean, scene).shareWebpageToWx(url, title, description, imageUrl, scene);
        }
    }
    //</editor-fold>

}
