// Stand-in for youth Banner 1.4.x (com.youth.banner), written for this app:
// own code, only the members the app uses.
package com.youth.banner.listener;

public interface OnBannerListener {

    /** A page was clicked; position is its index in the image list. */
    void OnBannerClick(int position);
}
