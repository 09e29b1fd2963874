package com.norvizo.jinmaiwang.qq;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.connect.share.QQShare;
import com.tencent.tauth.Tencent;

/**
 * Sharing to QQ through the QQ Open SDK.
 */
public class QQUtils {

    /**
     * The QQ Connect app id registered for this app.
     */
    public static final String QQ_APP_ID = "1110583247";

    private static QQUtils sInstance;

    private Tencent mTencent;

    private QQUtils() {
    }

    /**
     * synchronized, so two threads get one instance.
     */
    public static synchronized QQUtils getInstance() {
        if (sInstance == null) {
            sInstance = new QQUtils();
        }
        return sInstance;
    }

    /**
     * Shares a web page card (title, summary, image, link) to a QQ chat; the result goes to
     * BaseUiListener.
     */
    public void shareWebpageToQQ(Activity activity, String url, String title, String summary, String imageUrl, String appName) {
        // Created on the first share from the application context, so the singleton holds no
        // activity.
        if (mTencent == null) {
            mTencent = Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext());
        }
        Bundle params = new Bundle();
        // The default type shares a link card: title, summary, image and target url.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, appName);
        mTencent.shareToQQ(activity, params, new BaseUiListener());
    }
}
