/*
 * Shows the customer-service WeChat details fetched through its presenter. initData sets the title
 * and asks the presenter, which shows a loading dialog and answers through onGetCustomServiceInfo.
 * A successful answer is kept in mCustomServiceInfo, loads the QR image and shows the id. The copy
 * button reads that stored info, so it only copies after a successful load.
 */
package com.norvizo.jinmaiwang.ui.servicewechat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMvpActivity;
import com.norvizo.jinmaiwang.bean.CustomServiceBean;
import com.norvizo.jinmaiwang.util.ClipboardUtils;
import com.norvizo.jinmaiwang.util.DeviceUtils;
import com.norvizo.jinmaiwang.util.ImageLoader;
import com.norvizo.jinmaiwang.util.StringUtils;

/**
 * 联系客服: the customer service WeChat QR code and id, with a button copying the id.
 */
public class ServiceWeChatActivity extends BaseMvpActivity<ServiceWeChatPresenter, ServiceWeChatModel>
        implements ServiceWeChatContract.IView, View.OnClickListener {

    @BindView(R.id.iv_service_wechat_qr)
    ImageView mIvQr;
    @BindView(R.id.tv_service_wechat)
    TextView mTvWechat;
    @BindView(R.id.tv_service_wechat_copy)
    TextView mTvCopy;
    /**
     * Null until a successful answer arrives; a failed answer leaves any earlier value in place.
     */
    private CustomServiceBean.CustomServiceInfo mCustomServiceInfo;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_service_wechat;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        // Only the copy text gets a click listener; the QR image and the id text are for display
        // only.
        mTvCopy.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, "联系客服");
        mPresenter.getCustomServiceInfo();
    }

    @Override
    public void onGetCustomServiceInfo(boolean isSuccess, CustomServiceBean.CustomServiceInfo info) {
        // The dialog is hidden on both outcomes; on failure nothing else on the screen changes
        // here.
        hideLoadingDialog();
        if (isSuccess) {
            mCustomServiceInfo = info;
            ImageLoader.load(mContext, info.getWechat_qr_code(), mIvQr);
            mTvWechat.setText("微信号:" + info.getCustomer_service_num());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_service_wechat_copy) {
            // Nothing to copy until the info has loaded.
            if (mCustomServiceInfo != null && StringUtils.notEmpty(mCustomServiceInfo.getCustomer_service_num())) {
                ClipboardUtils.copyTextToClipboard(mContext, mCustomServiceInfo.getCustomer_service_num());
                showToast("客服微信号已复制");
            }
        }
    }
}
