/*
 * The Builder collects a layout resource and a width. build() inflates that layout without a
 * parent and hands the view to the private constructor, which fixes the height to wrap content and
 * makes the window focusable.
 */
package com.norvizo.jinmaiwang.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.norvizo.jinmaiwang.util.SizeUtils;

/**
 * A PopupWindow built from a layout; a tap outside it or back closes it.
 */
public class CustomPopupWindow extends PopupWindow {

    private CustomPopupWindow(View contentView, int width) {
        // The final true makes the window focusable, so it takes the back key.
        super(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public View findViewById(@IdRes int id) {
        return getContentView().findViewById(id);
    }

    public static class Builder {

        private final Context mContext;
        /**
         * Stays 0 until contentView is called, so contentView must come before build, or the
         * inflate has no valid layout.
         */
        private int mLayoutRes;
        /**
         * Stays wrap content unless width(dp) replaces it with a pixel value.
         */
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder contentView(@LayoutRes int layoutRes) {
            mLayoutRes = layoutRes;
            return this;
        }

        /**
         * The width in dp.
         */
        public Builder width(int dp) {
            // Converted when set, so the stored value is already in pixels: for example, 100 dp at
            // a density of 3 becomes 300.
            mWidth = SizeUtils.dp2px(dp);
            return this;
        }

        public CustomPopupWindow build() {
            // Inflating with no parent drops the root's layout size attributes, so the window size
            // comes only from mWidth and wrap content.
            View contentView = LayoutInflater.from(mContext).inflate(mLayoutRes, null);
            return new CustomPopupWindow(contentView, mWidth);
        }
    }
}
