/*
 * Fills the four view fields of PhoneLoginActivity from its layout by id and nulls them on unbind.
 * When no root view is given, the window's decor view is searched.
 */
package com.norvizo.jinmaiwang.ui.loginmobile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
    private PhoneLoginActivity target;

    public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target, View source) {
        this.target = target;

        target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_login_phone, "field 'mEtPhoneNumber'", EditText.class);
        target.mIvClearPhoneNumber = Utils.findRequiredViewAsType(source, R.id.iv_phone_login_clear_phone, "field 'mIvClearPhoneNumber'", ImageView.class);
        // The underline is looked up as a plain View with no cast, which matches its field type.
        // The other three views are checked against EditText, ImageView and TextView.
        target.mViewPhoneNumberLine = Utils.findRequiredView(source, R.id.view_phone_login_line, "field 'mViewPhoneNumberLine'");
        target.mTvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_phone_login_prompt, "field 'mTvPrompt'", TextView.class);
    }

    @Override
    public void unbind() {
        PhoneLoginActivity target = this.target;
        // Clearing target first makes a repeated unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPhoneNumber = null;
        target.mIvClearPhoneNumber = null;
        target.mViewPhoneNumberLine = null;
        target.mTvPrompt = null;
    }
}
