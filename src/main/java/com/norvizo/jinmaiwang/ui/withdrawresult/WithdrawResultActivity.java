/*
 * Shows the confirmation screen after a withdrawal. The activity inflates its layout, sets a fixed
 * action-bar title, and fills the title view from the "withdraw_amount" extra through a formatted
 * string resource. Tapping the detail view opens the withdrawal record screen. initView registers
 * this activity as that view's click listener, so taps are ignored until it has run.
 */
package com.norvizo.jinmaiwang.ui.withdrawresult;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMvpActivity;
import com.norvizo.jinmaiwang.ui.withdrawrecord.WithdrawRecordActivity;
import com.norvizo.jinmaiwang.util.DeviceUtils;

public class WithdrawResultActivity extends BaseMvpActivity implements View.OnClickListener {

    @BindView(R.id.tv_withdraw_result_title)
    TextView mTvTitle;
    @BindView(R.id.tv_withdraw_result_detail)
    TextView mTvDetail;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_withdraw_result;
    }

    @Override
    public boolean isStatusBarLightMode() {
        // Light status-bar text is requested only on devices that DeviceUtils reports as SDK 23 or
        // later.
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mTvDetail.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, "操作成功");
        // Without extras, the title view keeps whatever text the layout gives it.
        if (getIntent().getExtras() != null) {
            String withdrawAmount = getIntent().getExtras().getString("withdraw_amount");
            mTvTitle.setText(getString(R.string.withdraw_result_placeholder_title, withdrawAmount));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw_result_detail:
                startActivity(WithdrawRecordActivity.class);
                break;
            default:
                break;
        }
    }
}
