package com.norvizo.jinmaiwang.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * Visibility, size and snapshot helpers for views.
 */
public class ViewUtils {

    /**
     * true shows the view, false makes it INVISIBLE (it keeps its space).
     */
    public static void setIsVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * true shows the view, false makes it GONE.
     */
    public static void setVisibleOrGone(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The view must already have layout params, as it does once added to a parent.
     */
    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        // setLayoutParams makes the view lay out again; changing the field alone does not.
        view.setLayoutParams(params);
    }

    public static void setWidthAndHeight(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * Draws the whole content of the scroll view, also the part scrolled out of sight.
     * Returns null when the view has not been laid out yet.
     */
    public static Bitmap shotScrollView(ScrollView scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            // A ScrollView holds at most one child, so this is normally that child's full height.
            height += scrollView.getChildAt(i).getHeight();
        }
        int width = scrollView.getWidth();
        if (width <= 0 || height <= 0) {
            return null;
        }
        // ARGB_8888 takes 4 bytes per pixel: a 1080 x 5000 capture needs 21,600,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Drawn directly, the scroll view ignores its own scroll offset and draws its content
        // from the top.
        scrollView.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Draws the view as it is laid out; null when it has no size yet.
     */
    public static Bitmap viewToBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // The caller owns the returned bitmap and can free it with BitmapUtils.recycle.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
