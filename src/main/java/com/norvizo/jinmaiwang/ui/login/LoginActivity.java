/*
 * Login screen offering WX, phone and password login, a forgot-password link, agreement and
 * privacy links, and copyable customer service text. In the WX flow, a click calls WxUtils login,
 * and the resulting WXEntryEvent arrives through EventBus. The OpenInstall install data is then
 * read, and the presenter's wxLogin replies through onWXLogin. A bean with no mobile is kept in
 * mLoginBean while BindPhoneActivity runs for result; otherwise, or after RESULT_OK, loginSuccess
 * stores the account, posts events, opens MainActivity with mBundle and finishes. The activity is
 * registered on EventBus from onCreate until onDestroy.
 */
package com.norvizo.jinmaiwang.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMvpActivity;
import com.norvizo.jinmaiwang.bean.LoginBean;
import com.norvizo.jinmaiwang.bean.OpenInstallInstallDataBean;
import com.norvizo.jinmaiwang.bean.PhoneLoginSwitchBean;
import com.norvizo.jinmaiwang.bean.SwitchLoginBean;
import com.norvizo.jinmaiwang.event.FinishEvent;
import com.norvizo.jinmaiwang.event.WXEntryEvent;
import com.norvizo.jinmaiwang.event.WXLoginEvent;
import com.norvizo.jinmaiwang.jpush.JPushHelper;
import com.norvizo.jinmaiwang.ui.main.MainActivity;
import com.norvizo.jinmaiwang.ui.withdrawbindmobile.BindPhoneActivity;
import com.norvizo.jinmaiwang.util.ActivityManagers;
import com.norvizo.jinmaiwang.util.ClipboardUtils;
import com.norvizo.jinmaiwang.util.DataCache;
import com.norvizo.jinmaiwang.util.DeviceUtils;
import com.norvizo.jinmaiwang.util.GsonUtils;
import com.norvizo.jinmaiwang.util.LogUtils;
import com.norvizo.jinmaiwang.util.LoginUtils;
import com.norvizo.jinmaiwang.util.StringUtils;
import com.norvizo.jinmaiwang.wx.WxUtils;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseMvpActivity<LoginPresenter, LoginModel> implements LoginContract.IView, View.OnClickListener {

    /**
     * Request code passed to startActivityForResult for BindPhoneActivity and matched again in
     * onActivityResult.
     */
    public static final int RC_BIND_PHONE = 1;

    @BindView(R.id.rl_phone_login)
    ViewGroup mRlPhoneLogin;

    @BindView(R.id.tv_login_wx_login)
    TextView mTvWxLogin;

    @BindView(R.id.tv_login_customer_service)
    TextView mTvCustomerService;

    @BindView(R.id.tv_login_customer_service_copy)
    TextView mTvCopyWxId;

    @BindView(R.id.tv_user_agreement)
    TextView mTvUserAgreement;    // 用户协议

    @BindView(R.id.tv_privacy_policy)
    TextView mTvPrivacyPolicy;    // 隐私政策

    @BindView(R.id.tv_login_password_login)
    TextView mTvPasswordLogin;

    @BindView(R.id.forget_pwd)
    TextView forgetPwd;

    /**
     * Extras of the latest launching intent, forwarded to phone login, agency login and
     * MainActivity; null until an intent with extras arrives or loginSuccess creates an empty one.
     */
    private Bundle mBundle;
    /**
     * Held across the bind-phone round trip so loginSuccess can run once the phone is bound; saved
     * with the instance state, so a re-created screen still has it.
     */
    private LoginBean mLoginBean;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_login;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be registered before any FinishEvent or WXEntryEvent is posted, or those
        // subscribers below are never called.
        EventBus.getDefault().register(this);
        getPushNotificationWakeUp(getIntent());
        if (savedInstanceState != null) {
            // Restores the bean saved in onSaveInstanceState so a bind-phone result arriving after
            // re-creation still has the login data.
            mLoginBean = GsonUtils.jsonToBean(savedInstanceState.getString("login_bean"), LoginBean.class);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as JSON because the bundle only carries it as a string.
        outState.putString("login_bean", GsonUtils.obj2Json(mLoginBean));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent returns the new one; without this the old extras
        // would be read again.
        setIntent(intent);
        getPushNotificationWakeUp(getIntent());
    }

    /**
     * 获取通知跳转
     *
     * @param intent intent
     */
    private void getPushNotificationWakeUp(Intent intent) {
        // Only an intent that has extras replaces mBundle, so an intent without extras keeps the
        // previous bundle.
        if (intent != null && intent.getExtras() != null) {
            mBundle = intent.getExtras();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEvent event) {
        // Any FinishEvent posted on the bus closes this screen.
        finish();
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mTvWxLogin.setOnClickListener(this);
        mTvCopyWxId.setOnClickListener(this);
        mTvUserAgreement.setOnClickListener(this);
        mTvPrivacyPolicy.setOnClickListener(this);
        mTvPasswordLogin.setOnClickListener(this);
        forgetPwd.setOnClickListener(this);
        mRlPhoneLogin.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The switch check runs before the customer service request; both results return later
        // through the IView callbacks.
        phoneLoginSwitch();
        getCustomerService();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_wx_login:
                requestWXLogin();
                break;

            case R.id.tv_user_agreement:
                ActivityManagers.startUserAgreement(mContext);
                break;

            case R.id.tv_privacy_policy:
                ActivityManagers.startPrivacyPolicy(mContext);
                break;

            case R.id.tv_login_customer_service_copy:
                copyWxIdToClipboard();
                break;

            case R.id.tv_login_password_login:
                agencyLogin();
                break;
            case R.id.forget_pwd:
                ActivityManagers.startForgetPwd(mContext);
                break;
            case R.id.rl_phone_login:
                phoneLogin();
                break;

            default:
                break;
        }
    }

    /**
     * 请求微信登录
     */
    private void requestWXLogin() {
        WxUtils.getInstance().login();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXEntryEvent(WXEntryEvent event) {
        final String wxCode = event.getCode();
        // wxCode is captured as final for the anonymous adapter, and the login request is sent
        // only from inside this install-data callback.
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                LogUtils.e("OpenInstall,data=" + appData.toString());
                String inviteCode = null;
                String data = appData.getData();
                // With empty install data, or JSON that parses to null, inviteCode stays null and
                // login still goes ahead without it.
                if (StringUtils.notEmpty(data)) {
                    OpenInstallInstallDataBean bean = GsonUtils.jsonToBean(data, OpenInstallInstallDataBean.class);
                    if (bean != null) {
                        inviteCode = bean.getE();
                    }
                }
                wxLogin(wxCode, inviteCode);
            }
        });

    }


    /**
     * 获取客服
     */
    private void getCustomerService() {
        // Without a presenter the request is skipped silently and the text view keeps its layout
        // text.
        if (mPresenter == null) {
            return;
        }
        mPresenter.getCustomerService();
    }

    /**
     * 验证登录方式开关
     */
    private void phoneLoginSwitch() {
        // The switch cached by an earlier onPhoneLoginSwitch is applied at once, before the
        // network reply; with no cache, the layout's own visibility stays.
        PhoneLoginSwitchBean.SwitchSetting data = DataCache.getInstance().get("LOGIN_SWITCH");
        if (data != null) {
            // Only the string "1" shows the phone login row; any other value, including null,
            // hides it.
            mRlPhoneLogin.setVisibility("1".equals(data.getLoginSwitch()) ? View.VISIBLE : View.GONE);
        }
        if (mPresenter == null) {
            return;
        }
        mPresenter.phoneLoginSwitch();
    }

    @Override
    public void onGetCustomerService(String customerService) {
        mTvCustomerService.setText(customerService);
    }

    /**
     * 微信登录
     *
     * @param wxCode    微信code
     * @param inviteCode openInstall：邀请码
     */
    private void wxLogin(String wxCode, String inviteCode) {
        if (mPresenter == null) {
            return;
        }
        // The dialog is hidden in onWXLogin, which the presenter calls on both success and network
        // error.
        showLoadingDialog(getString(R.string.loading_logining));
        mPresenter.wxLogin(wxCode, inviteCode);
    }

    @Override
    public void onWXLogin(boolean isSuccess, LoginBean loginBean) {
        hideLoadingDialog();
        if (isSuccess) {
            // A null or empty mobile means the account has no phone yet, so binding comes first
            // and login completes only in onActivityResult.
            if (TextUtils.isEmpty(loginBean.getMobile())) {
                mLoginBean = loginBean;
                startActivityForResult(BindPhoneActivity.class, RC_BIND_PHONE);
            } else {
                loginSuccess(loginBean);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RC_BIND_PHONE:
                // Only RESULT_OK completes login; a cancelled bind leaves the user on this screen
                // with mLoginBean still held.
                if (resultCode == Activity.RESULT_OK) {
                    // BindPhoneActivity saved the bound mobile; the bean still holds the empty one.
                    mLoginBean.setMobile(LoginUtils.getMobile());
                    loginSuccess(mLoginBean);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 登录成功
     *
     * @param loginBean 登录信息
     */
    private void loginSuccess(LoginBean loginBean) {
        // Registration is reported only when getIsNewMember returns exactly 1.
        if (loginBean.getIsNewMember() == 1) {
            // 新用户注册统计
            OpenInstall.reportRegister();
        }
        LoginUtils.saveMobile(loginBean.getMobile());
        LoginUtils.saveLevelCode(loginBean.getLevelCode());
        JPushHelper.setAlias(loginBean .getMemberId());
        // Both events go to whatever subscribers are registered at this moment.
        EventBus.getDefault().post(new SwitchLoginBean());
        EventBus.getDefault().post(new WXLoginEvent());
        if (mBundle == null) {
            // Created so MainActivity always receives a bundle, even when no launching extras were
            // present.
            mBundle = new Bundle();
        }
        if ("1".equals(loginBean.getIsRedPacket())) {
            // The amount is added only when getIsRedPacket is "1"; it is written into mBundle
            // itself, so later uses of that bundle also carry it.
            mBundle.putString(MainActivity.PARAM_RED_PACKET_AMOUNT, loginBean.getRedPacketAmount());
        }
        startActivity(MainActivity.class, mBundle);
        // Finishing removes the login screen, so back from MainActivity does not return here.
        finish();
    }

    @Override
    public void onPhoneLoginSwitch(PhoneLoginSwitchBean.SwitchSetting bean) {
        // Cached so phoneLoginSwitch can apply this setting immediately the next time the screen
        // opens.
        DataCache.getInstance().save("LOGIN_SWITCH", bean);
        // 1手机登录开启，其他关闭
        mRlPhoneLogin.setVisibility("1".equals(bean.getLoginSwitch()) ? View.VISIBLE : View.GONE);
    }

    /**
     * 手机号登录
     */
    private void phoneLogin() {
        ActivityManagers.startPhoneLogin(mContext, mBundle);
    }

    /**
     * 复制微信号到粘贴板
     */
    private void copyWxIdToClipboard() {
        String wxId = mTvCustomerService.getText().toString();
        try {
            // Keeps the text after the first full-width colon, e.g. "label：abc123" gives "abc123";
            // with no colon, indexOf gives -1 and substring(0) keeps the whole text.
            wxId = wxId.substring(wxId.indexOf("：") + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ClipboardUtils.copyTextToClipboard(mContext, wxId);
        showToast(R.string.login_toast_copy_wxid_to_clipboard);
    }

    /**
     * 切换代理商登录
     */
    private void agencyLogin() {
        ActivityManagers.startAgencyLogin(mContext, mBundle);
    }


}
