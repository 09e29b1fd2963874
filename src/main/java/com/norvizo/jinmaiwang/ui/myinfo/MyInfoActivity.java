/*
 * Displays a profile screen filled from two presenter requests: one returns a MineIncomeBean for
 * the avatar, nickname, number and mobile, the other returns a MyMasterInfoBean for the master's
 * display name. getInfo fires both requests, and it runs on every onResume, on each
 * pull-to-refresh and when the bind-phone screen returns RESULT_OK. The presenter answers through
 * onGetInfo and onGetMyMasterInfo, and each callback updates only its own views. While no mobile
 * number is known, the mobile text and its arrow become clickable and open the bind-phone screen
 * for a result.
 */
package com.norvizo.jinmaiwang.ui.myinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMvpActivity;
import com.norvizo.jinmaiwang.bean.MineIncomeBean;
import com.norvizo.jinmaiwang.bean.MyMasterInfoBean;
import com.norvizo.jinmaiwang.ui.withdrawbindmobile.BindPhoneActivity;
import com.norvizo.jinmaiwang.util.DeviceUtils;
import com.norvizo.jinmaiwang.util.ImageLoader;
import com.norvizo.jinmaiwang.util.StringUtils;
import com.norvizo.jinmaiwang.util.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 我的信息
 */
public class MyInfoActivity extends BaseMvpActivity<MyInfoPresenter, MyInfoModel>
        implements MyInfoContract.IView, View.OnClickListener {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.iv_my_info_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.tv_my_info_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_my_info_id)
    TextView mTvId;
    @BindView(R.id.tv_my_info_mobile)
    TextView mTvMobile;
    @BindView(R.id.iv_my_info_mobile_arrow)
    ImageView mIvMobileUnbindArrow;
    @BindView(R.id.tv_my_info_my_master)
    TextView mTvMyMaster;

    /**
     * Ties the bind-phone launch in onClick to the reload in onActivityResult, so both places must
     * use this same value.
     */
    public final int REQUEST_CODE_BIND_MOBILE = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions are required: a cancelled bind, or a result for some other request,
        // leaves the screen unchanged. Only a successful bind triggers a reload, so the new number
        // gets displayed.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_BIND_MOBILE) {
            getInfo();
        }
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        // Pull-to-refresh reuses getInfo. The spinner is stopped later, in onGetInfo through
        // finishRefresh, not in this listener.
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getInfo();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.my_info_title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData means the data is fetched again each time the
        // activity resumes, including on return from BindPhoneActivity.
        getInfo();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_my_info_mobile_arrow:
            case R.id.tv_my_info_mobile:
                // Opens the bind screen only when the shown mobile text is blank after trimming.
                // onGetInfo attaches this listener only while the bean's mobile is empty.
                if (StringUtils.isEmpty(mTvMobile.getText().toString().trim())) {
                    startActivityForResult(BindPhoneActivity.class, REQUEST_CODE_BIND_MOBILE);
                }
                break;
        }
    }

    /**
     * 获取信息
     */
    private void getInfo() {

        // With no presenter set, both requests are skipped together.
        if (mPresenter == null) {
            return;
        }
        // The two requests are independent, so their callbacks may arrive in either order.
        mPresenter.getInfo();
        mPresenter.getMyMasterInfo();
    }

    @Override
    public void onGetInfo(boolean isSuccess, MineIncomeBean bean) {
        // finishRefresh runs for both outcomes so the spinner always stops, and the flag tells
        // SmartRefreshLayout whether the refresh succeeded.
        mSrl.finishRefresh(isSuccess);
        // The presenter passes bean != null as isSuccess, so bean is non-null inside this branch.
        if (isSuccess) {
            //头像
            ImageLoader.load(this, bean.getHeadimgurl(), R.mipmap.ic_launcher, R.mipmap.ic_launcher, mIvHeadPortrait);
            //昵称
            if (StringUtils.notEmpty(bean.getName())) {
                mTvNickname.setText(bean.getName());
            }
            //id
            if (StringUtils.notEmpty(bean.getNo())) {
                mTvId.setText(bean.getNo());
            }
            //绑定手机号
            mTvMobile.setOnClickListener(StringUtils.isEmpty(bean.getMobile()) ? this : null);
            mIvMobileUnbindArrow.setOnClickListener(StringUtils.isEmpty(bean.getMobile()) ? this : null);
            // The arrow is visible only while no mobile is bound.
            ViewUtils.setVisibleOrGone(mIvMobileUnbindArrow, StringUtils.isEmpty(bean.getMobile()));
            if (StringUtils.notEmpty(bean.getMobile())) {
                mTvMobile.setText(bean.getMobile());
            }
        }
    }

    @Override
    public void onGetMyMasterInfo(boolean isSuccess, MyMasterInfoBean bean) {
        // A false flag covers both a network error and a success response with null data.
        if (isSuccess) {
            // Falls back to "暂无" both for an empty name and for a failed request.
            mTvMyMaster.setText(StringUtils.notEmpty(bean.getShowName()) ? bean.getShowName() : "暂无");
        } else {
            mTvMyMaster.setText("暂无");
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_my_info;
    }
}
