/*
 * Drives the second step of phone login, where the user types an SMS code into four input boxes
 * and a filled set of boxes triggers login. initData reads the phone number from the intent extras
 * and starts a countdown shown on the resend text; tapping resend asks the presenter for a new
 * code and restarts the countdown on success. Text watchers on the boxes move focus forward or
 * back and call login once all four boxes pass the completeness check. login first waits for
 * OpenInstall install data to get an optional invite code, then passes number, code, invite code
 * and IMEI to the presenter, whose onLogin callback saves user data, posts events and opens
 * MainActivity.
 */
package com.norvizo.jinmaiwang.ui.loginmobileverify;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMvpActivity;
import com.norvizo.jinmaiwang.bean.LoginBean;
import com.norvizo.jinmaiwang.bean.OpenInstallInstallDataBean;
import com.norvizo.jinmaiwang.event.FinishEvent;
import com.norvizo.jinmaiwang.event.PhoneLoginEvent;
import com.norvizo.jinmaiwang.jpush.JPushHelper;
import com.norvizo.jinmaiwang.ui.main.MainActivity;
import com.norvizo.jinmaiwang.util.CountDownTimerUtils;
import com.norvizo.jinmaiwang.util.DeviceUtils;
import com.norvizo.jinmaiwang.util.GsonUtils;
import com.norvizo.jinmaiwang.util.LoginUtils;
import com.norvizo.jinmaiwang.util.StringUtils;
import com.norvizo.jinmaiwang.widget.edittext.TextWatcherWrap;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

import org.greenrobot.eventbus.EventBus;

/**
 * mPresenter, mContext and the loading-dialog and keyboard helpers used below are inherited, not
 * declared here; the generic arguments name the presenter and model this screen works with.
 */
public class VerificationCodeActivity extends BaseMvpActivity<VerificationCodePresenter, VerificationCodeModel>
        implements VerificationCodeContract.IView, View.OnClickListener {

    @BindView(R.id.tv_verification_code_subtitle_phone_number)
    TextView mTvPhoneNumber;
    @BindView(R.id.ll_verification_code)
    LinearLayout mLlVerificationCode;
    @BindView(R.id.et_verification_code_1)
    EditText mEtVerificationCode1;
    @BindView(R.id.et_verification_code_2)
    EditText mEtVerificationCode2;
    @BindView(R.id.et_verification_code_3)
    EditText mEtVerificationCode3;
    @BindView(R.id.et_verification_code_4)
    EditText mEtVerificationCode4;
    @BindView(R.id.tv_verification_code_re_send)
    TextView mTvReSend;

    /**
     * Holds only the latest countdown; startCountDown overwrites it and onDestroy cancels whatever
     * it holds then.
     */
    private CountDownTimerUtils mCountDownTimer;
    /**
     * Stays null if the intent has no extras; once read it is used for the subtitle, for resend
     * requests and for login.
     */
    private String mPhoneNumber;

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground, using box 4 as the view to
        // hide it from.
        hideSoftInput(mEtVerificationCode4);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, which would otherwise keep writing to mTvReSend after
        // the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public boolean isStatusBarLightMode() {
        // A light status bar is requested only on API 23 and above, the first Android level that
        // can draw dark status-bar icons.
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mTvReSend.setOnClickListener(this);
        initVerificationCodeInput();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The countdown starts as soon as data setup begins, before and independent of the phone
        // number.
        startCountDown();
        if (getIntent().getExtras() != null) {
            mPhoneNumber = getIntent().getExtras().getString("phone_number");
        }
        // The number is split 3-4-4 for display, e.g. 13812345678 gives 138, 1234 and 5678; the
        // substrings need at least 11 characters, so they run only once isPhoneNum accepts the
        // number.
        if (StringUtils.isPhoneNum(mPhoneNumber)) {
            mTvPhoneNumber.setText(mContext.getString(R.string.verification_code_phone_number,
                    mPhoneNumber.substring(0, 3),
                    mPhoneNumber.substring(3, 7),
                    mPhoneNumber.substring(7, 11)));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the resend text registers this listener, so the default branch does nothing.
        switch (v.getId()) {
            case R.id.tv_verification_code_re_send:
                sendVerificationCode();
                break;
            default:
                break;
        }
    }

    /**
     * Each box gets a watcher that records its length before an edit and compares after: a longer
     * text either completes the code and logs in or moves focus to the first empty box, while any
     * edit that does not lengthen the text in boxes 2 to 4, including a same-length replacement,
     * sends focus back one box. Box 1 has no backward branch because no box precedes it.
     */
    private void initVerificationCodeInput() {
        mEtVerificationCode1.requestFocus();
        mEtVerificationCode1.addTextChangedListener(new TextWatcherWrap() {

            private int code1LengthBefore;

            @Override
            public void beforeTextChangedWrap(CharSequence s, int start, int count, int after) {
                // Saved before every edit so afterTextChangedWrap can tell an insertion from a
                // deletion.
                code1LengthBefore = s.length();
            }

            @Override
            public void afterTextChangedWrap(Editable s) {
                // Example: typing 5 into empty box 1 takes the length from 0 to 1; with box 2
                // still empty, focus jumps to box 2.
                if (s.length() > code1LengthBefore) {//增加
                    if (isVerificationCodeInputComplete()) {
                        onVerificationCodeInputComplete();
                    } else {
                        onVerificationCodeInputRequestFocus();
                    }
                }
            }
        });

        mEtVerificationCode2.addTextChangedListener(new TextWatcherWrap() {

            private int code2LengthBefore;

            @Override
            public void beforeTextChangedWrap(CharSequence s, int start, int count, int after) {
                code2LengthBefore = s.length();
            }

            @Override
            public void afterTextChangedWrap(Editable s) {
                if (s.length() > code2LengthBefore) {//增加
                    if (isVerificationCodeInputComplete()) {
                        onVerificationCodeInputComplete();
                    } else {
                        onVerificationCodeInputRequestFocus();
                    }
                } else {
                    // Clearing box 2 takes its length from 1 to 0, so focus returns to box 1 for
                    // the next deletion or correction.
                    mEtVerificationCode1.requestFocus();
                }
            }
        });

        mEtVerificationCode3.addTextChangedListener(new TextWatcherWrap() {

            private int code3LengthBefore;

            @Override
            public void beforeTextChangedWrap(CharSequence s, int start, int count, int after) {
                code3LengthBefore = s.length();
            }

            @Override
            public void afterTextChangedWrap(Editable s) {
                if (s.length() > code3LengthBefore) {//增加
                    if (isVerificationCodeInputComplete()) {
                        onVerificationCodeInputComplete();
                    } else {
                        onVerificationCodeInputRequestFocus();
                    }
                } else {
                    // Same backward step as box 2, from box 3 to box 2.
                    mEtVerificationCode2.requestFocus();
                }
            }
        });

        mEtVerificationCode4.addTextChangedListener(new TextWatcherWrap() {

            private int code4LengthBefore;

            @Override
            public void beforeTextChangedWrap(CharSequence s, int start, int count, int after) {
                code4LengthBefore = s.length();
            }

            @Override
            public void afterTextChangedWrap(Editable s) {
                if (s.length() > code4LengthBefore) {//增加
                    if (isVerificationCodeInputComplete()) {
                        onVerificationCodeInputComplete();
                    } else {
                        onVerificationCodeInputRequestFocus();
                    }
                } else {
                    // Same backward step, from box 4 to box 3.
                    mEtVerificationCode3.requestFocus();
                }
            }
        });
    }

    /**
     * The code counts as complete only when every one of the four boxes passes
     * StringUtils.isLength1; one failing box keeps the user typing instead of logging in.
     */
    private boolean isVerificationCodeInputComplete() {
        String code1 = mEtVerificationCode1.getText().toString();
        String code2 = mEtVerificationCode2.getText().toString();
        String code3 = mEtVerificationCode3.getText().toString();
        String code4 = mEtVerificationCode4.getText().toString();
        return StringUtils.isLength1(code1) && StringUtils.isLength1(code2) &&
                StringUtils.isLength1(code3) && StringUtils.isLength1(code4);
    }

    /**
     * Focus goes to the first empty box scanning from 1 to 4, not simply the next one; e.g. with
     * boxes 1 and 3 filled, typing into box 4 moves focus to box 2. If no box is empty, focus
     * stays where it is.
     */
    private void onVerificationCodeInputRequestFocus() {
        String code1 = mEtVerificationCode1.getText().toString();
        String code2 = mEtVerificationCode2.getText().toString();
        String code3 = mEtVerificationCode3.getText().toString();
        String code4 = mEtVerificationCode4.getText().toString();

        if (StringUtils.isEmpty(code1)) {
            mEtVerificationCode1.requestFocus();
            return;
        }
        if (StringUtils.isEmpty(code2)) {
            mEtVerificationCode2.requestFocus();
            return;
        }
        if (StringUtils.isEmpty(code3)) {
            mEtVerificationCode3.requestFocus();
            return;
        }
        if (StringUtils.isEmpty(code4)) {
            mEtVerificationCode4.requestFocus();
        }
    }

    /**
     * Focus moves to the container so no box keeps it, the keyboard is hidden, and login then
     * reads all four boxes.
     */
    private void onVerificationCodeInputComplete() {
        mLlVerificationCode.requestFocus();
        hideSoftInput(mEtVerificationCode4);
        login();
    }

    private void startCountDown() {
        // Runs for 60000 ms in 1000 ms steps; mTvReSend is also handed to CountDownTimerUtils
        // itself, whose super calls below run before the text is set.
        mCountDownTimer = new CountDownTimerUtils(60000, 1000, mTvReSend) {

            @Override
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
                // Remaining time is shown in whole seconds, e.g. 59000 ms left formats as 59.
                mTvReSend.setText(getString(R.string.verification_code_ontick, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // When time runs out the text returns to the resend label.
                mTvReSend.setText(getString(R.string.verification_code_re_send));
            }
        };
        mCountDownTimer.start();
    }

    private void sendVerificationCode() {
        // Without a presenter nothing happens, not even the loading dialog.
        if (mPresenter == null) {
            return;
        }
        // The dialog stays up until onSendVerificationCode hides it, which it does on both
        // outcomes.
        showLoadingDialog();
        mPresenter.sendVerificationCode(mPhoneNumber);
    }

    @Override
    public void onSendVerificationCode(boolean isSuccess, String status) {
        hideLoadingDialog();
        if (isSuccess) {
            // A new timer replaces mCountDownTimer only on success. onDestroy cancels only the
            // instance held in the field.
            startCountDown();
        }
    }

    private void login() {
        // Joined in box order 1 to 4 and made final so the OpenInstall callback below can use it.
        final String verificationCode = mEtVerificationCode1.getText().toString() +
                mEtVerificationCode2.getText().toString() +
                mEtVerificationCode3.getText().toString() +
                mEtVerificationCode4.getText().toString();
        // The login request is sent from inside the install-data callback, so it waits until
        // OpenInstall delivers that data.
        OpenInstall.getInstall(new AppInstallAdapter() {

            @Override
            public void onInstall(AppData appData) {
                String data = appData.getData();
                // Stays null when the install data is empty or jsonToBean returns null; the
                // presenter then leaves the invite code out of the request.
                String inviteCode = null;
                if (StringUtils.notEmpty(data)) {
                    OpenInstallInstallDataBean openInstallInstallData = GsonUtils.jsonToBean(data, OpenInstallInstallDataBean.class);
                    if (openInstallInstallData != null) {
                        inviteCode = openInstallInstallData.getE();
                    }
                }

                // Checked again at callback time because the presenter is not held by this
                // callback.
                if (mPresenter == null) {
                    return;
                }
                // This dialog is hidden in onLogin on both success and failure.
                showLoadingDialog(getString(R.string.loading_logining));
                mPresenter.login(mPhoneNumber, verificationCode, inviteCode, DeviceUtils.getIMEI(mContext));
            }
        });
    }

    @Override
    public void onLogin(boolean isSuccess, final LoginBean bean) {
        hideLoadingDialog();
        // The presenter reports success only together with a non-null bean, so bean can be read
        // here.
        if (isSuccess) {
            //OpenInstall上报数据
            if (bean.getIsNewMember() == 1) {
                OpenInstall.reportRegister();
            }
            LoginUtils.saveMobile(bean.getMobile());
            LoginUtils.saveLevelCode(bean.getLevelCode());
            JPushHelper.setAlias(bean.getMemberId());
            // Both events are posted before MainActivity starts, and the original intent extras
            // are forwarded to it.
            EventBus.getDefault().post(new FinishEvent());
            EventBus.getDefault().post(new PhoneLoginEvent());
            startActivity(MainActivity.class, getIntent().getExtras());
            finish();
        }
    }

    @Override
    protected int getLayoutResID() {
        // This layout must contain all seven view ids that the binding class looks up, or binding
        // fails.
        return R.layout.activity_verification_code;
    }
}
