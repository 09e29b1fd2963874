/*
 * Shows an invitation poster screen: it requests poster images and an invite URL, draws the URL as
 * a QR code on three poster styles, and lets the user pick one style and share a picture of it to
 * WeChat. getData starts both requests; images arrive in onGetImages and the URL in
 * onGetInviteUrl, which alone ends the loading state and selects style 1. Sharing takes two steps:
 * shareToWxFriends captures the poster scroll view into mSelectedStyleBitmap and then asks for the
 * WeChat app id, and onGetWxAppId sends that stored bitmap. That bitmap field is the only state
 * carried between the capture and the send.
 */
package com.norvizo.jinmaiwang.ui.invite;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMutilStatusMvpActivity;
import com.norvizo.jinmaiwang.bean.InviteBean;
import com.norvizo.jinmaiwang.bean.InviteImagesBean;
import com.norvizo.jinmaiwang.bean.WXAppIdBean;
import com.norvizo.jinmaiwang.util.BitmapUtils;
import com.norvizo.jinmaiwang.util.DeviceUtils;
import com.norvizo.jinmaiwang.util.ImageLoader;
import com.norvizo.jinmaiwang.util.ListUtils;
import com.norvizo.jinmaiwang.util.QRCodeUtil;
import com.norvizo.jinmaiwang.util.StringUtils;
import com.norvizo.jinmaiwang.util.ViewUtils;
import com.norvizo.jinmaiwang.wx.WxUtils;

import java.util.List;

/**
 * 描述:       我的邀请
 */
public class InviteActivity extends BaseMutilStatusMvpActivity<InvitePresenter, InviteModel> implements InviteContract.IView, View.OnClickListener {

    /**
     * Scroll view holding the poster; its content is captured as the shared image when the share
     * button is tapped.
     */
    @BindView(R.id.nsv_invite_poster)
    ScrollView mSvPoster;
    @BindView(R.id.iv_invite_style1_normal)
    ImageView mIvStyle1Normal;
    @BindView(R.id.iv_invite_style2_normal)
    ImageView mIvStyle2Normal;
    @BindView(R.id.iv_invite_style3_normal)
    ImageView mIvStyle3Normal;
    /**
     * Marks on the thumbnails; setStyleSelected shows one of them together with the matching
     * poster layout.
     */
    @BindView(R.id.iv_invite_style1_selected)
    ImageView mIvStyle1Selected;
    @BindView(R.id.iv_invite_style2_selected)
    ImageView mIvStyle2Selected;
    @BindView(R.id.iv_invite_style3_selected)
    ImageView mIvStyle3Selected;
    @BindView(R.id.tv_invite_share)
    TextView mTvShare;
    /**
     * Full-size poster images are loaded from image_max_url, and the QR views next to them all
     * receive the same bitmap.
     */
    @BindView(R.id.iv_invite_style1)
    ImageView mIvStyle1;
    @BindView(R.id.iv_invite_style1_qrcode)
    ImageView mIvStyle1QrCode;
    @BindView(R.id.iv_invite_style2)
    ImageView mIvStyle2;
    @BindView(R.id.iv_invite_style2_qrcode)
    ImageView mIvStyle2QrCode;
    @BindView(R.id.iv_invite_style3)
    ImageView mIvStyle3;
    @BindView(R.id.iv_invite_style3_qrcode)
    ImageView mIvStyle3QrCode;
    /**
     * One poster container per style, shown or hidden by setStyleSelected.
     */
    @BindView(R.id.cl_invite_style1)
    ConstraintLayout mClStyle1;
    @BindView(R.id.cl_invite_style2)
    ConstraintLayout mClStyle2;
    @BindView(R.id.cl_invite_style3)
    ConstraintLayout mClStyle3;
    @BindView(R.id.ll_invite_content)
    LinearLayout mLlContent;

    /**
     * Screenshot taken in shareToWxFriends and sent only later in onGetWxAppId, so it must stay
     * set across the app id request. It is passed to BitmapUtils.recycle when the activity is
     * destroyed.
     */
    private Bitmap mSelectedStyleBitmap;

    //<editor-fold desc="生命周期">
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BitmapUtils.recycle(mSelectedStyleBitmap);
    }
    //</editor-fold>

    //<editor-fold desc="初始化">
    @Override
    protected int getLayoutResID() {
        return R.layout.activity_invite;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    protected View getNormalView() {
        return mLlContent;
    }

    @Override
    public void retry() {
        super.retry();
        // After the base retry handling, both requests are sent again, so a failed URL request is
        // recovered by reloading the whole screen.
        getData();
    }

    @Override
    public void initView() {
        super.initView();
        mIvStyle1Normal.setOnClickListener(this);
        mIvStyle2Normal.setOnClickListener(this);
        mIvStyle3Normal.setOnClickListener(this);
        mTvShare.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.invite_title);
        getData();
    }
    //</editor-fold>

    //<editor-fold desc="onClick">
    @Override
    public void onClick(View view) {
        // The three thumbnails pick a style, and the share text starts the capture-and-share
        // chain.
        switch (view.getId()) {
            case R.id.iv_invite_style1_normal:
                setStyleSelected(1);
                break;
            case R.id.iv_invite_style2_normal:
                setStyleSelected(2);
                break;
            case R.id.iv_invite_style3_normal:
                setStyleSelected(3);
                break;
            case R.id.tv_invite_share:
                shareToWxFriends();
                break;
        }
    }

    /**
     * 设置选中
     *
     * @param index 1、2、3
     */
    private void setStyleSelected(int index) {
        // Each container and its mark is visible only for its own index. For example, index 2
        // shows mClStyle2 and mIvStyle2Selected and hides the other four; an index outside 1 to 3
        // hides all six.
        ViewUtils.setIsVisible(mClStyle1, index == 1);
        ViewUtils.setIsVisible(mIvStyle1Selected, index == 1);
        ViewUtils.setIsVisible(mClStyle2, index == 2);
        ViewUtils.setIsVisible(mIvStyle2Selected, index == 2);
        ViewUtils.setIsVisible(mClStyle3, index == 3);
        ViewUtils.setIsVisible(mIvStyle3Selected, index == 3);
    }
    //</editor-fold>

    //<editor-fold desc="网络请求">
    private void getData() {
        // Without a presenter nothing is requested and no loading state is shown.
        if (mPresenter == null) {
            return;
        }
        showLoading();
        mPresenter.getImages();
        // Type 2 is the invite type this screen asks for. The loading state is cleared only by
        // onGetInviteUrl, so the images response does not end it.
        mPresenter.getInviteUrl(2);
    }

    @Override
    public void onGetImages(List<InviteImagesBean> list) {
        // Only the first three items are used, in order. For example, a list of two fills styles 1
        // and 2 and leaves style 3's images unloaded; a null or empty list loads nothing.
        if (ListUtils.notEmpty(list)) {
            if (list.size() > 0) {
                ImageLoader.load(mContext, list.get(0).getImage_max_url(), mIvStyle1);
                ImageLoader.load(mContext, list.get(0).getImage_min_url(), mIvStyle1Normal);
            }
            if (list.size() > 1) {
                ImageLoader.load(mContext, list.get(1).getImage_max_url(), mIvStyle2);
                ImageLoader.load(mContext, list.get(1).getImage_min_url(), mIvStyle2Normal);
            }
            if (list.size() > 2) {
                ImageLoader.load(mContext, list.get(2).getImage_max_url(), mIvStyle3);
                ImageLoader.load(mContext, list.get(2).getImage_min_url(), mIvStyle3Normal);
            }
        }
    }

    @Override
    public void onGetInviteUrl(boolean isSuccess, InviteBean bean) {
        hideLoading();
        if (isSuccess) {
            if (StringUtils.notEmpty(bean.getUrl())) {
                // One bitmap, sized by the invite_qrcode_width dimension, is shared by all three
                // QR views. An empty URL leads to the empty state and a failed request to the
                // error state.
                Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(bean.getUrl(), getResources().getDimensionPixelSize(R.dimen.invite_qrcode_width));
                mIvStyle1QrCode.setImageBitmap(bitmap);
                mIvStyle2QrCode.setImageBitmap(bitmap);
                mIvStyle3QrCode.setImageBitmap(bitmap);
                setStyleSelected(1);
            } else {
                showEmpty();
            }
        } else {
            showError();
        }
    }
    //</editor-fold>

    //<editor-fold desc="微信分享">

    /**
     * 分享2微信好友
     */
    private void shareToWxFriends() {
        // If the capture returns null, a toast is shown and no app id request is made.
        mSelectedStyleBitmap = ViewUtils.shotScrollView(mSvPoster);
        if (mSelectedStyleBitmap != null) {
            getWxAppId();
        } else {
            showToast(R.string.please_try_again_later);
        }
    }

    /**
     * 获取微信AppId
     */
    private void getWxAppId() {
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog();
        mPresenter.getWxAppId();
    }

    @Override
    public void onGetWxAppId(boolean isSuccess, WXAppIdBean bean) {
        // The dialog closes in both cases; a failure shows no message and sends nothing.
        hideLoadingDialog();
        if (isSuccess) {
            shareImageToWx(bean);
        }
    }

    /**
     * 微信分享海报图片
     */
    private void shareImageToWx(WXAppIdBean bean) {
        // Sends the bitmap from the most recent capture, with scene 0 both for the helper and for
        // the share call.
        WxUtils.getInstance(bean, 0).shareImageToWx(mSelectedStyleBitmap, 0);
    }
    //</editor-fold>

}
