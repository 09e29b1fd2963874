package com.norvizo.jinmaiwang.widget.banner;

import com.youth.banner.loader.ImageLoader;

/**
 * Base of the banners' image loaders: each screen supplies displayImage for its own item type;
 * the pages are the plain ImageViews of {@link ImageLoader}.
 */
public abstract class BannerImageLoader extends ImageLoader {
}
