/*
 * Fills the fragment's SmartRefreshLayout and RecyclerView fields from the root view it is given,
 * in the order listed, and empties them on unbind.
 */
package com.norvizo.jinmaiwang.ui.mainteammember;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the fragment's view fields to the views in its layout by id and clears them again in
 * unbind.
 */
public class TeamMemberFragment_ViewBinding implements Unbinder {
  private TeamMemberFragment target;

  public TeamMemberFragment_ViewBinding(TeamMemberFragment target, View source) {
    this.target = target;

    // If this lookup throws, mRecyclerView is never set, since the lookups run one after another.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TeamMemberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on this binding is spent, and unbind cannot be called again.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
