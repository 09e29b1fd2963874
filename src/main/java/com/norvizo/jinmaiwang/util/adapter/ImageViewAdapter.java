/*
 * Passes an ImageView's own context, an image URL and placeholder and error resources to
 * ImageLoader.load for that view.
 */
package com.norvizo.jinmaiwang.util.adapter;

import android.widget.ImageView;

import com.norvizo.jinmaiwang.util.ImageLoader;

public class ImageViewAdapter {

    public static void setImageUrl(ImageView imageView, String imageUrl, int placeholderRes, int errorRes) {
        ImageLoader.load(imageView.getContext(), imageUrl, placeholderRes,errorRes,imageView);
    }
}
