/*
 * Binds MyMasterActivity's ten view fields by id and sets them back to null on unbind. The
 * status-bar placeholder is bound as a plain View, and the rest are checked against their widget
 * types.
 */
package com.norvizo.jinmaiwang.ui.mymaster;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;

public class MyMasterActivity_ViewBinding implements Unbinder {
  private MyMasterActivity target;

  public MyMasterActivity_ViewBinding(MyMasterActivity target) {
    // The decor view is the lookup root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MyMasterActivity_ViewBinding(MyMasterActivity target, View source) {
    this.target = target;

    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_my_master_avatar, "field 'mIvAvatar'", ImageView.class);
    // Uses findRequiredView rather than the typed variant, because the field is declared as View
    // and needs no type check.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_my_master_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_my_master_id, "field 'mTvId'", TextView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_my_master_grade, "field 'mTvGrade'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_my_master_mobile, "field 'mTvMobile'", TextView.class);
    target.mTvDial = Utils.findRequiredViewAsType(source, R.id.tv_my_master_mobile_dial, "field 'mTvDial'", TextView.class);
    target.mTvWx = Utils.findRequiredViewAsType(source, R.id.tv_my_master_wx, "field 'mTvWx'", TextView.class);
    target.mTvCopyWx = Utils.findRequiredViewAsType(source, R.id.tv_my_master_wx_copy, "field 'mTvCopyWx'", TextView.class);
    target.mobileText = Utils.findRequiredViewAsType(source, R.id.tv_my_master_mobile_text, "field 'mobileText'", TextView.class);
  }

  @Override
  public void unbind() {
    MyMasterActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released first, then each bound field is nulled so the activity no longer
    // refers to its views.
    this.target = null;

    target.mIvAvatar = null;
    target.mViewStatusBar = null;
    target.mTvNickname = null;
    target.mTvId = null;
    target.mTvGrade = null;
    target.mTvMobile = null;
    target.mTvDial = null;
    target.mTvWx = null;
    target.mTvCopyWx = null;
    target.mobileText = null;
  }
}
