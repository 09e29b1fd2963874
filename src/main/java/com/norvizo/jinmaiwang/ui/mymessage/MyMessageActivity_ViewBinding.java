/*
 * Assigns the activity's three view fields from views found by id and clears them again in unbind.
 * The one-argument constructor searches the window's decor view, and the two-argument form
 * searches any root it is given. Each lookup carries a field description that names the field in
 * the error raised when the view is missing or has the wrong type.
 */
package com.norvizo.jinmaiwang.ui.mymessage;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;
import com.google.android.material.tabs.TabLayout;

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyMessageActivity_ViewBinding(MyMessageActivity target, View source) {
    this.target = target;

    target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", TabLayout.class);
    target.rlActionBar = Utils.findRequiredViewAsType(source, R.id.rl_action_bar, "field 'rlActionBar'", RelativeLayout.class);
    target.vpMessage = Utils.findRequiredViewAsType(source, R.id.vp_message, "field 'vpMessage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyMessageActivity target = this.target;
    // Unbinding is allowed once; a second call finds target null and throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference to the activity before nulling the activity's fields.
    this.target = null;

    target.tlTabs = null;
    target.rlActionBar = null;
    target.vpMessage = null;
  }
}
