package com.norvizo.jinmaiwang.jpush;

import android.content.Context;

import com.norvizo.jinmaiwang.util.ContextUtil;

import cn.jpush.android.api.JPushInterface;

/**
 * JPush set-up: starting the service and tying this device to the signed-in member.
 */
public class JPushHelper {

    /**
     * Each alias request gets its own sequence number, as JPush asks.
     */
    private static int sSequence;

    /**
     * Starts JPush; called once by the application at launch.
     */
    public static void init(Context context) {
        JPushInterface.init(context);
    }

    /**
     * Pushes for this member reach this device: the member id is the JPush alias.
     */
    public static synchronized void setAlias(String memberId) {
        // Incremented under the class lock, so two calls never share a number.
        sSequence++;
        JPushInterface.setAlias(ContextUtil.getContext(), sSequence, memberId);
    }
}
