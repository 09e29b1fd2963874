/*
 * Wraps Glide so callers load a URL or drawable resource into an ImageView. Options are a
 * placeholder, an error image, no fade-in, or a ready callback. Each overload starts one Glide
 * request tied to the given context, and Glide places the result in the view itself.
 */
package com.norvizo.jinmaiwang.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Image loading through Glide.
 */
public class ImageLoader {

    /**
     * Told when the image has been loaded and is about to be shown.
     */
    public interface OnReadyListener {
        void onReady();
    }

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void load(Context context, @DrawableRes int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void load(Context context, String url, @DrawableRes int placeholder, ImageView imageView) {
        // The placeholder shows until the URL's image arrives; without an error image it also
        // stays when the load fails.
        Glide.with(context).load(url).placeholder(placeholder).into(imageView);
    }

    public static void load(Context context, String url, @DrawableRes int placeholder, @DrawableRes int error,
                            ImageView imageView) {
        // The error drawable replaces the placeholder when the load fails.
        Glide.with(context).load(url).placeholder(placeholder).error(error).into(imageView);
    }

    /**
     * Only a successful load reaches the OnReadyListener; a null listener is accepted and the
     * image still loads.
     */
    public static void load(Context context, String url, ImageView imageView, final OnReadyListener listener) {
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                        boolean isFirstResource) {
                // false lets Glide handle the failure as usual; the OnReadyListener is not told of
                // it.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                if (listener != null) {
                    listener.onReady();
                }
                // false lets Glide still put the image into the view.
                return false;
            }
        }).into(imageView);
    }

    /**
     * Shows the image at once, with no animation (for rows that are rebound often).
     */
    public static void loadWithoutFade(Context context, String url, @DrawableRes int placeholder, ImageView imageView) {
        // dontAnimate skips Glide's crossfade, so a recycled view swaps straight from placeholder
        // to image.
        Glide.with(context).load(url).placeholder(placeholder).dontAnimate().into(imageView);
    }
}
