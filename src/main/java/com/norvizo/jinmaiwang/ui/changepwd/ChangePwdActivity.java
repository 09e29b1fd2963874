/*
 * Drives the password-change screen for the number passed in the "mobile" extra: the user asks for
 * an SMS code, types it with a new password, and confirms. One text watcher keeps the sms and
 * password fields in step with both inputs, so the click handler reads only those fields. The
 * presenter does the requests and answers through sendCodeSuccess and changePwdSure. A successful
 * send starts a 60-second countdown on the send button, and a successful change closes the screen.
 */
package com.norvizo.jinmaiwang.ui.changepwd;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMvpActivity;
import com.norvizo.jinmaiwang.util.CountDownTimerUtils;
import com.norvizo.jinmaiwang.util.DeviceUtils;
import com.norvizo.jinmaiwang.util.ModelUtils;
import com.norvizo.jinmaiwang.util.ToastUtil;

public class ChangePwdActivity extends BaseMvpActivity<ChangePwdPresenter, ChangePwdModel> implements ChangePwdContract.IView,
        View.OnClickListener, TextWatcher {

    @BindView(R.id.phone_code)
    EditText phoneCode;
    @BindView(R.id.phone_code_send)
    TextView phoneCodeSend;
    @BindView(R.id.password_new)
    EditText passwordNew;
    @BindView(R.id.change_pwd_sure)
    TextView changePwdSure;
    @BindView(R.id.phone_txt)
    TextView phoneTxt;
    /**
     * Trimmed copies of the two inputs, refreshed by afterTextChanged; they start as empty strings
     * so checkInput can call isEmpty before any typing.
     */
    private String password = "";
    private String sms = "";
    private String mobile = "";
    /**
     * Null until the first code is sent; onDestroy cancels it so ticks stop once the screen is
     * gone.
     */
    private CountDownTimerUtils mCountDownTimer;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_change_pwd;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        // phoneTxt only displays this number; the presenter's sendCode takes no argument.
        mobile = getIntent().getStringExtra("mobile");
        phoneTxt.setText(mobile);
        phoneCodeSend.setOnClickListener(this);
        changePwdSure.setOnClickListener(this);
        // Both inputs share this watcher, so an edit in either one refreshes both sms and
        // password.
        phoneCode.addTextChangedListener(this);
        passwordNew.addTextChangedListener(this);
        ModelUtils.checkInput(passwordNew);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone_code_send:
                mPresenter.sendCode();
                break;
            case R.id.change_pwd_sure:
                // The code is checked before the password, so only one toast shows even when both
                // are empty.
                if (checkInput()) {
                    mPresenter.changePwdSure(sms, password);
                }
                break;
            default:
                break;
        }
    }


    private boolean checkInput() {
        if (sms.isEmpty()) {
            ToastUtil.showToast(this, "请输入验证码!");
            return false;
        }
        if (password.isEmpty()) {
            ToastUtil.showToast(this, "请输入密码!");
            return false;
        }
        return true;
    }

    @Override
    public void sendCodeSuccess(boolean success) {
        hideLoadingDialog();
        // On failure only the dialog closes, and the button keeps its normal label with no
        // countdown.
        if (success) {
            startCountDown();
            ToastUtil.showToast(this, "发送成功!");
        }
    }

    @Override
    public void changePwdSure(boolean success) {
        hideLoadingDialog();
        if (success) {
            ToastUtil.showToast(this, "更改成功!");
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // A field holding only spaces is not empty here, but trim turns it into "", which
        // checkInput then rejects.
        if (phoneCode.getText().toString().isEmpty()) {
            sms = "";
        } else {
            sms = phoneCode.getText().toString().trim();
        }
        if (passwordNew.getText().toString().isEmpty()) {
            password = "";
        } else {
            password = passwordNew.getText().toString().trim();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
    }

    private void startCountDown() {
        // The timer runs 60000 ms in steps of 1000 ms; with 42300 ms left, integer division puts
        // 42 in the label.
        mCountDownTimer = new CountDownTimerUtils(60000, 1000, phoneCodeSend) {
            @Override
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
                phoneCodeSend.setText(getString(R.string.verification_code_ontick, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                phoneCodeSend.setText(getString(R.string.verification_code_re_send));
            }
        };
        mCountDownTimer.start();
    }
}
