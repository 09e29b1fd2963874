/*
 * Runs the phone number and password login screen. It checks both fields, asks
 * AgencyLoginPresenter to log in with them plus the device IMEI, and on success stores the account
 * details, notifies other screens and opens MainActivity. Input goes from the bound views through
 * login() to the presenter, and the result comes back as onLogin(). A loading dialog is shown just
 * before the request, and onLogin() hides it first for both outcomes. The view fields are filled
 * by AgencyLoginActivity_ViewBinding.
 */
package com.norvizo.jinmaiwang.ui.loginagency;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMvpActivity;
import com.norvizo.jinmaiwang.bean.LoginBean;
import com.norvizo.jinmaiwang.bean.SwitchLoginBean;
import com.norvizo.jinmaiwang.event.FinishEvent;
import com.norvizo.jinmaiwang.event.PhoneLoginEvent;
import com.norvizo.jinmaiwang.jpush.JPushHelper;
import com.norvizo.jinmaiwang.ui.main.MainActivity;
import com.norvizo.jinmaiwang.util.ActivityManagers;
import com.norvizo.jinmaiwang.util.DeviceUtils;
import com.norvizo.jinmaiwang.util.LoginUtils;
import com.norvizo.jinmaiwang.util.ModelUtils;
import com.norvizo.jinmaiwang.util.StringUtils;
import com.fm.openinstall.OpenInstall;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：代理商登录
 */
public class AgencyLoginActivity extends BaseMvpActivity<AgencyLoginPresenter, AgencyLoginModel>
        implements AgencyLoginContract.IView, View.OnClickListener {

    @BindView(R.id.et_login_phone_number)
    EditText mEtPhoneNumber;
    @BindView(R.id.et_login_password)
    EditText mEtPassword;
    @BindView(R.id.tv_login_confirm)
    TextView mTvLogin;
    @BindView(R.id.tv_user_agreement)
    TextView mTvUserAgreement;
    @BindView(R.id.tv_privacy_policy)
    TextView mTvPrivacyPolicy;
    @BindView(R.id.forget_pwd)
    TextView forgetPwd;
    @BindView(R.id.register_account)
    TextView registerAccount;

    @Override
    protected void onPause() {
        super.onPause();
        // Whenever the screen is paused, the phone field is passed to hideSoftInput, for example
        // when one of the link screens opens.
        hideSoftInput(mEtPhoneNumber);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_agency_login;
    }

    @Override
    public boolean isStatusBarLightMode() {
        // Asks for light status bar mode only when DeviceUtils.isSDKVersion23AndAbove returns
        // true.
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mTvLogin.setOnClickListener(this);
        mTvUserAgreement.setOnClickListener(this);
        mTvPrivacyPolicy.setOnClickListener(this);
        forgetPwd.setOnClickListener(this);
        registerAccount.setOnClickListener(this);
        // The Done key on the password field submits the form the same way as the login button.
        // Returning true marks the action as handled, and any other action falls through with
        // false.
        mEtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    login();
                    return true;
                }
                return false;
            }
        });
        ModelUtils.checkInput(mEtPassword);
    }

    @Override
    public void onClick(View v) {
        // One listener serves all five clickable views. The login button checks the fields and
        // submits them, and the other four only open separate screens through ActivityManagers.
        switch (v.getId()) {
            case R.id.tv_login_confirm:
                login();
                break;
            case R.id.tv_privacy_policy:
                ActivityManagers.startPrivacyPolicy(mContext);
                break;
            case R.id.tv_user_agreement:
                ActivityManagers.startUserAgreement(mContext);
                break;
            case R.id.forget_pwd:
                ActivityManagers.startForgetPwd(mContext);
                break;
            case R.id.register_account:
                ActivityManagers.startRegisterAccount(mContext);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.agency_login_title);
    }

    /**
     * The checks run in order and stop at the first failure: an empty phone, then a malformed
     * phone, then an empty password. An empty field shows its own hint text as the toast, so the
     * message follows the layout. Values are trimmed before they are checked and sent, so ' pw1 '
     * is sent as 'pw1'.
     */
    private void login() {
        if (StringUtils.isEmpty(mEtPhoneNumber.getText().toString().trim())) {
            showToast(mEtPhoneNumber.getHint().toString());
            mEtPhoneNumber.requestFocus();
            return;
        }
        if (StringUtils.notPhoneNum(mEtPhoneNumber.getText().toString().trim())) {
            showToast(R.string.agency_login_toast_error_phone_number);
            mEtPhoneNumber.requestFocus();
            // Puts the cursor at the trimmed length so the number can be corrected right away.
            mEtPhoneNumber.setSelection(mEtPhoneNumber.getText().toString().trim().length());
            return;
        }
        if (TextUtils.isEmpty(mEtPassword.getText().toString().trim())) {
            showToast(mEtPassword.getHint().toString());
            mEtPassword.requestFocus();
            return;
        }
        // With no presenter attached, nothing is sent and no loading dialog is shown, so no dialog
        // is left waiting for a callback.
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog(getString(R.string.loading_logining));
        // The IMEI from DeviceUtils.getIMEI is sent along, and the presenter leaves it out of the
        // request when it is empty.
        mPresenter.login(mEtPhoneNumber.getText().toString().trim(), mEtPassword.getText().toString().trim(),
                DeviceUtils.getIMEI(mContext));
    }

    /**
     * The presenter calls this for both outcomes. On failure bean is null, so only the dialog is
     * hidden and the user stays on this form.
     */
    @Override
    public void onLogin(boolean isSuccess, LoginBean bean) {
        hideLoadingDialog();
        if (isSuccess) {
            // A getIsNewMember value of 1 is reported as a registration, and any other value skips
            // the report.
            if (bean.getIsNewMember() == 1) {
                OpenInstall.reportRegister();
            }
            // The mobile and level code are saved and the push alias is set from the member id
            // before any screen is closed or opened.
            LoginUtils.saveMobile(bean.getMobile());
            LoginUtils.saveLevelCode(bean.getLevelCode());
            JPushHelper.setAlias(bean.getMemberId());
            // The events are posted before this screen starts the main screen, so subscribers
            // such as the phone login screen close first.
            EventBus.getDefault().post(new SwitchLoginBean());
            EventBus.getDefault().post(new FinishEvent());
            EventBus.getDefault().post(new PhoneLoginEvent());
            // Passes this screen's own intent extras to MainActivity, then finishes so that Back
            // does not return to the login form.
            startActivity(MainActivity.class, getIntent().getExtras());
            finish();
        }
    }
}
