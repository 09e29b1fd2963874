package com.norvizo.jinmaiwang.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Input rules for form fields.
 */
public class ModelUtils {

    /**
     * Password fields take visible ASCII characters only: spaces, Chinese characters and emoji
     * typed or pasted are dropped.
     */
    public static void checkInput(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                boolean changed = false;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    // Keeps chars 33 to 126 only. Space, control characters, DEL and every
                    // non-ASCII char, including each half of an emoji, are dropped.
                    if (c > ' ' && c < 127) {
                        kept.append(c);
                    } else {
                        changed = true;
                    }
                }
                // null keeps the input as it is.
                return changed ? kept : null;
            }
        };
        // Appends to the existing filters, so a length limit set in XML keeps working.
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }
}
