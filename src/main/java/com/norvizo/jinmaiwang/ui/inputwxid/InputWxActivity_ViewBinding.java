package com.norvizo.jinmaiwang.ui.inputwxid;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;

/**
 * Fills and clears the three view fields of InputWxActivity by their ids. The one-argument
 * constructor searches the window's decor view, and the other searches any given root.
 * findRequiredViewAsType throws if a view is missing or has another type.
 */
public class InputWxActivity_ViewBinding implements Unbinder {
  private InputWxActivity target;

  public InputWxActivity_ViewBinding(InputWxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputWxActivity_ViewBinding(InputWxActivity target, View source) {
    this.target = target;

    target.mEtWxId = Utils.findRequiredViewAsType(source, R.id.et_input_wx_id, "field 'mEtWxId'", EditText.class);
    target.mIvClear = Utils.findRequiredViewAsType(source, R.id.iv_input_wx_clear, "field 'mIvClear'", ImageView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_input_wx_confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    InputWxActivity target = this.target;
    // Clearing works once: target is nulled before the fields, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtWxId = null;
    target.mIvClear = null;
    target.mTvConfirm = null;
  }
}
