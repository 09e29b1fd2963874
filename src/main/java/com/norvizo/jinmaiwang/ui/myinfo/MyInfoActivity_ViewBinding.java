/*
 * Binds MyInfoActivity's seven view fields to their views by id, and sets them back to null on
 * unbind.
 */
package com.norvizo.jinmaiwang.ui.myinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public MyInfoActivity_ViewBinding(MyInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or the view has another type.
    // The quoted string names the field in that error.
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'", SmartRefreshLayout.class);
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_my_info_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_my_info_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_my_info_id, "field 'mTvId'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_my_info_mobile, "field 'mTvMobile'", TextView.class);
    target.mIvMobileUnbindArrow = Utils.findRequiredViewAsType(source, R.id.iv_my_info_mobile_arrow, "field 'mIvMobileUnbindArrow'", ImageView.class);
    target.mTvMyMaster = Utils.findRequiredViewAsType(source, R.id.tv_my_info_my_master, "field 'mTvMyMaster'", TextView.class);
  }

  @Override
  public void unbind() {
    MyInfoActivity target = this.target;
    // Clearing the target on the first call makes a second unbind throw instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared, so this binding holds nothing
    // after unbind.
    this.target = null;

    target.mSrl = null;
    target.mIvHeadPortrait = null;
    target.mTvNickname = null;
    target.mTvId = null;
    target.mTvMobile = null;
    target.mIvMobileUnbindArrow = null;
    target.mTvMyMaster = null;
  }
}
