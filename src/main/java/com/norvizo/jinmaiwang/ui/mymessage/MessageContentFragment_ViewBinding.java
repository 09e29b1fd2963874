/*
 * Connects the message fragment's RecyclerView and SmartRefreshLayout fields to views in its
 * inflated layout, and nulls them on unbind.
 */
package com.norvizo.jinmaiwang.ui.mymessage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageContentFragment_ViewBinding implements Unbinder {
  private MessageContentFragment target;

  public MessageContentFragment_ViewBinding(MessageContentFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view's type differs, so layout mismatches
    // surface during binding.
    target.rvContentMessage = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvContentMessage'", RecyclerView.class);
    target.srlContentMessage = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'srlContentMessage'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MessageContentFragment target = this.target;
    // Unbinding twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContentMessage = null;
    target.srlContentMessage = null;
  }
}
