// Plain stand-in for the QQ Open SDK (com.tencent.connect.share), written for this app: own code,
// not the SDK's, with only the members the app calls.
package com.tencent.connect.share;

/**
 * The keys and values of a QQ share's parameters.
 */
public final class QQShare {

    public static final String SHARE_TO_QQ_KEY_TYPE = "req_type";
    /**
     * A card with title, summary, image and link.
     */
    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";
    public static final String SHARE_TO_QQ_APP_NAME = "appName";

    private QQShare() {
    }
}
