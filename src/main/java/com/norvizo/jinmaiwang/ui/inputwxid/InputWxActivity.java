/*
 * Screen for entering a WeChat ID and submitting it for binding. A text watcher keeps the clear
 * icon visible and the confirm button enabled only while the trimmed text is non-empty. The clear
 * icon empties the field and refocuses it. Confirm trims and checks the ID again, hides the
 * keyboard, shows a loading dialog and calls the presenter, and onBind closes the screen on
 * success.
 */
package com.norvizo.jinmaiwang.ui.inputwxid;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMvpActivity;
import com.norvizo.jinmaiwang.util.DeviceUtils;
import com.norvizo.jinmaiwang.util.StringUtils;
import com.norvizo.jinmaiwang.util.ViewUtils;
import com.norvizo.jinmaiwang.widget.edittext.TextWatcherWrap;

/**
 * wechat bind
 */
public class InputWxActivity extends BaseMvpActivity<InputWxPresenter, InputWxModel>
        implements InputWxContract.IView, View.OnClickListener {


    @BindView(R.id.et_input_wx_id)
    EditText mEtWxId;
    @BindView(R.id.iv_input_wx_clear)
    ImageView mIvClear;
    @BindView(R.id.tv_input_wx_confirm)
    TextView mTvConfirm;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_input_wx;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();

        mIvClear.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);

        // Both checks trim, so typing three spaces hides the icon and disables confirm just as an
        // empty field does. The state is recomputed after every edit, including the setText(null)
        // in clearWxId.
        mEtWxId.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChangedWrap(Editable s) {
                ViewUtils.setIsVisible(mIvClear, StringUtils.notEmpty(s.toString().trim()));
                mTvConfirm.setEnabled(StringUtils.notEmpty(s.toString().trim()));
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, "填写微信号");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_input_wx_clear:
                clearWxId();
                break;
            case R.id.tv_input_wx_confirm:
                bind();
                break;
            default:
                break;
        }
    }

    private void clearWxId() {
        // Setting null empties the field and fires the watcher, which hides the clear icon and
        // disables confirm. Focus is requested so typing can resume straight away.
        mEtWxId.setText(null);
        mEtWxId.requestFocus();
    }

    private void bind() {
        String wxId = mEtWxId.getText().toString().trim();
        // The watcher's rule is repeated here at submit time. An empty trimmed ID shows the
        // field's hint as a toast and sends nothing.
        if (StringUtils.isEmpty(wxId)) {
            showToast(mEtWxId.getHint().toString());
            return;
        }
        super.hideSoftInput(mEtWxId);
        // The keyboard is already hidden by this point. With no presenter, no request is made and
        // no loading dialog is shown.
        if (mPresenter == null) {
            return;
        }
        super.showLoadingDialog();
        mPresenter.bind(wxId);
    }

    /**
     * The status argument is not used; success shows a fixed toast, and failure only hides the
     * dialog, leaving the screen open for another try.
     */
    @Override
    public void onBind(boolean isSuccess, String status) {
        super.hideLoadingDialog();
        if (isSuccess) {
            showToast("微信号绑定成功");
            setResult(RESULT_OK);
            finish();
        }
    }
}
