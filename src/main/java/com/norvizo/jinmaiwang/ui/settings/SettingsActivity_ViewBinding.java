/*
 * Binds the two settings texts, change password and logout, from the activity's window by id and
 * nulls them on unbind. The lookups throw if a view is missing, and a second unbind throws
 * IllegalStateException.
 */
package com.norvizo.jinmaiwang.ui.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Needs the content view set first, since it searches the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    target.mTvChangePwd = Utils.findRequiredViewAsType(source, R.id.tv_settings_change_pwd, "field 'mTvChangePwd'", TextView.class);
    target.mTvLogout = Utils.findRequiredViewAsType(source, R.id.tv_settings_logout, "field 'mTvLogout'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChangePwd = null;
    target.mTvLogout = null;
  }
}
