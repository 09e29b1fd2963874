/*
 * Runs the registration form. Six text fields are copied into string fields on every edit. The
 * send button asks the presenter to send a verification code for the entered mobile, and the
 * confirm button validates the fields and submits them as one map. The presenter answers through
 * sendRegisterCode and registerConfirm. A successful send starts a 60-second countdown on the send
 * button, and a successful registration shows a toast and closes the screen. The already_has view
 * just finishes the activity, and any countdown is cancelled in onDestroy.
 */
package com.norvizo.jinmaiwang.ui.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMvpActivity;
import com.norvizo.jinmaiwang.util.CountDownTimerUtils;
import com.norvizo.jinmaiwang.util.ToastUtil;

import java.util.HashMap;

public class RegisterActivity extends BaseMvpActivity<RegisterPresenter, RegisterModel> implements RegisterContract.IView, View.OnClickListener, TextWatcher {

    @BindView(R.id.phone_code_send)
    TextView phoneCodeSend;
    @BindView(R.id.already_has)
    TextView alreadyHas;
    @BindView(R.id.register_phone)
    EditText registerPhone;
    @BindView(R.id.register_code)
    EditText registerCode;
    @BindView(R.id.register_password)
    EditText registerPassword;
    @BindView(R.id.password_sure)
    EditText passwordSure;
    @BindView(R.id.register_nick_name)
    EditText registerNickName;
    @BindView(R.id.register_invite_code)
    EditText registerInviteCode;
    @BindView(R.id.register_sure)
    TextView registerSure;
    /**
     * Each of these six strings mirrors its EditText, trimmed, and is rewritten by
     * afterTextChanged. They start empty, so checks made before any typing see "" rather than
     * null.
     */
    private String mobile = "";
    private String code = "";
    private String password = "";
    private String password_confirmation = "";
    private String invite_code = "";
    private String name = "";
    /**
     * Assigned only after a successful code send, so it stays null until then and is replaced by a
     * new timer on each later success.
     */
    private CountDownTimerUtils mCountDownTimer;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        super.initView();
        // The activity itself serves as the listener for all three clickable views and all six
        // text fields; onClick tells the views apart by id, and afterTextChanged rereads every
        // field.
        phoneCodeSend.setOnClickListener(this);
        registerSure.setOnClickListener(this);
        alreadyHas.setOnClickListener(this);
        registerPhone.addTextChangedListener(this);
        registerCode.addTextChangedListener(this);
        registerPassword.addTextChangedListener(this);
        passwordSure.addTextChangedListener(this);
        registerNickName.addTextChangedListener(this);
        registerInviteCode.addTextChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null when no code was ever sent successfully.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    private void startCountDown() {
        // The countdown runs 60 000 ms in total with 1000 ms ticks, and phoneCodeSend is also
        // handed to CountDownTimerUtils itself.
        mCountDownTimer = new CountDownTimerUtils(60 * 1000, 1000,phoneCodeSend) {
            @Override
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
                // Integer division truncates to whole seconds; for example, 45 500 ms left shows
                // 45.
                phoneCodeSend.setText(getString(R.string.verification_code_ontick, (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Once time runs out, the label switches to the re-send text.
                phoneCodeSend.setText(getString(R.string.verification_code_re_send));
            }
        };
        mCountDownTimer.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone_code_send:
                // Only emptiness of the phone number is checked before requesting a code; no
                // format check is made here.
                if (mobile.isEmpty()) {
                    ToastUtil.showToast(this, "请先输入手机号");
                    return;
                }
                mPresenter.sendRegisterCode(mobile);
                break;
            case R.id.already_has:
                finish();
                break;
            case R.id.register_sure:
                // checkInput shows its own toast for the first empty field, so returning is
                // enough.
                if (!checkInput()) {
                    return;
                }
                // These keys are passed unchanged through RegisterPresenter and RegisterModel to
                // the Login service's registerConfirm; the values are the trimmed strings kept by
                // afterTextChanged.
                HashMap<String, String> map = new HashMap<>();
                map.put("mobile", mobile);
                map.put("code", code);
                map.put("password", password);
                map.put("password_confirmation", password_confirmation);
                map.put("invite_code", invite_code);
                map.put("name", name);
                mPresenter.registerConfirm(map);
                break;
        }
    }

    /**
     * Tests the fields in the order phone, code, password, confirmation, invite code, nickname and
     * stops at the first empty one with a toast naming it. Only emptiness is tested, and the
     * invite code is required like the rest.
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
        if (invite_code.isEmpty()) {
            ToastUtil.showToast(this, "请输入邀请码!");
            return false;
        }
        if (name.isEmpty()) {
            ToastUtil.showToast(this, "请输入昵称!");
            return false;
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The Editable argument is ignored, and all six fields are reread because one watcher is
     * shared. A value is trimmed, so "  138 " becomes "138", and a field of only spaces such as "
     * " becomes "" and then fails checkInput.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (registerPhone.getText().toString().isEmpty()) {
            mobile = "";
        } else {
            mobile = registerPhone.getText().toString().trim();
        }
        if (registerCode.getText().toString().isEmpty()) {
            code = "";
        } else {
            code = registerCode.getText().toString().trim();
        }
        if (registerPassword.getText().toString().isEmpty()) {
            password = "";
        } else {
            password = registerPassword.getText().toString().trim();
        }
        if (passwordSure.getText().toString().isEmpty()) {
            password_confirmation = "";
        } else {
            password_confirmation = passwordSure.getText().toString().trim();
        }
        if (registerInviteCode.getText().toString().isEmpty()) {
            invite_code = "";
        } else {
            invite_code = registerInviteCode.getText().toString().trim();
        }
        if (registerNickName.getText().toString().isEmpty()) {
            name = "";
        } else {
            name = registerNickName.getText().toString().trim();
        }
    }

    @Override
    public void sendRegisterCode(boolean success) {
        // The countdown starts only when the code was sent, so a failed send can be retried.
        if (success) {
            startCountDown();
            ToastUtil.showToast(this, "发送成功!");
        }
    }

    @Override
    public void registerConfirm(boolean success) {
        // On failure the form is left as it is, with no toast from this method.
        if (success) {
            ToastUtil.showToast(this, "注册成功!");
            finish();
        }
    }
}
