/*
 * Connects WithdrawActivity's annotated view fields to its inflated layout and releases them
 * later. The constructor looks up each id under a source view, checks the view's type and writes
 * it into the field of the same name. unbind nulls every one of those fields, so the fields are
 * usable only between construction and unbind, and unbind may run only once.
 */
package com.norvizo.jinmaiwang.ui.withdraw;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WithdrawActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value marks the binding as already cleared.
     */
    private WithdrawActivity target;

    public WithdrawActivity_ViewBinding(WithdrawActivity target) {
        // Without an explicit source it searches the whole window through the decor view, so the
        // activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view has another type,
        // so the layout and the field declarations must stay in step.
        target.mTvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_right, "field 'mTvActionBarRight'", TextView.class);
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'", SmartRefreshLayout.class);
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_balance, "field 'mTvBalance'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
        target.mClAlipay = Utils.findRequiredViewAsType(source, R.id.cl_withdraw_method_alipay, "field 'mClAlipay'", ConstraintLayout.class);
        target.mTvAlipay = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_method_alipay, "field 'mTvAlipay'", TextView.class);
        target.mTvAlipayUnbind = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_method_alipay_unbind, "field 'mTvAlipayUnbind'", TextView.class);
        target.mLlAlipayBindInfo = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_method_alipay_bind_info, "field 'mLlAlipayBindInfo'", LinearLayout.class);
        target.mTvAlipayBindInfo = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_method_alipay_bind_info, "field 'mTvAlipayBindInfo'", TextView.class);
        target.mTvAlipayChangeBind = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_method_alipay_change_bind, "field 'mTvAlipayChangeBind'", TextView.class);
        target.mClWeChat = Utils.findRequiredViewAsType(source, R.id.cl_withdraw_method_wechat, "field 'mClWeChat'", ConstraintLayout.class);
        target.mTvWeChat = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_method_wechat, "field 'mTvWeChat'", TextView.class);
        target.mTvWeChatUnbind = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_method_wechat_unbind, "field 'mTvWeChatUnbind'", TextView.class);
        target.mLlWeChatBindInfo = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_method_wechat_bind_info, "field 'mLlWeChatBindInfo'", LinearLayout.class);
        target.mTvWeChatBindInfo = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_method_wechat_bind_info, "field 'mTvWeChatBindInfo'", TextView.class);
        target.mTvWeChatChangeBind = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_method_wechat_change_bind, "field 'mTvWeChatChangeBind'", TextView.class);
        target.mTvUnbind = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_method_unbind, "field 'mTvUnbind'", TextView.class);
        target.mTvNotes = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_notes, "field 'mTvNotes'", TextView.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_confirm, "field 'mTvConfirm'", TextView.class);
    }

    @Override
    public void unbind() {
        WithdrawActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding no longer holds
        // the activity.
        this.target = null;

        // Afterwards every bound field in the activity reads null, and any later access to them
        // has to allow for that.
        target.mTvActionBarRight = null;
        target.mSrl = null;
        target.mTvBalance = null;
        target.mRv = null;
        target.mClAlipay = null;
        target.mTvAlipay = null;
        target.mTvAlipayUnbind = null;
        target.mLlAlipayBindInfo = null;
        target.mTvAlipayBindInfo = null;
        target.mTvAlipayChangeBind = null;
        target.mClWeChat = null;
        target.mTvWeChat = null;
        target.mTvWeChatUnbind = null;
        target.mLlWeChatBindInfo = null;
        target.mTvWeChatBindInfo = null;
        target.mTvWeChatChangeBind = null;
        target.mTvUnbind = null;
        target.mTvNotes = null;
        target.mTvConfirm = null;
    }
}
