package com.norvizo.jinmaiwang.util;

import android.content.res.Resources;

public class SizeUtils {

    /**
     * dp to px with the screen density, rounded to the nearest pixel.
     */
    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds: 10 dp at density 2.625 is 26.25, plus 0.5 gives 26.
        return (int) (dp * density + 0.5f);
    }
}
