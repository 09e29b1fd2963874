/*
 * Wires the fragment's two view fields to views in its inflated layout and clears them again on
 * unbind.
 */
package com.norvizo.jinmaiwang.ui.mymessage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BulletinContentFragment_ViewBinding implements Unbinder {
  private BulletinContentFragment target;

  /**
   * Each lookup throws if the id is missing from the layout or the view has another type, so a
   * layout change fails at bind time.
   */
  public BulletinContentFragment_ViewBinding(BulletinContentFragment target, View source) {
    this.target = target;

    target.rvContentMessage = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvContentMessage'", RecyclerView.class);
    target.srlContentMessage = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'srlContentMessage'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BulletinContentFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContentMessage = null;
    target.srlContentMessage = null;
  }
}
