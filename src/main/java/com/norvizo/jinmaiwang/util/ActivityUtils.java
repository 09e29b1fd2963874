package com.norvizo.jinmaiwang.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;


/**
 * Starting activities and other apps.
 */
public class ActivityUtils {

    /**
     * Starts cls with no extras.
     */
    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    /**
     * A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        start(context, intent);
    }

    /**
     * Needs an Activity: the result comes back to its onActivityResult with requestCode, so no
     * NEW_TASK flag is added here.
     */
    public static void startActivityForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The url is parsed as given; when no app can open it, startActivity throws
     * ActivityNotFoundException.
     */
    public static void openUrlWithSystemBrowser(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens the dialer with the number filled in; the user still places the call.
     */
    public static void openDial(Context context, String phoneNumber) {
        // The number is put after "tel:" unchanged. ACTION_DIAL needs no call permission because
        // nothing is dialled.
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    /**
     * Opens this app's page in the system settings (to grant permissions).
     */
    public static void openAppSettings(Context context) {
        // The "package" scheme with this app's own package name selects its details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        start(context, intent);
    }

    /**
     * Opens WeChat, or shows a toast when it is not installed.
     */
    public static void startWeChat(Context context) {
        ActivityManagers.startWeChat(context);
    }

    /**
     * Every start in this class except startActivityForResult goes through here.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
