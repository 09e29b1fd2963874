package com.norvizo.jinmaiwang.util;

import android.graphics.Bitmap;

public class BitmapUtils {

    /**
     * Frees the bitmap's pixels; does nothing for null or an already recycled bitmap.
     */
    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            // After this the bitmap must not be drawn or read again.
            bitmap.recycle();
        }
    }
}
