/*
 * Binds the login-code screen's seven views into the activity fields with ButterKnife and clears
 * them again on unbind. The constructor looks up each id under a root view, casts it to the
 * field's type and assigns it straight into the activity, which is why those fields are
 * package-private. unbind is a one-shot teardown that drops the activity reference and every bound
 * field.
 */
package com.norvizo.jinmaiwang.ui.loginmobileverify;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;

public class VerificationCodeActivity_ViewBinding implements Unbinder {

    private VerificationCodeActivity target;

    public VerificationCodeActivity_ViewBinding(VerificationCodeActivity target) {
        // With no root given, the activity's window decor view is searched, so the content layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public VerificationCodeActivity_ViewBinding(VerificationCodeActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when an id is missing or has the wrong type, and the quoted
        // field name identifies the field in that error.
        target.mTvPhoneNumber = Utils.findRequiredViewAsType(source,
                R.id.tv_verification_code_subtitle_phone_number, "field 'mTvPhoneNumber'", TextView.class);
        target.mLlVerificationCode = Utils.findRequiredViewAsType(source,
                R.id.ll_verification_code, "field 'mLlVerificationCode'", LinearLayout.class);
        target.mEtVerificationCode1 = Utils.findRequiredViewAsType(source,
                R.id.et_verification_code_1, "field 'mEtVerificationCode1'", EditText.class);
        target.mEtVerificationCode2 = Utils.findRequiredViewAsType(source,
                R.id.et_verification_code_2, "field 'mEtVerificationCode2'", EditText.class);
        target.mEtVerificationCode3 = Utils.findRequiredViewAsType(source,
                R.id.et_verification_code_3, "field 'mEtVerificationCode3'", EditText.class);
        target.mEtVerificationCode4 = Utils.findRequiredViewAsType(source,
                R.id.et_verification_code_4, "field 'mEtVerificationCode4'", EditText.class);
        target.mTvReSend = Utils.findRequiredViewAsType(source,
                R.id.tv_verification_code_re_send, "field 'mTvReSend'", TextView.class);
    }

    @Override
    public void unbind() {
        VerificationCodeActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the check above catches every
        // repeated call.
        this.target = null;
        // Nulling the fields stops the activity from keeping references to its views after
        // unbinding.
        target.mTvPhoneNumber = null;
        target.mLlVerificationCode = null;
        target.mEtVerificationCode1 = null;
        target.mEtVerificationCode2 = null;
        target.mEtVerificationCode3 = null;
        target.mEtVerificationCode4 = null;
        target.mTvReSend = null;
    }
}
