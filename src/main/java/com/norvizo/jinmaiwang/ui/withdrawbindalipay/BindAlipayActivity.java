/*
 * Lets the user enter a real name and an Alipay account and submit them either as a new binding or
 * as a change to an existing one. The launching intent's "type" and "id" extras choose the path:
 * "add" creates a binding, and any other value changes the binding identified by id. On start the
 * screen asks the server for notes text. A successful bind returns RESULT_OK to the caller and
 * closes the screen.
 */
package com.norvizo.jinmaiwang.ui.withdrawbindalipay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMvpActivity;
import com.norvizo.jinmaiwang.bean.BindAlipayNotesBean;
import com.norvizo.jinmaiwang.util.DeviceUtils;
import com.norvizo.jinmaiwang.util.StringUtils;

public class BindAlipayActivity extends BaseMvpActivity<BindAlipayPresenter, BindAlipayModel>
        implements BindAlipayContract.IView, View.OnClickListener {

    @BindView(R.id.et_bind_alipay_realname)
    EditText mEtRealName;
    @BindView(R.id.et_bind_alipay_account)
    EditText mEtAlipayAccount;
    @BindView(R.id.tv_bind_alipay_notes)
    TextView mTvNotes;
    @BindView(R.id.tv_bind_alipay_save)
    TextView mTvSave;
    /**
     * Both fields are overwritten in initView by intent extras and become null when an extra is
     * missing.
     */
    private String type = "";
    private String id = "";


    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen leaves the foreground.
        hideSoftInput(mEtRealName);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_bind_alipay;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        mTvSave.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.bind_alipay_title);
        // Notes are requested once for each initData call. The notes view keeps its layout text
        // unless the server returns non-empty notes.
        getNotes();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_bind_alipay_save) {
            bind();
        }
    }

    /**
     * 消息通知内容
     */
    private void getNotes() {
        if (mPresenter == null) {
            return;
        }
        // The key "matter_setting" matches the block that onGetNotes reads back through
        // getMatter_setting.
        mPresenter.getNotes("matter_setting");
    }

    @Override
    public void onGetNotes(BindAlipayNotesBean bean) {
        String notes = bean.getMatter_setting().getAlipay_matter();
        if (StringUtils.notEmpty(notes)) {
            mTvNotes.setText(notes);
        }
    }

    /**
     * 绑定
     */
    private void bind() {
        String realName = mEtRealName.getText().toString().trim();
        String alipayAccount = mEtAlipayAccount.getText().toString().trim();
        if (StringUtils.isEmpty(realName)) {
            // Each field's hint doubles as its validation message, so the toast text comes from
            // the layout.
            showToast(mEtRealName.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(alipayAccount)) {
            showToast(mEtAlipayAccount.getHint().toString());
            return;
        }
        // This check comes after validation but before the loading dialog, so with no presenter
        // nothing is shown and nothing is sent.
        if (mPresenter == null) {
            return;
        }
        hideSoftInput(mEtRealName);
        showLoadingDialog();
        // "add".equals(type) does not throw on null, so a missing type extra falls into the change
        // branch, and id may then be null too.
        if ("add".equals(type)) {
            mPresenter.bind(realName, alipayAccount);
        } else {
            mPresenter.bindchange(id, realName, alipayAccount);
        }
    }

    @Override
    public void onBind(boolean isSuccess, String status) {
        hideLoadingDialog();
        // On failure the screen stays open so the user can retry; the status argument is not
        // used.
        if (isSuccess) {
            showToast("绑定支付宝成功");
            // RESULT_OK lets the launching screen know a binding was saved before this one closes.
            setResult(RESULT_OK);
            finish();
        }
    }
}
