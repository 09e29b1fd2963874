/*
 * Has no one-argument constructor, so the caller passes the fragment's inflated root view. The
 * scroll view, background image and QR image fields become usable only after that call.
 */
package com.norvizo.jinmaiwang.ui.invite2.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;

/**
 * Binds the fragment's view fields to the views in its layout by id and clears them again in
 * unbind.
 */
public class StylePageFragment_ViewBinding implements Unbinder {
  private StylePageFragment target;

  public StylePageFragment_ViewBinding(StylePageFragment target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mIvInviteBg = Utils.findRequiredViewAsType(source, R.id.iv_invite_bg, "field 'mIvInviteBg'", ImageView.class);
    target.mIvQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'mIvQr'", ImageView.class);
  }

  @Override
  public void unbind() {
    StylePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of touching the fragment again;
    // the view fields are then nulled so the fragment keeps no references to them.
    this.target = null;

    target.mScrollView = null;
    target.mIvInviteBg = null;
    target.mIvQr = null;
  }
}
