/*
 * Screen that checks a change of WeChat binding by SMS. The number comes from the launching
 * Intent; the user requests a code, enters it and confirms, and a WeChat login then supplies an
 * auth code that is sent together with the SMS code. The activity registers on the default
 * EventBus in onCreate and unregisters in onDestroy, so onWXEntryEvent receives the WeChat result
 * on the main thread while the screen is alive. That event calls presenter.verify, and onVerify
 * closes the screen with RESULT_OK on success.
 */
package com.norvizo.jinmaiwang.ui.withdrawchangewxbindverify;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMvpActivity;
import com.norvizo.jinmaiwang.event.WXEntryEvent;
import com.norvizo.jinmaiwang.util.CountDownTimerUtils;
import com.norvizo.jinmaiwang.util.DeviceUtils;
import com.norvizo.jinmaiwang.util.StringUtils;
import com.norvizo.jinmaiwang.widget.edittext.TextWatcherWrap;
import com.norvizo.jinmaiwang.wx.WxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangeWxBindActivity extends BaseMvpActivity<ChangeWxBindPresenter, ChangeWxBindModel> implements ChangeWxBindContract.IView, View.OnClickListener {

    private CountDownTimerUtils mCountDownTimer;
    @BindView(R.id.tv_change_wx_bind_prompt)
    TextView mTvPrompt;
    @BindView(R.id.et_change_wx_bind_vcode)
    EditText mEtVCode;
    @BindView(R.id.tv_change_wx_bind_send)
    TextView mTvSend;
    @BindView(R.id.tv_change_wx_bind_confirm)
    TextView mTvConfirm;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_change_wx_bind;
    }

    /**
     * Full number from the Intent's "mobile" extra. It only gates send(): the send request carries
     * no number.
     */
    private String mMobile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscriber lives exactly as long
        // as the activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftInput(mEtVCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mTvSend.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        // Confirm is enabled only while the trimmed code is non-empty; a field of only spaces
        // disables it.
        mEtVCode.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChangedWrap(Editable s) {
                mTvConfirm.setEnabled(StringUtils.notEmpty(s.toString().trim()));
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, "手机号验证");

        // Without extras mMobile stays unset and the prompt keeps its layout text.
        if(getIntent().getExtras()!=null){
            mMobile = getIntent().getExtras().getString("mobile");
            String mobile_hide = getIntent().getExtras().getString("mobile_hide");
            // The prompt is filled with the masked "mobile_hide" value, not the full number.
            mTvPrompt.setText(getString(R.string.change_wx_bind_get_verify_code_tip,mobile_hide));

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_change_wx_bind_send:
                send();
                break;
            case R.id.tv_change_wx_bind_confirm:
                verify();
                break;
            default:
                break;
        }
    }

    private void send() {
        if (StringUtils.isEmpty(mMobile)) {
            showToast("手机号不能为空");
            return;
        }
        if (mPresenter == null) {
            return;
        }
        // Same 60-second countdown with 1-second ticks as the label formatting above: 30999 ms
        // left shows 30.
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
        mCountDownTimer.start();
        showLoadingDialog();
        // The server picks the destination itself, since send() passes no argument.
        mPresenter.send();
    }

    @Override
    public void onSend(boolean isSuccess, String msg) {
        // Whatever the outcome, only the loading dialog is dismissed.
        hideLoadingDialog();
    }

    private void verify() {
        String vCode = mEtVCode.getText().toString().trim();
        if (TextUtils.isEmpty(vCode)) {
            showToast("验证验证码不能为空");
            // Focus and the caret are moved to the end of the field so the user can type straight
            // away.
            mEtVCode.requestFocus();
            mEtVCode.setSelection(mEtVCode.getText().toString().trim().length());
            return;
        }
        if (mPresenter == null) {
            return;
        }
        // The SMS code is submitted together with the WeChat auth code once login returns
        requestWXLogin();

    }

    @Override
    public void onVerify(boolean isSuccess, String msg) {
        hideLoadingDialog();
        if (isSuccess) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * WxUtils starts the WeChat login. Its result comes back as a WXEntryEvent on the EventBus,
     * not as a return value.
     */
    private void requestWXLogin() {
        WxUtils.getInstance().login();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXEntryEvent(WXEntryEvent event) {
        String wxCode = event.getCode();
        mPresenter.verify(wxCode, mEtVCode.getText().toString().trim());
    }
}
