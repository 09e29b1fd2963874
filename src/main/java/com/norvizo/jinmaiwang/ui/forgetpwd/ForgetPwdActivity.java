/*
 * Drives a password-reset screen. The four text fields feed cached strings through
 * afterTextChanged, and the buttons hand those strings to the presenter, which answers through
 * sendCodeSuccess or forgetPassWord with a boolean outcome. Sending a code needs only the mobile
 * number, while confirming needs all four values to be non-empty. A successful send starts a
 * 60-second countdown on the send button, and a successful reset closes the activity. The
 * countdown timer is kept in a field so that onDestroy can cancel it.
 */
package com.norvizo.jinmaiwang.ui.forgetpwd;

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

public class ForgetPwdActivity extends BaseMvpActivity<ForgetPwdPresenter, ForgetPwdModel>
        implements ForgetPwdContract.IView, View.OnClickListener, TextWatcher {

    @BindView(R.id.phone_txt)
    EditText phoneTxt;
    @BindView(R.id.phone_code)
    EditText phoneCode;
    @BindView(R.id.phone_code_send)
    TextView phoneCodeSend;
    @BindView(R.id.password_new)
    EditText passwordNew;
    @BindView(R.id.password_sure)
    EditText passwordSure;
    @BindView(R.id.change_pwd_sure)
    TextView changePwdSure;
    @BindView(R.id.already_has)
    TextView alreadyHas;

    /**
     * Trimmed copies of the four inputs. They start empty and are all rewritten on every text
     * change, so onClick and checkInput read these strings rather than the views.
     */
    private String mobile = "";
    private String code = "";
    private String password = "";
    private String password_confirmation = "";

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        // This activity is the one click listener for all three buttons and the one text watcher
        // for all four fields. Because a single watcher serves every field, afterTextChanged
        // re-reads all four fields each time any of them changes.
        phoneCodeSend.setOnClickListener(this);
        changePwdSure.setOnClickListener(this);
        alreadyHas.setOnClickListener(this);
        phoneTxt.addTextChangedListener(this);
        phoneCode.addTextChangedListener(this);
        passwordNew.addTextChangedListener(this);
        passwordSure.addTextChangedListener(this);
        ModelUtils.checkInput(passwordNew);
        ModelUtils.checkInput(passwordSure);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone_code_send:
                if (mobile.isEmpty()) {
                    ToastUtil.showToast(this, "请先输入手机号");
                    return;
                }
                mPresenter.sendPhoneCode(mobile);
                break;
            case R.id.change_pwd_sure:
                if (checkInput()) {
                    mPresenter.forgetPassWord(mobile, code, password, password_confirmation);
                }
                break;
            case R.id.already_has:
                finish();
                break;
        }
    }

    /**
     * Checks mobile, code, password and confirmation in that order and stops at the first empty
     * one, so one tap shows at most one toast. Because the caches are trimmed, a field holding
     * only spaces counts as empty here.
     */
    private boolean checkInput() {
        if (mobile.isEmpty()) {
            ToastUtil.showToast(this, "请输入手机号!");
            return false;
        }
        if (code.isEmpty()) {
            ToastUtil.showToast(this, "请输入验证码!");
            return false;
        }
        if (password.isEmpty()) {
            ToastUtil.showToast(this, "请输入密码!");
            return false;
        }
        if (password_confirmation.isEmpty()) {
            ToastUtil.showToast(this, "请输入确认密码!");
            return false;
        }
        return true;
    }

    /**
     * Null until the first successful code send; each later successful send assigns a new timer to
     * it.
     */
    private CountDownTimerUtils mCountDownTimer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where no code was ever sent; otherwise the countdown tied
        // to phoneCodeSend is cancelled with the screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    private void startCountDown() {
        // Counts 60 000 ms in 1 000 ms steps. Each tick shows the whole seconds left, and integer
        // division truncates, so 42 500 ms shows 42. Both overrides call super before setting
        // text, so the base class's handling of phoneCodeSend runs first.
        mCountDownTimer = new CountDownTimerUtils(60 * 1000, 1000, phoneCodeSend) {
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

    @Override
    public void sendCodeSuccess(boolean isSuccess) {
        // The countdown starts only when the code was sent, so a failed send can be retried.
        hideLoadingDialog();
        if (isSuccess) {
            startCountDown();
            ToastUtil.showToast(this, "验证码发送成功!");
        }
    }

    @Override
    public void forgetPassWord(boolean isSuccess) {
        // The dialog is hidden on either outcome. On failure the screen stays open with the inputs
        // untouched, so the user can submit again.
        hideLoadingDialog();
        if (isSuccess) {
            ToastUtil.showToast(this, "设置密码成功!");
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
        // Each field is stored trimmed, so " ab " becomes "ab" and "   " becomes "". The isEmpty
        // branch only spares the trim call and gives the same result.
        if (phoneTxt.getText().toString().isEmpty()) {
            mobile = "";
        } else {
            mobile = phoneTxt.getText().toString().trim();
        }
        if (phoneCode.getText().toString().isEmpty()) {
            code = "";
        } else {
            code = phoneCode.getText().toString().trim();
        }
        if (passwordNew.getText().toString().isEmpty()) {
            password = "";
        } else {
            password = passwordNew.getText().toString().trim();
        }
        if (passwordSure.getText().toString().isEmpty()) {
            password_confirmation = "";
        } else {
            password_confirmation = passwordSure.getText().toString().trim();
        }
    }
}
