/*
 * Looks up each view that LoginActivity marks with BindView in a root view by id, assigns it to
 * the activity's fields, and clears those fields again in unbind.
 */
package com.norvizo.jinmaiwang.ui.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is used as the root, so ids anywhere in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class;
    // the quoted field name appears in that error.
    target.mRlPhoneLogin = Utils.findRequiredViewAsType(source, R.id.rl_phone_login, "field 'mRlPhoneLogin'", ViewGroup.class);
    target.mTvWxLogin = Utils.findRequiredViewAsType(source, R.id.tv_login_wx_login, "field 'mTvWxLogin'", TextView.class);
    target.mTvCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_login_customer_service, "field 'mTvCustomerService'", TextView.class);
    target.mTvCopyWxId = Utils.findRequiredViewAsType(source, R.id.tv_login_customer_service_copy, "field 'mTvCopyWxId'", TextView.class);
    target.mTvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'mTvUserAgreement'", TextView.class);
    target.mTvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'mTvPrivacyPolicy'", TextView.class);
    target.mTvPasswordLogin = Utils.findRequiredViewAsType(source, R.id.tv_login_password_login, "field 'mTvPasswordLogin'", TextView.class);
    target.forgetPwd = Utils.findRequiredViewAsType(source, R.id.forget_pwd, "field 'forgetPwd'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mRlPhoneLogin = null;
    target.mTvWxLogin = null;
    target.mTvCustomerService = null;
    target.mTvCopyWxId = null;
    target.mTvUserAgreement = null;
    target.mTvPrivacyPolicy = null;
    target.mTvPasswordLogin = null;
    target.forgetPwd = null;
  }
}
