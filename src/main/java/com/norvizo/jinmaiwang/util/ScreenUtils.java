package com.norvizo.jinmaiwang.util;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtils {

    /**
     * The system status bar height in px, 0 when the platform has no such dimension.
     */
    public static int getStatusBarHeight() {
        // Resources.getSystem() needs no Context but sees only framework resources.
        Resources resources = Resources.getSystem();
        // Looked up by name because the framework has no public constant for it.
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
