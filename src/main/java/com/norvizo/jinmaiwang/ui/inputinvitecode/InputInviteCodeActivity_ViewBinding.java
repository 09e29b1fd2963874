package com.norvizo.jinmaiwang.ui.inputinvitecode;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;

/**
 * Fills and clears the three view fields of InputInviteCodeActivity by their ids. The one-argument
 * constructor searches the activity window's decor view, while the two-argument one searches any
 * given root. findRequiredViewAsType throws if a view is missing or has another type, naming the
 * field in its message.
 */
public class InputInviteCodeActivity_ViewBinding implements Unbinder {
  private InputInviteCodeActivity target;

  public InputInviteCodeActivity_ViewBinding(InputInviteCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputInviteCodeActivity_ViewBinding(InputInviteCodeActivity target, View source) {
    this.target = target;

    target.mEtInviteCode = Utils.findRequiredViewAsType(source, R.id.et_input_invite_code, "field 'mEtInviteCode'", EditText.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_input_invite_code_confirm, "field 'mTvConfirm'", TextView.class);
    target.mTvInvite = Utils.findRequiredViewAsType(source, R.id.tv_input_invite_code_invite, "field 'mTvInvite'", TextView.class);
  }

  @Override
  public void unbind() {
    InputInviteCodeActivity target = this.target;
    // unbind works once: it nulls target and the three fields. A second call finds target already
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInviteCode = null;
    target.mTvConfirm = null;
    target.mTvInvite = null;
  }
}
