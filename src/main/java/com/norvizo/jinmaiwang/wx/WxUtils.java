package com.norvizo.jinmaiwang.wx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.bean.WXAppIdBean;
import com.norvizo.jinmaiwang.util.ContextUtil;
import com.norvizo.jinmaiwang.util.LogUtils;
import com.norvizo.jinmaiwang.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * WeChat login, opening WeChat and sharing, through the WeChat OpenSDK.
 * Scene 0 sends to a chat (friends), scene 1 to Moments.
 */
public class WxUtils {

    /**
     * The WeChat Open Platform app id registered for this app. Login, opening WeChat and
     * {@link com.norvizo.jinmaiwang.wxapi.WXEntryActivity} use it; a share uses it when no
     * third-party app of the server's list is installed.
     */
    public static final String WX_APP_ID = "wx5a3c9e1f07b2d468";

    /**
     * The longest side of a share thumbnail, in pixels.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * Connect and read timeout of a thumbnail download, 10 s each.
     */
    private static final int TIMEOUT_MILLIS = 10000;

    private final Context mContext;
    private final IWXAPI mApi;

    /**
     * Each instance makes its own IWXAPI and registers the id before any request goes out.
     */
    private WxUtils(String appId) {
        mContext = ContextUtil.getContext();
        mApi = WXAPIFactory.createWXAPI(mContext, appId, true);
        mApi.registerApp(appId);
    }

    /**
     * With the app's own WeChat app id: login and opening WeChat.
     */
    public static WxUtils getInstance() {
        // A new instance on every call, not a shared one.
        return new WxUtils(WX_APP_ID);
    }

    /**
     * With the app id of an installed third-party app from the server's lists: the group for
     * friends (scene 0), the circle for Moments (scene 1). Falls back to the app's own id when none
     * of them is installed.
     */
    public static WxUtils getInstance(WXAppIdBean bean, int scene) {
        // appId stays null with no bean, no list or nothing installed, and the app's own id is
        // used. Any scene but 1 reads the friends list.
        String appId = null;
        if (bean != null) {
            Context context = ContextUtil.getContext();
            if (scene == 1) {
                WXAppIdBean.CircleBean circleApp = ThirdAppUtils.getMomentsAvailableThirdApp(context, bean.getCircle());
                if (circleApp != null) {
                    appId = circleApp.getApp_id();
                }
            } else {
                WXAppIdBean.GroupBean groupApp = ThirdAppUtils.getFriendsAvailableThirdApp(context, bean.getGroup());
                if (groupApp != null) {
                    appId = groupApp.getApp_id();
                }
            }
        }
        return new WxUtils(TextUtils.isEmpty(appId) ? WX_APP_ID : appId);
    }

    /**
     * Asks WeChat for an authorization code; WeChat answers to WXEntryActivity.
     */
    public void login() {
        if (!checkWXAppInstalled()) {
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for a code that can fetch the user's profile, not only the openid.
        req.scope = "snsapi_userinfo";
        req.state = "jinmaiwang_wx_login";
        mApi.sendReq(req);
    }

    /**
     * Opens the WeChat app.
     */
    public void openWXApp() {
        if (!checkWXAppInstalled()) {
            return;
        }
        mApi.openWXApp();
    }

    /**
     * Shares a card with a thumbnail.
     *
     * @param cardType 1 web page, 2 video, 3 music
     * @param url      the page, video or music URL
     * @param path     the thumbnail's URL or file path
     * @param scene    0 friends, 1 Moments
     */
    public void shareToWx(int cardType, String url, String title, String desc, String path, int scene) {
        if (!checkWXAppInstalled()) {
            return;
        }
        // Any cardType other than 2 or 3, 1 included, becomes a web page.
        WXMediaMessage.IMediaObject mediaObject;
        String type;
        if (cardType == 2) {
            WXVideoObject videoObject = new WXVideoObject();
            videoObject.videoUrl = url;
            mediaObject = videoObject;
            type = "video";
        } else if (cardType == 3) {
            WXMusicObject musicObject = new WXMusicObject();
            musicObject.musicUrl = url;
            mediaObject = musicObject;
            type = "music";
        } else {
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = url;
            mediaObject = webpageObject;
            type = "webpage";
        }
        // The message is built now but sent only after the thumbnail, so shareToWx returns first.
        // loadThumbData never returns null, so one array always arrives.
        final WXMediaMessage msg = new WXMediaMessage(mediaObject);
        msg.title = title;
        msg.description = desc;
        // The thumbnail is fetched on the io scheduler; the request goes out on the main thread.
        Observable.fromCallable(() -> loadThumbData(path))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(thumbData -> {
                    // Without a thumbnail the card is still sent.
                    if (thumbData.length > 0) {
                        msg.thumbData = thumbData;
                    }
                    sendMessage(msg, type, scene);
                });
    }

    /**
     * Shares a web page card.
     *
     * @param thumb the thumbnail's URL or file path
     * @param scene 0 friends, 1 Moments
     */
    public void shareWebpageToWx(String url, String title, String desc, String thumb, int scene) {
        shareToWx(1, url, title, desc, thumb, scene);
    }

    /**
     * Shares an image, with a small copy of it as the thumbnail.
     *
     * @param scene 0 friends, 1 Moments
     */
    public void shareImageToWx(Bitmap bitmap, int scene) {
        if (bitmap == null || !checkWXAppInstalled()) {
            return;
        }
        // This thumbnail is made on the calling thread, unlike in shareToWx.
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.thumbData = toThumbData(bitmap);
        sendMessage(msg, "img", scene);
    }

    private void sendMessage(WXMediaMessage msg, String type, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type prefix and the millisecond time keep one instance's transactions apart.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        // Any scene but 1 goes to a chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        mApi.sendReq(req);
    }

    /**
     * Shows a toast and answers false when WeChat is not installed.
     */
    private boolean checkWXAppInstalled() {
        if (mApi.isWXAppInstalled()) {
            return true;
        }
        ToastUtil.showToast(mContext, R.string.wechat_not_installed);
        return false;
    }

    /**
     * Reads the image at an http(s) URL or a file path and makes a thumbnail of it; an empty array
     * when it cannot be read.
     */
    private static byte[] loadThumbData(String urlOrPath) {
        // Null or empty gives no thumbnail.
        if (TextUtils.isEmpty(urlOrPath)) {
            return new byte[0];
        }
        Bitmap bitmap = null;
        try {
            if (urlOrPath.startsWith("http://") || urlOrPath.startsWith("https://")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(urlOrPath).openConnection();
                connection.setConnectTimeout(TIMEOUT_MILLIS);
                connection.setReadTimeout(TIMEOUT_MILLIS);
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    // The connection is closed even when decoding fails.
                    connection.disconnect();
                }
            } else {
                bitmap = BitmapFactory.decodeFile(urlOrPath);
            }
        } catch (Exception e) {
            // Any failure, timeouts included, leaves bitmap null and gives the empty array.
            LogUtils.e("WeChat share thumbnail not loaded: " + e);
        }
        if (bitmap == null) {
            return new byte[0];
        }
        return toThumbData(bitmap);
    }

    /**
     * Scales the bitmap so its longest side is at most THUMB_SIZE and compresses it as JPEG.
     */
    private static byte[] toThumbData(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 600×400 gives scale 0.25 and a 150×100 thumbnail; 100×80 gives scale 1, since small
        // images are never enlarged.
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(width, height));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap,
                Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 85 keeps the bytes small; WeChat refuses a share whose thumbData is too
        // large.
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
