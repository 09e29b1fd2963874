/*
 * A bottom sheet that shares an article to WeChat friends or Moments, chosen by mShareType, as a
 * webpage, video or music card. A button tap posts the article id, share type and card type to the
 * share endpoint. On success it requests the app ids, then checks for an installed app and hands
 * the share to WxUtils. Both requests are added to mRxManager, which is disposed when the sheet is
 * dismissed. The host hears of each stage through OnDialogClickListener, and every exit path,
 * success or failure, closes the sheet.
 */
package com.norvizo.jinmaiwang.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseActivity;
import com.norvizo.jinmaiwang.bean.ArticleShareBean;
import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.bean.WXAppIdBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;
import com.norvizo.jinmaiwang.net.rx.RxManager;
import com.norvizo.jinmaiwang.util.ToastUtil;
import com.norvizo.jinmaiwang.wx.ThirdAppUtils;
import com.norvizo.jinmaiwang.wx.WxUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ShareTypeDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Holds the subscriptions of both chained requests, so onDismiss can dispose them together.
     */
    private RxManager mRxManager = new RxManager();
    /**
     * Both values are read from the arguments in onViewCreated and are zero until then. mShareType
     * is sent to the share endpoint and also picks the scene in getWXScene.
     */
    private int mId;
    private int mShareType;
    private OnDialogClickListener mDialogClickListener;

    /**
     * The listener is passed directly, not through the arguments, so a recreated fragment has none;
     * it then still shares, without telling the host.
     */
    public static void actionShow(FragmentManager fragmentManager, int id, int shareType, OnDialogClickListener dialogClickListener) {
        ShareTypeDialogFragment dialogFragment = new ShareTypeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("PARAM_ID", id);
        bundle.putInt("PARAM_SHARE_TYPE", shareType);
        dialogFragment.setArguments(bundle);
        dialogFragment.setOnDialogClickListener(dialogClickListener);
        dialogFragment.show(fragmentManager, null);
    }

    public void setOnDialogClickListener(OnDialogClickListener dialogClickListener) {
        mDialogClickListener = dialogClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_share_type, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View btnVideoShare = view.findViewById(R.id.btn_video_share);
        View btnMusicShare = view.findViewById(R.id.btn_music_share);
        View btnWebpageShare = view.findViewById(R.id.btn_webpage_share);
        View btnCancel = view.findViewById(R.id.btn_cancel);

        btnVideoShare.setOnClickListener(this);
        btnMusicShare.setOnClickListener(this);
        btnWebpageShare.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        mId = getArguments().getInt("PARAM_ID");
        mShareType = getArguments().getInt("PARAM_SHARE_TYPE");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Every way of closing the sheet goes through here: cancel, a button, or the end of a
        // request. This ties the held requests to the sheet's lifetime.
        mRxManager.dispose();
    }

    @Override
    public void onClick(View view) {
        // Card types sent as shareCardType are webpage 1, video 2 and music 3. For example, the
        // music button with mShareType 3 requests articleShare(mId, 3, 3), and shareToWx later
        // uses scene 1.
        switch (view.getId()) {
            case R.id.btn_video_share: {
                int shareCardType = 2;
                getShareData(shareCardType);
                break;
            }
            case R.id.btn_music_share: {
                int shareCardType = 3;
                getShareData(shareCardType);
                break;
            }
            case R.id.btn_webpage_share: {
                int shareCardType = 1;
                getShareData(shareCardType);
                break;
            }
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    private void showLoadingDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingDialog();
        }
    }

    /**
     * Besides hiding the host's loader, this closes the sheet, so each caller ends the flow. The
     * state-loss variant lets it run when a response arrives after the host has saved its state.
     */
    private void hideLoadingDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoadingDialog();
        }
        dismissAllowingStateLoss();
    }

    private void getShareData(int shareCardType) {
        // The loader stays up across both requests. It is hidden only by hideLoadingDialog, on an
        // error, on a null payload, or after the share attempt, and only when the host is a
        // BaseActivity.
        showLoadingDialog();
        //获取分享信息
        mRxManager.add(RetrofitManager.getInstance().request(RetrofitManager.getInstance().createService(ApiService.class).articleShare(mId, mShareType, shareCardType), new BaseObserver<BaseResponse<ArticleShareBean>>() {
            @Override
            public void onSuccess(BaseResponse<ArticleShareBean> response) {
                ArticleShareBean shareBean = response.getData();
                // onGetShareData fires as soon as the article data arrives, before the app ids are
                // fetched. The host therefore hears of it even if the share later fails or no app
                // is installed.
                if (shareBean != null) {
                    //数据回调处理
                    if (mDialogClickListener != null) {
                        mDialogClickListener.onGetShareData(shareBean);
                    }
                    //获取微信AppId
                    getWxAppId(shareCardType, shareBean);
                } else {
                    // An empty payload ends the flow quietly, with no toast and no listener call.
                    hideLoadingDialog();
                }
            }

            @Override
            public void onError(NetErrorBean errorBean) {
                super.onError(errorBean);
                // Any request failure closes the sheet and toasts the errorBean's message; nothing
                // is reported to the listener.
                hideLoadingDialog();
                ToastUtil.showToast(getContext(), errorBean.getMessage());
            }
        }));

    }

    private void getWxAppId(int shareCardType, ArticleShareBean shareBean) {
        //获取微信AppId
        mRxManager.add(RetrofitManager.getInstance().request(RetrofitManager.getInstance().createService(ApiService.class).wxAppId("android"), new BaseObserver<BaseResponse<WXAppIdBean>>() {
            @Override
            public void onSuccess(BaseResponse<WXAppIdBean> wxAppIdBeanBaseResponse) {
                WXAppIdBean wxAppIdBean = wxAppIdBeanBaseResponse.getData();
                // With no app-id data nothing is shared and the listener is not told, but the
                // sheet still closes through hideLoadingDialog below.
                if (wxAppIdBean != null) {
                    //执行提交到微信的操作
                    shareToWx(shareCardType, shareBean, wxAppIdBean);
                }
                // Runs after shareToWx, which may already have dismissed the sheet, so the loader
                // is hidden in every success case.
                hideLoadingDialog();
            }

            @Override
            public void onError(NetErrorBean errorBean) {
                super.onError(errorBean);
                hideLoadingDialog();
                ToastUtil.showToast(getContext(), errorBean.getMessage());
            }
        }));
    }

    private void shareToWx(int shareCardType, ArticleShareBean shareBean, WXAppIdBean wxAppIdBean) {

        // mShareType 2 means friends (scene 0) and 3 means Moments (scene 1); any other value
        // gives -1, so no app is looked up and the flow falls into the not-installed branch.
        int wxScene = getWXScene(mShareType);
        //线判断要提交的平台是否安装了
        Object availableThirdApp = null;

        if (wxScene == 0) {
            // 微信朋友
            availableThirdApp = ThirdAppUtils.getFriendsAvailableThirdApp(getContext(), wxAppIdBean.getGroup());
        } else if (wxScene == 1) {
            // 朋友圈
            availableThirdApp = ThirdAppUtils.getMomentsAvailableThirdApp(getContext(), wxAppIdBean.getCircle());
        }

        // No available app means none is installed; the host shows its prompt instead of sharing.
        if (availableThirdApp == null) {
            //弹窗提示未安装第三方平台
            if (mDialogClickListener != null) {
                mDialogClickListener.onShowThirdAppNotInstalled(wxAppIdBean);
            }
            dismiss();
            return;
        }

        // Moments has a second check, which can show the same prompt even when an app was found.
        if (wxScene == 1 && ThirdAppUtils.isShowThirdAppDialogBeforeShare2Moments(getContext(), wxAppIdBean)) {
            //弹窗提示未安装第三方平台
            if (mDialogClickListener != null) {
                mDialogClickListener.onShowThirdAppNotInstalled(wxAppIdBean);
            }
            dismiss();
            return;
        }

        if (shareBean != null) {
            String shareUrl = shareBean.getShareUrl();
            String title = shareBean.getTitle();
            String desc = shareBean.getDesc();
            String path = shareBean.getPath();
            // The scene goes both to getInstance and to shareToWx. onActivateWxShare is called
            // right after this call, without waiting for any result from the share.
            WxUtils.getInstance(wxAppIdBean, wxScene).shareToWx(shareCardType, shareUrl, title, desc, path, wxScene);
            //激活微信分享
            if (mDialogClickListener != null) {
                mDialogClickListener.onActivateWxShare();
            }
            dismiss();
        }
    }

    private int getWXScene(int shareType) {
        int wxScene = -1;
        if (shareType == 2) {
            // 微信朋友
            wxScene = 0;
        } else if (shareType == 3) {
            //朋友圈
            wxScene = 1;
        }
        return wxScene;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_style_custom;
    }

    /**
     * onShowThirdAppNotInstalled receives the full app-id data, so the host can pass it on to its
     * prompt. onActivateWxShare comes only after WxUtils has been called.
     */
    public interface OnDialogClickListener {
        void onGetShareData(ArticleShareBean shareBean);

        void onActivateWxShare();

        void onShowThirdAppNotInstalled(WXAppIdBean wxAppIdBean);
    }
}
