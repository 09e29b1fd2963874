/*
 * Takes the fragment's root view from the caller and looks up the tab layout and view pager there;
 * the lookups throw if either id is missing or has the wrong type.
 */
package com.norvizo.jinmaiwang.ui.mainrank;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the fragment's view fields to the views in its layout by id and clears them again in
 * unbind.
 */
public class RankFragment_ViewBinding implements Unbinder {
  private RankFragment target;

  public RankFragment_ViewBinding(RankFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target means unbind already ran, so a second call fails rather than clearing the
    // fields twice.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
