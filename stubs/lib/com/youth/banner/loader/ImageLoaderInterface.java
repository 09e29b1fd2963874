// Stand-in for youth Banner 1.4.x (com.youth.banner), written for this app:
// own code, only the members the app uses.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Makes the view of one banner page and shows one image item (any object) in it.
 */
public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
