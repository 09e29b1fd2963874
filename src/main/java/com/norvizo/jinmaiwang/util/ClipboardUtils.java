package com.norvizo.jinmaiwang.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

    /**
     * Puts the text on the clipboard; false when there is no clipboard service.
     */
    public static boolean copyTextToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return false;
        }
        // Replaces the current primary clip; "text" is only the clip's label.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }
}
