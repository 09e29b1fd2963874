/*
 * Shows a master's profile: avatar, nickname, id, a mobile number with a dial action, and a WeChat
 * id with a copy action. The data is loaded once from initData, behind a loading dialog, and
 * delivered to onGetMasterInfo. That callback fills the views and sets the copy button's tag when
 * a WeChat id exists. The dial and copy handlers read back what onGetMasterInfo wrote into the
 * text views, so they act only on data that callback has set.
 */
package com.norvizo.jinmaiwang.ui.mymaster;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMvpActivity;
import com.norvizo.jinmaiwang.bean.MasterBean;
import com.norvizo.jinmaiwang.util.ActivityUtils;
import com.norvizo.jinmaiwang.util.ClipboardUtils;
import com.norvizo.jinmaiwang.util.ImageLoader;
import com.norvizo.jinmaiwang.util.ScreenUtils;
import com.norvizo.jinmaiwang.util.StringUtils;
import com.norvizo.jinmaiwang.util.ViewUtils;

/**
 * 我的导师
 */
public class MyMasterActivity extends BaseMvpActivity<MyMasterPresenter, MyMasterModel>
        implements MyMasterContract.IView, View.OnClickListener {

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.iv_my_master_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_my_master_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_my_master_id)
    TextView mTvId;
    @BindView(R.id.tv_my_master_grade)
    TextView mTvGrade;
    @BindView(R.id.tv_my_master_mobile)
    TextView mTvMobile;
    @BindView(R.id.tv_my_master_mobile_dial)
    TextView mTvDial;
    @BindView(R.id.tv_my_master_wx)
    TextView mTvWx;
    @BindView(R.id.tv_my_master_wx_copy)
    TextView mTvCopyWx;
    /**
     * The label beside the mobile number. It is hidden together with the number and the dial
     * button when no mobile is returned.
     */
    @BindView(R.id.tv_my_master_mobile_text)
    TextView mobileText;

    @Override
    public void initView() {
        super.initView();
        mTvDial.setOnClickListener(this);
        mTvCopyWx.setOnClickListener(this);
        // Gives the placeholder view the status-bar height, to match isTranslucentStatusBar
        // returning true.
        ViewUtils.setHeight(mViewStatusBar, ScreenUtils.getStatusBarHeight());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.my_master_title);
        // The data loads only here, once per activity creation. This screen has no reload on
        // resume or refresh.
        getMasterInfo();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_my_master_mobile_dial:
                dial();
                break;
            case R.id.tv_my_master_wx_copy:
                copyWxToClipboard();
                break;
        }
    }

    @Override
    public boolean isTranslucentStatusBar() {
        return true;
    }

    /**
     * 拨打电话
     */
    private void dial() {
        // Dials whatever text the view holds, and onGetMasterInfo sets that text only when a
        // mobile exists. Blank text shows the unbind toast instead of dialing.
        String mobile = mTvMobile.getText().toString();
        if (StringUtils.notEmpty(mobile)) {
            ActivityUtils.openDial(mContext, mobile);
        } else {
            showToast(R.string.unbind);
        }
    }

    /**
     * 复制微信号到剪贴板
     */
    private void copyWxToClipboard() {
        // The copy button's tag must be Boolean true before copying; a null or non-Boolean tag
        // counts as unbound. onGetMasterInfo sets it when the master has a WeChat id.
        if (mTvCopyWx.getTag() != null && mTvCopyWx.getTag() instanceof Boolean && (boolean) mTvCopyWx.getTag()) {
            // If the text is blank, nothing is copied and no toast is shown.
            String wx = mTvWx.getText().toString();
            if (StringUtils.notEmpty(wx)) {
                ClipboardUtils.copyTextToClipboard(mContext, wx);
                showToast(R.string.toast_copy_to_clipboard);
            }
        } else {
            showToast(R.string.unbind);
        }
    }

    /**
     * 获取导师
     */
    private void getMasterInfo() {
        if (mPresenter == null) {
            return;
        }
        // The dialog opened here is closed in onGetMasterInfo. The presenter calls onGetMasterInfo
        // from both its success and error handlers.
        showLoadingDialog();
        mPresenter.getMasterInfo();
    }

    @Override
    public void onGetMasterInfo(boolean isSuccess, MasterBean bean) {
        // The dialog is hidden before the flag is checked, so failures close it too.
        hideLoadingDialog();
        // MyMasterPresenter passes bean != null as the flag, so bean is non-null in this branch.
        if (isSuccess) {
            //头像
            ImageLoader.load(mContext, bean.getHeadimgurl(), R.mipmap.ic_launcher, R.mipmap.ic_launcher, mIvAvatar);
            //昵称
            if (StringUtils.notEmpty(bean.getName())) {
                mTvNickname.setText(bean.getName());
            }
            //ID
            if (StringUtils.notEmpty(bean.getId())) {
                mTvId.setText(bean.getId());
            }
            //是否绑定手机号
            if (bean.getMobile() == null || bean.getMobile().isEmpty()) {
                mobileText.setVisibility(View.GONE);
                mTvDial.setVisibility(View.GONE);
                mTvMobile.setVisibility(View.GONE);
            } else {
                mTvMobile.setText(bean.getMobile());
            }
            //微信号
            if (StringUtils.notEmpty(bean.getWechat())) {
                mTvWx.setText(bean.getWechat());
                // This tag is the flag that copyWxToClipboard checks, and it is set only here,
                // together with the WeChat text.
                mTvCopyWx.setTag(true);
            }
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_my_master;
    }
}
