package com.norvizo.jinmaiwang.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norvizo.jinmaiwang.util.ActivityManagers;
import com.norvizo.jinmaiwang.util.LoginUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * A tapped push notification: the main screen opens its target (extras "from" = 1001 and
 * "notification_extras", the notification's extras JSON); without a login, the login screen
 * comes first and hands the extras on to the main screen.
 */
public class NotificationOpenedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other broadcast reaching this receiver is ignored.
        if (!JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("from", 1001);
        // Null when the push carried no extras.
        bundle.putString("notification_extras", intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
        if (LoginUtils.isLogin()) {
            ActivityManagers.startMainFromPushNotification(context, bundle);
        } else {
            ActivityManagers.startLoginFromPushNotification(context, bundle);
        }
    }
}
