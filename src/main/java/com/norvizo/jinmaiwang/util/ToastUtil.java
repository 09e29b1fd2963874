package com.norvizo.jinmaiwang.util;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class ToastUtil {

    /**
     * Shows a short toast; the application context is used so the toast does not hold a screen.
     */
    public static void showToast(Context context, String text) {
        // Must run on a thread with a Looper, normally the main thread.
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, @StringRes int resId) {
        // resId is resolved with the given context, so its locale applies.
        showToast(context, context.getString(resId));
    }
}
