// Plain stand-in for the JPush SDK (cn.jpush.android.api), written for this app: own code, not the
// SDK's, with only the members the app calls. There is no push service here: it keeps the alias
// the app sets, and names the broadcast that a notification being opened sends.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /**
     * The action of the broadcast sent when the user opens a notification.
     */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /**
     * The extra of that broadcast holding the notification's extras JSON.
     */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static volatile String sAlias;

    /**
     * Nothing to start: no push service is contacted.
     */
    public static void init(Context context) {
    }

    /**
     * Keeps the alias; the sequence only tells requests apart.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        // Kept at once here; the JPush SDK sends it to its server asynchronously.
        sAlias = alias;
    }

    /**
     * The alias last set, or null when none was (for the stand-in's users, such as tests).
     */
    public static String getAlias() {
        return sAlias;
    }
}
