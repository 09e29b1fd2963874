/*
 * Binds the service activity's QR image, WeChat id text and copy text from its window, using the
 * same ids its @BindView fields declare, and nulls them on unbind, which may run only once.
 */
package com.norvizo.jinmaiwang.ui.servicewechat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;

public class ServiceWeChatActivity_ViewBinding implements Unbinder {
  private ServiceWeChatActivity target;

  public ServiceWeChatActivity_ViewBinding(ServiceWeChatActivity target) {
    // Searches the decor view, so the content view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceWeChatActivity_ViewBinding(ServiceWeChatActivity target, View source) {
    this.target = target;

    target.mIvQr = Utils.findRequiredViewAsType(source, R.id.iv_service_wechat_qr, "field 'mIvQr'", ImageView.class);
    target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_service_wechat, "field 'mTvWechat'", TextView.class);
    target.mTvCopy = Utils.findRequiredViewAsType(source, R.id.tv_service_wechat_copy, "field 'mTvCopy'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceWeChatActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvQr = null;
    target.mTvWechat = null;
    target.mTvCopy = null;
  }
}
