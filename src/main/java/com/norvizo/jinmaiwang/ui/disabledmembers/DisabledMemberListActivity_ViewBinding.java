/*
 * Fills the activity's three bound view fields from its layout and clears them again on unbind.
 * The one-argument constructor searches the window's decor view and the other searches any given
 * root. findRequiredViewAsType fails when an id is missing or the view has another type.
 */
package com.norvizo.jinmaiwang.ui.disabledmembers;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DisabledMemberListActivity_ViewBinding implements Unbinder {
  private DisabledMemberListActivity target;

  public DisabledMemberListActivity_ViewBinding(DisabledMemberListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DisabledMemberListActivity_ViewBinding(DisabledMemberListActivity target, View source) {
    this.target = target;

    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
    target.srlMemberList = Utils.findRequiredViewAsType(source, R.id.srl_member_list, "field 'srlMemberList'", SmartRefreshLayout.class);
    target.rvMemberList = Utils.findRequiredViewAsType(source, R.id.rv_member_list, "field 'rvMemberList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DisabledMemberListActivity target = this.target;
    // target is nulled before the fields, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.srlMemberList = null;
    target.rvMemberList = null;
  }
}
