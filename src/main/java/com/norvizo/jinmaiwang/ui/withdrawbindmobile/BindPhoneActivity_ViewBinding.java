/*
 * Fills the four view fields of BindPhoneActivity by id and clears them again. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches any root it is
 * given. Every lookup is required, so a missing or wrongly typed view fails at construction with
 * the field name in the message.
 */
package com.norvizo.jinmaiwang.ui.withdrawbindmobile;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_bind_phone_mobile, "field 'mEtPhoneNumber'", EditText.class);
    target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_send, "field 'mTvSend'", TextView.class);
    target.mEtVCode = Utils.findRequiredViewAsType(source, R.id.et_bind_phone_verification_code, "field 'mEtVCode'", EditText.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // unbind works only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhoneNumber = null;
    target.mTvSend = null;
    target.mEtVCode = null;
    target.mTvConfirm = null;
  }
}
