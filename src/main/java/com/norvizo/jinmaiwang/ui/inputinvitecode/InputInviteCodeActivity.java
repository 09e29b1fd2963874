/*
 * Screen where the user types an invite code and confirms it, or opens an invite dialog instead. A
 * confirm tap trims the input, checks it, hides the keyboard, shows a loading dialog and hands the
 * code to the presenter. The presenter later calls onBind. onBind hides that dialog and shows the
 * returned message. On success it also posts two events, sets RESULT_OK and closes the screen.
 */
package com.norvizo.jinmaiwang.ui.inputinvitecode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMvpActivity;
import com.norvizo.jinmaiwang.bean.InviteBean;
import com.norvizo.jinmaiwang.event.BindMasterEvent;
import com.norvizo.jinmaiwang.event.InputInviteCodeBindEvent;
import com.norvizo.jinmaiwang.ui.invite.InviteDialogFragment2;
import com.norvizo.jinmaiwang.util.DeviceUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 输入邀请码
 */
public class InputInviteCodeActivity extends BaseMvpActivity<InputInviteCodePresenter, InputInviteCodeModel>
        implements InputInviteCodeContract.IView, View.OnClickListener {

    @BindView(R.id.et_input_invite_code)
    EditText mEtInviteCode;
    @BindView(R.id.tv_input_invite_code_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_input_invite_code_invite)
    TextView mTvInvite;

    private InviteBean mInviteBean;
    private int mInviteType;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_input_invite_code;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mTvConfirm.setOnClickListener(this);
        mTvInvite.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.mine_input_invite_code);
    }

    @Override
    public void onClick(View view) {
        // Both text views share this listener, so the view id decides the action; any other id is
        // ignored.
        switch (view.getId()) {
            case R.id.tv_input_invite_code_confirm:
                bind();
                break;
            case R.id.tv_input_invite_code_invite:
                showInviteDialog();
                break;
            default:
                break;
        }
    }

    private void bind() {
        String inviteCode = mEtInviteCode.getText().toString().trim();
        // The input is trimmed first, so a code made only of spaces counts as empty. In that case
        // the field's hint text is shown as a toast and no request is made.
        if (TextUtils.isEmpty(inviteCode)) {
            showToast(mEtInviteCode.getHint().toString());
            return;
        }
        super.hideSoftInput(mEtInviteCode);
        // The keyboard is hidden before this check. With no presenter, nothing is sent and no
        // loading dialog is shown, so none is left open.
        if (mPresenter == null) {
            return;
        }

        super.showLoadingDialog();
        mPresenter.bind(inviteCode);
    }

    @Override
    public void onBind(boolean isSuccess, String message) {
        super.hideLoadingDialog();
        // The message is shown on both outcomes. Only success posts the two events in this order,
        // sets RESULT_OK for the caller and finishes. Failure leaves the screen open for another
        // try.
        showToast(message);
        if (isSuccess) {
            EventBus.getDefault().post(new InputInviteCodeBindEvent());
            EventBus.getDefault().post(new BindMasterEvent());
            setResult(RESULT_OK);
            finish();
        }

    }

    private void showInviteDialog() {
        InviteDialogFragment2.actionShow(getSupportFragmentManager());
    }


}
