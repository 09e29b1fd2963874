/*
 * Wires the task center activity's views into its fields and clears them again. Construction looks
 * up nine views by id under a root view and assigns each one to a field of the activity. Unbind
 * drops the activity reference and nulls those same fields, and it may be called only once per
 * instance.
 */
package com.norvizo.jinmaiwang.ui.taskcenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskCenterActivity_ViewBinding implements Unbinder {
  private TaskCenterActivity target;

  public TaskCenterActivity_ViewBinding(TaskCenterActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TaskCenterActivity_ViewBinding(TaskCenterActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent under source or if the view is not of the
    // given class. The quoted string names the field in that message.
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'", SmartRefreshLayout.class);
    target.mNsv = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNsv'", NestedScrollView.class);
    // Kept as a plain View, so no type check is made for this one.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mRlActionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'mRlActionBar'", RelativeLayout.class);
    target.mTvNewbieTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_center_newbie_title, "field 'mTvNewbieTitle'", TextView.class);
    target.mTvNewbieCommonProblem = Utils.findRequiredViewAsType(source, R.id.tv_task_center_newbie_common_problem, "field 'mTvNewbieCommonProblem'", TextView.class);
    target.mRvNewbie = Utils.findRequiredViewAsType(source, R.id.rv_task_center_newbie, "field 'mRvNewbie'", RecyclerView.class);
    target.mTvDailyTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_center_daily_title, "field 'mTvDailyTitle'", TextView.class);
    target.mRvDaily = Utils.findRequiredViewAsType(source, R.id.rv_task_center_daily, "field 'mRvDaily'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TaskCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a second unbind call hit the exception above.
    this.target = null;

    target.mSrl = null;
    target.mNsv = null;
    target.mViewStatusBar = null;
    target.mRlActionBar = null;
    target.mTvNewbieTitle = null;
    target.mTvNewbieCommonProblem = null;
    target.mRvNewbie = null;
    target.mTvDailyTitle = null;
    target.mRvDaily = null;
  }
}
