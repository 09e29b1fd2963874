/*
 * Connects RegisterActivity's nine view fields to the views in its layout and later disconnects
 * them. The one-argument constructor uses the window's decor view as the search root. The
 * two-argument one looks up each id under source and casts the view to the field's type. unbind
 * nulls every field and may be called only once per binding.
 */
package com.norvizo.jinmaiwang.ui.register;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // The activity's content view must already be set, because the views are searched under
        // its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        // ButterKnife's required lookup throws if the id is missing or the view has another type;
        // the quoted text names the field in that error.
        target.registerPhone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'registerPhone'", EditText.class);
        target.registerCode = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'registerCode'", EditText.class);
        target.phoneCodeSend = Utils.findRequiredViewAsType(source, R.id.phone_code_send, "field 'phoneCodeSend'", TextView.class);
        target.registerPassword = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'registerPassword'", EditText.class);
        target.passwordSure = Utils.findRequiredViewAsType(source, R.id.password_sure, "field 'passwordSure'", EditText.class);
        target.registerNickName = Utils.findRequiredViewAsType(source, R.id.register_nick_name, "field 'registerNickName'", EditText.class);
        target.registerInviteCode = Utils.findRequiredViewAsType(source, R.id.register_invite_code, "field 'registerInviteCode'", EditText.class);
        target.registerSure = Utils.findRequiredViewAsType(source, R.id.register_sure, "field 'registerSure'", TextView.class);
        target.alreadyHas = Utils.findRequiredViewAsType(source, R.id.already_has, "field 'alreadyHas'", TextView.class);
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind fails fast with this exception, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the check above catches any repeated call.
        this.target = null;

        target.registerPhone = null;
        target.registerCode = null;
        target.phoneCodeSend = null;
        target.registerPassword = null;
        target.passwordSure = null;
        target.registerNickName = null;
        target.registerInviteCode = null;
        target.registerSure = null;
        target.alreadyHas = null;
    }
}
