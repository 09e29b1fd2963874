/*
 * Binds the Alipay screen's views for Butter Knife. The constructor looks up the four annotated
 * views by id under the given root and assigns them to the activity's fields, and unbind sets
 * those fields back to null. The one-argument constructor uses the window's decor view as the
 * root.
 */
package com.norvizo.jinmaiwang.ui.withdrawbindalipay;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;

public class BindAlipayActivity_ViewBinding implements Unbinder {
  private BindAlipayActivity target;

  public BindAlipayActivity_ViewBinding(BindAlipayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindAlipayActivity_ViewBinding(BindAlipayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view id is absent or of another type, so layout ids and
    // field types must stay matched with the @BindView annotations.
    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_bind_alipay_realname, "field 'mEtRealName'", EditText.class);
    target.mEtAlipayAccount = Utils.findRequiredViewAsType(source, R.id.et_bind_alipay_account, "field 'mEtAlipayAccount'", EditText.class);
    target.mTvNotes = Utils.findRequiredViewAsType(source, R.id.tv_bind_alipay_notes, "field 'mTvNotes'", TextView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_bind_alipay_save, "field 'mTvSave'", TextView.class);
  }

  @Override
  public void unbind() {
    BindAlipayActivity target = this.target;
    // unbind may run only once, because target is cleared below and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtRealName = null;
    target.mEtAlipayAccount = null;
    target.mTvNotes = null;
    target.mTvSave = null;
  }
}
