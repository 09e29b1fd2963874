/*
 * Connects InviteActivity's view fields to the views in its layout and clears them again. The
 * constructor looks up each id with Utils.findRequiredViewAsType, whose description string names
 * the field in the failure raised when a view is missing or has the wrong type. The one-argument
 * form uses the window's decor view as the source, so the content view must already be set. unbind
 * drops the target reference first and then nulls every bound field; a second call throws
 * IllegalStateException.
 */
package com.norvizo.jinmaiwang.ui.invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;

public class InviteActivity_ViewBinding implements Unbinder {
  /**
   * Set only between binding and unbind; a null value marks the binding as already cleared.
   */
  private InviteActivity target;

  public InviteActivity_ViewBinding(InviteActivity target) {
    // The decor view spans the whole window, so ids from the activity layout are found under it.
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(InviteActivity target, View source) {
    this.target = target;

    // Every lookup is required, so the layout must hold all eighteen ids with these view types,
    // matching the eighteen @BindView fields of InviteActivity.
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_invite_content, "field 'mLlContent'", LinearLayout.class);
    target.mSvPoster = Utils.findRequiredViewAsType(source, R.id.nsv_invite_poster, "field 'mSvPoster'", ScrollView.class);
    target.mClStyle1 = Utils.findRequiredViewAsType(source, R.id.cl_invite_style1, "field 'mClStyle1'", ConstraintLayout.class);
    target.mIvStyle1 = Utils.findRequiredViewAsType(source, R.id.iv_invite_style1, "field 'mIvStyle1'", ImageView.class);
    target.mIvStyle1QrCode = Utils.findRequiredViewAsType(source, R.id.iv_invite_style1_qrcode, "field 'mIvStyle1QrCode'", ImageView.class);
    target.mClStyle2 = Utils.findRequiredViewAsType(source, R.id.cl_invite_style2, "field 'mClStyle2'", ConstraintLayout.class);
    target.mIvStyle2 = Utils.findRequiredViewAsType(source, R.id.iv_invite_style2, "field 'mIvStyle2'", ImageView.class);
    target.mIvStyle2QrCode = Utils.findRequiredViewAsType(source, R.id.iv_invite_style2_qrcode, "field 'mIvStyle2QrCode'", ImageView.class);
    target.mClStyle3 = Utils.findRequiredViewAsType(source, R.id.cl_invite_style3, "field 'mClStyle3'", ConstraintLayout.class);
    target.mIvStyle3 = Utils.findRequiredViewAsType(source, R.id.iv_invite_style3, "field 'mIvStyle3'", ImageView.class);
    target.mIvStyle3QrCode = Utils.findRequiredViewAsType(source, R.id.iv_invite_style3_qrcode, "field 'mIvStyle3QrCode'", ImageView.class);
    target.mIvStyle1Normal = Utils.findRequiredViewAsType(source, R.id.iv_invite_style1_normal, "field 'mIvStyle1Normal'", ImageView.class);
    target.mIvStyle2Normal = Utils.findRequiredViewAsType(source, R.id.iv_invite_style2_normal, "field 'mIvStyle2Normal'", ImageView.class);
    target.mIvStyle3Normal = Utils.findRequiredViewAsType(source, R.id.iv_invite_style3_normal, "field 'mIvStyle3Normal'", ImageView.class);
    target.mIvStyle1Selected = Utils.findRequiredViewAsType(source, R.id.iv_invite_style1_selected, "field 'mIvStyle1Selected'", ImageView.class);
    target.mIvStyle2Selected = Utils.findRequiredViewAsType(source, R.id.iv_invite_style2_selected, "field 'mIvStyle2Selected'", ImageView.class);
    target.mIvStyle3Selected = Utils.findRequiredViewAsType(source, R.id.iv_invite_style3_selected, "field 'mIvStyle3Selected'", ImageView.class);
    target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tv_invite_share, "field 'mTvShare'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    // Clearing the reference before the fields makes a repeated unbind fail here instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point activity code that touches these fields gets null.
    target.mLlContent = null;
    target.mSvPoster = null;
    target.mClStyle1 = null;
    target.mIvStyle1 = null;
    target.mIvStyle1QrCode = null;
    target.mClStyle2 = null;
    target.mIvStyle2 = null;
    target.mIvStyle2QrCode = null;
    target.mClStyle3 = null;
    target.mIvStyle3 = null;
    target.mIvStyle3QrCode = null;
    target.mIvStyle1Normal = null;
    target.mIvStyle2Normal = null;
    target.mIvStyle3Normal = null;
    target.mIvStyle1Selected = null;
    target.mIvStyle2Selected = null;
    target.mIvStyle3Selected = null;
    target.mTvShare = null;
  }
}
