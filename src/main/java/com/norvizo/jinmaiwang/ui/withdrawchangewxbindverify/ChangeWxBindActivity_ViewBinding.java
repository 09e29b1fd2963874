/*
 * Fills the four view fields of ChangeWxBindActivity by id and clears them again. The one-argument
 * constructor searches the window's decor view, and the other searches the root it is given. Each
 * lookup is required, so an absent or mistyped view fails at construction with the field name in
 * the message.
 */
package com.norvizo.jinmaiwang.ui.withdrawchangewxbindverify;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;

public class ChangeWxBindActivity_ViewBinding implements Unbinder {
  private ChangeWxBindActivity target;

  public ChangeWxBindActivity_ViewBinding(ChangeWxBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeWxBindActivity_ViewBinding(ChangeWxBindActivity target, View source) {
    this.target = target;

    target.mTvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_change_wx_bind_prompt, "field 'mTvPrompt'", TextView.class);
    target.mEtVCode = Utils.findRequiredViewAsType(source, R.id.et_change_wx_bind_vcode, "field 'mEtVCode'", EditText.class);
    target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_change_wx_bind_send, "field 'mTvSend'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_change_wx_bind_confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeWxBindActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPrompt = null;
    target.mEtVCode = null;
    target.mTvSend = null;
    target.mTvConfirm = null;
  }
}
