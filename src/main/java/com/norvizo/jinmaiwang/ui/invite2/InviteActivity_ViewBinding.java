/*
 * Binds the invite activity's share button and ViewPager2 from its window's decor view, and sets
 * them back to null on unbind.
 */
package com.norvizo.jinmaiwang.ui.invite2;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(InviteActivity target, View source) {
    this.target = target;

    // The field mBtnShare is looked up under the id btn_invite, so renaming either side alone
    // makes this lookup fail at run time.
    target.mBtnShare = Utils.findRequiredViewAsType(source, R.id.btn_invite, "field 'mBtnShare'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnShare = null;
    target.mViewPager = null;
  }
}
