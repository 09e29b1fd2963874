/*
 * Fills the view fields of AgencyLoginActivity from its layout by id and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches the given root. Every lookup is required, so a missing id or a view of another type
 * fails during construction, and the quoted field name appears in the error message.
 */
package com.norvizo.jinmaiwang.ui.loginagency;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;

public class AgencyLoginActivity_ViewBinding implements Unbinder {
    private AgencyLoginActivity target;

    public AgencyLoginActivity_ViewBinding(AgencyLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AgencyLoginActivity_ViewBinding(AgencyLoginActivity target, View source) {
        this.target = target;

        target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_login_phone_number, "field 'mEtPhoneNumber'", EditText.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mEtPassword'", EditText.class);
        target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login_confirm, "field 'mTvLogin'", TextView.class);
        target.mTvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'mTvUserAgreement'", TextView.class);
        target.mTvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'mTvPrivacyPolicy'", TextView.class);
        target.forgetPwd = Utils.findRequiredViewAsType(source, R.id.forget_pwd, "field 'forgetPwd'", TextView.class);
        target.registerAccount = Utils.findRequiredViewAsType(source, R.id.register_account, "field 'registerAccount'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read and cleared before the fields are nulled, so a second unbind call
        // finds null and throws instead of clearing twice.
        AgencyLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the layout's views.
        target.mEtPhoneNumber = null;
        target.mEtPassword = null;
        target.mTvLogin = null;
        target.mTvUserAgreement = null;
        target.mTvPrivacyPolicy = null;
        target.forgetPwd = null;
        target.registerAccount = null;
    }
}
