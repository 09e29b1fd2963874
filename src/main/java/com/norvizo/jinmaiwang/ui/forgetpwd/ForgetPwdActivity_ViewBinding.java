/*
 * Binds the seven views of ForgetPwdActivity by id and clears them again, in the ButterKnife
 * binding pattern. The two-argument constructor looks up each id under the given root through
 * Utils.findRequiredViewAsType, which fails at bind time when a required view is missing or has
 * the wrong type. It keeps the target so that unbind can null every bound field. unbind works
 * once: a second call finds target null and throws IllegalStateException.
 */
package com.norvizo.jinmaiwang.ui.forgetpwd;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the window's decor view as the root, so each id can sit anywhere in the activity's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
    this.target = target;

    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'phoneTxt'", EditText.class);
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCode'", EditText.class);
    target.phoneCodeSend = Utils.findRequiredViewAsType(source, R.id.phone_code_send, "field 'phoneCodeSend'", TextView.class);
    target.passwordNew = Utils.findRequiredViewAsType(source, R.id.password_new, "field 'passwordNew'", EditText.class);
    target.passwordSure = Utils.findRequiredViewAsType(source, R.id.password_sure, "field 'passwordSure'", EditText.class);
    target.changePwdSure = Utils.findRequiredViewAsType(source, R.id.change_pwd_sure, "field 'changePwdSure'", TextView.class);
    target.alreadyHas = Utils.findRequiredViewAsType(source, R.id.already_has, "field 'alreadyHas'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTxt = null;
    target.phoneCode = null;
    target.phoneCodeSend = null;
    target.passwordNew = null;
    target.passwordSure = null;
    target.changePwdSure = null;
    target.alreadyHas = null;
  }
}
