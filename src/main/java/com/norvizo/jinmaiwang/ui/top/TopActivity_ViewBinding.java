/*
 * Looks up TopActivity's tab layout and pager by id and assigns them to its fields, failing with a
 * message naming the field when a view is missing or of the wrong type. unbind clears both fields.
 */
package com.norvizo.jinmaiwang.ui.top;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;
import com.google.android.material.tabs.TabLayout;

public class TopActivity_ViewBinding implements Unbinder {
  private TopActivity target;

  @UiThread
  public TopActivity_ViewBinding(TopActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopActivity_ViewBinding(TopActivity target, View source) {
    this.target = target;

    target.mTl = Utils.findRequiredViewAsType(source, R.id.tl_top, "field 'mTl'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp_top, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopActivity target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTl = null;
    target.mVp = null;
  }
}
