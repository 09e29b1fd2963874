/*
 * Forwards beforeTextChanged and afterTextChanged to empty hooks that subclasses override.
 * onTextChanged is swallowed and has no hook, so a subclass that needs it must override
 * onTextChanged directly.
 */
package com.norvizo.jinmaiwang.widget.edittext;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher whose callbacks are optional: override only the *Wrap methods needed.
 */
public abstract class TextWatcherWrap implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        beforeTextChangedWrap(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        afterTextChangedWrap(s);
    }

    /**
     * Empty by default, and it receives the same arguments as the TextWatcher callback.
     */
    public void beforeTextChangedWrap(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChangedWrap(Editable s) {
    }
}
