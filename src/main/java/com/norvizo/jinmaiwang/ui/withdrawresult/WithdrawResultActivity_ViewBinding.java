/*
 * Connects WithdrawResultActivity's two text fields to their views and clears them again. The
 * one-argument constructor searches the window's decor view, so it must run after the content view
 * is set. Each lookup fails with an error naming the field if the id is missing or the view has
 * the wrong type.
 */
package com.norvizo.jinmaiwang.ui.withdrawresult;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;

public class WithdrawResultActivity_ViewBinding implements Unbinder {
    private WithdrawResultActivity target;

    public WithdrawResultActivity_ViewBinding(WithdrawResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WithdrawResultActivity_ViewBinding(WithdrawResultActivity target, View source) {
        this.target = target;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_result_title, "field 'mTvTitle'", TextView.class);
        target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_result_detail, "field 'mTvDetail'", TextView.class);
    }

    @Override
    public void unbind() {
        WithdrawResultActivity target = this.target;
        // Because the first call nulls target, a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTvTitle = null;
        target.mTvDetail = null;
    }
}
