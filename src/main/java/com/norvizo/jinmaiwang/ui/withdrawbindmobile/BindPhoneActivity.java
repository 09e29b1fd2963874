/*
 * Screen that binds a phone number: the user enters a number, requests an SMS code, types the code
 * and confirms, and each step is checked locally before it reaches the presenter. send() validates
 * the number, starts a 60-second countdown on the send button and asks the presenter for a code;
 * bind() validates the number and the code and asks the presenter to bind them. The presenter
 * answers through onSendVerificationCode and onBind, and each of these dismisses the loading
 * dialog that was shown before the request. After a successful bind the number is saved, RESULT_OK
 * is set and the screen closes.
 */
package com.norvizo.jinmaiwang.ui.withdrawbindmobile;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMvpActivity;
import com.norvizo.jinmaiwang.util.CountDownTimerUtils;
import com.norvizo.jinmaiwang.util.DeviceUtils;
import com.norvizo.jinmaiwang.util.LoginUtils;
import com.norvizo.jinmaiwang.util.StringUtils;

public class BindPhoneActivity extends BaseMvpActivity<BindPhonePresenter, BindPhoneModel> implements BindPhoneContract.IView, View.OnClickListener {

    @BindView(R.id.et_bind_phone_mobile)
    EditText mEtPhoneNumber;
    @BindView(R.id.tv_bind_phone_send)
    TextView mTvSend;
    @BindView(R.id.et_bind_phone_verification_code)
    EditText mEtVCode;
    @BindView(R.id.tv_bind_phone_confirm)
    TextView mTvConfirm;

    /**
     * A new countdown is created on each send. onDestroy cancels it so its ticks stop writing to
     * the send button after the screen is gone.
     */
    private CountDownTimerUtils mCountDownTimer;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever another screen covers this one.
        hideSoftInput(mEtPhoneNumber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public boolean isStatusBarLightMode() {
        // A light status bar is requested only when DeviceUtils reports API 23 or above.
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        // Both buttons are routed to onClick, which tells them apart by view id.
        mTvSend.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.bind_phone_title);
    }

    @Override
    public void onClick(View v) {
        // Any id other than the two buttons is ignored.
        switch (v.getId()) {
            case R.id.tv_bind_phone_send:
                send();
                break;
            case R.id.tv_bind_phone_confirm:
                bind();
                break;
            default:
                break;
        }
    }

    private void send() {
        String mobile = mEtPhoneNumber.getText().toString().trim();
        if (StringUtils.isEmpty(mobile)) {
            // An empty field shows its own hint as the toast, so the prompt always matches the
            // layout text.
            showToast(mEtPhoneNumber.getHint().toString());
            return;
        }
        if (StringUtils.notPhoneNum(mobile)) {
            showToast(R.string.please_input_phone_number);
            return;
        }
        // Without a presenter the method returns before the countdown starts, so the send button
        // is not locked for nothing.
        if (mPresenter == null) {
            return;
        }
        hideSoftInput(mEtPhoneNumber);
        // The countdown runs for 60000 ms and ticks every 1000 ms. Remaining milliseconds are
        // divided by 1000 with truncation, so 45999 ms left shows 45 in the formatted label.
        mCountDownTimer = new CountDownTimerUtils(60000, 1000, mTvSend) {
            @Override
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
                mTvSend.setText(Html.fromHtml(getString(R.string.placeholder_ontick_send_verification_code, millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mTvSend.setText(R.string.re_send);
            }
        };
        // The countdown starts before the request is sent and does not depend on its result.
        mCountDownTimer.start();
        showLoadingDialog();
        mPresenter.sendVerificationCode(mobile);
    }

    @Override
    public void onSendVerificationCode(boolean isSuccess, String msg) {
        hideLoadingDialog();
        // On failure only the dialog is dismissed, because the presenter passes a null message in
        // that case.
        if (isSuccess) {
            showToast(msg);
        }
    }

    private void bind() {
        String mobile = mEtPhoneNumber.getText().toString().trim();
        String vCode = mEtVCode.getText().toString().trim();
        if (StringUtils.isEmpty(mobile)) {
            showToast(mEtPhoneNumber.getHint().toString());
            return;
        }
        if (StringUtils.notPhoneNum(mobile)) {
            showToast(R.string.please_input_phone_number);
            return;
        }
        // The code is checked only for emptiness; its format is left to the server.
        if (TextUtils.isEmpty(vCode)) {
            showToast(mEtVCode.getHint().toString());
            return;
        }
        if (mPresenter == null) {
            return;
        }
        hideSoftInput(mEtPhoneNumber);
        showLoadingDialog();
        mPresenter.bind(mobile, vCode);
    }

    @Override
    public void onBind(boolean isSuccess, String msg) {
        hideLoadingDialog();
        if (isSuccess) {
            // The number is read from the field again when the response arrives, not taken from
            // the request, and is stored through LoginUtils.
            LoginUtils.saveMobile(mEtPhoneNumber.getText().toString().trim());
            showToast(msg);
            // RESULT_OK tells the calling screen that the number is now bound.
            setResult(RESULT_OK);
            finish();
        }
    }
}
