/*
 * Collects a phone number, checks it, and asks PhoneLoginPresenter to send a verification code.
 * Once that succeeds, it opens the code entry screen with the number and this screen's extras.
 * Sending starts when the trimmed input reaches 11 characters or when the keyboard's Done action
 * fires, and both go through sendVerificationCode(). The underline and prompt switch between a
 * normal style and an error style. The screen stays registered with EventBus from onCreate to
 * onDestroy, so a FinishEvent posted elsewhere, such as after a successful login, closes it.
 */
package com.norvizo.jinmaiwang.ui.loginmobile;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMvpActivity;
import com.norvizo.jinmaiwang.event.FinishEvent;
import com.norvizo.jinmaiwang.util.ActivityManagers;
import com.norvizo.jinmaiwang.util.DeviceUtils;
import com.norvizo.jinmaiwang.util.StringUtils;
import com.norvizo.jinmaiwang.util.ViewUtils;
import com.norvizo.jinmaiwang.widget.edittext.TextWatcherWrap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：手机号登陆界面
 */
public class PhoneLoginActivity extends BaseMvpActivity<PhoneLoginPresenter, PhoneLoginModel>
        implements PhoneLoginContract.IView, View.OnClickListener {

    @BindView(R.id.iv_phone_login_clear_phone)
    ImageView mIvClearPhoneNumber;
    @BindView(R.id.et_phone_login_phone)
    EditText mEtPhoneNumber;
    @BindView(R.id.view_phone_login_line)
    View mViewPhoneNumberLine;
    @BindView(R.id.tv_phone_login_prompt)
    TextView mTvPrompt;

    //手机号
    private String mPhoneNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering works because the @Subscribe method below exists. It is paired with the
        // unregister call in onDestroy so that the bus does not keep a destroyed screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keyboard is shown on each resume and hidden on each pause, so it follows the screen
        // into and out of the foreground.
        showSoftInput(mEtPhoneNumber);
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftInput(mEtPhoneNumber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEvent event) {
        finish();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_phone_login;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mIvClearPhoneNumber.setOnClickListener(this);
        // This runs after every edit. Empty text restores the normal prompt, the clear icon shows
        // only for non-empty text, and a trimmed length of exactly 11 sends a code at once. For
        // example, typing the eleventh digit sends a code, a twelfth character does not, and
        // deleting back to eleven sends again.
        mEtPhoneNumber.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChangedWrap(Editable s) {
                if (StringUtils.isEmpty(s.toString().trim())) {
                    setNormalPrompt();
                }
                ViewUtils.setIsVisible(mIvClearPhoneNumber, StringUtils.notEmpty(s.toString().trim()));
                if (s.toString().trim().length() == 11) {
                    sendVerificationCode();
                }
            }
        });
        // The Done key checks input of any length. Short input gets the empty-number toast or the
        // error prompt instead of waiting for 11 characters.
        mEtPhoneNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    sendVerificationCode();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_phone_login_clear_phone) {
            clearPhoneNumber();
        }
    }

    /**
     * 清除手机号码
     */
    private void clearPhoneNumber() {
        // Setting null text also fires the watcher, which hides the clear icon.
        mEtPhoneNumber.setText(null);
        mEtPhoneNumber.requestFocus();
        setNormalPrompt();
    }

    /**
     * 设置正常提示
     */
    private void setNormalPrompt() {
        mViewPhoneNumberLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_eeeeee));
        mTvPrompt.setText(R.string.phone_login_prompt);
        mTvPrompt.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
    }

    /**
     * 设置错误提示
     */
    private void setErrorPrompt() {
        mViewPhoneNumberLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        mTvPrompt.setText(R.string.phone_login_prompt_error);
        mTvPrompt.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        mEtPhoneNumber.requestFocus();
        // The cursor goes to the trimmed length so the number can be corrected right away.
        mEtPhoneNumber.setSelection(mEtPhoneNumber.getText().toString().trim().length());
    }

    /**
     * 发送验证码
     */
    private void sendVerificationCode() {
        // The checks stop at the first failure. Empty input only shows a toast, a malformed number
        // switches to the error style, and a valid number restores the normal style before it is
        // sent.
        if (StringUtils.isEmpty(mEtPhoneNumber.getText().toString().trim())) {
            showToast(R.string.toast_empty_phone_number);
            return;
        }
        if (StringUtils.notPhoneNum(mEtPhoneNumber.getText().toString().trim())) {
            setErrorPrompt();
            return;
        }
        setNormalPrompt();
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog();
        // The number is stored in a field because the callback carries only a flag.
        // onSendVerificationCode passes on this stored value even if the field is edited while the
        // request runs.
        mPhoneNumber = mEtPhoneNumber.getText().toString().trim();
        mPresenter.sendVerificationCode(mPhoneNumber);
    }

    @Override
    public void onSendVerificationCode(boolean isSuccess) {
        hideLoadingDialog();
        if (isSuccess) {
            // This screen stays open after the code screen starts, and a later FinishEvent can
            // close it. On failure only the dialog is hidden.
            ActivityManagers.startVerificationCode(mContext, getIntent().getExtras(), mPhoneNumber);
        }
    }

}
