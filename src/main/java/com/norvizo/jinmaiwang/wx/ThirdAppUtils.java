package com.norvizo.jinmaiwang.wx;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.norvizo.jinmaiwang.bean.WXAppIdBean;

import java.util.List;

/**
 * Picks, from the server's lists (WXAppIdBean), a third-party app that is installed on this
 * phone; WeChat shares go through that app's WeChat app id.
 */
public class ThirdAppUtils {

    /**
     * The first installed app of the friends list (WXAppIdBean.getGroup()), or null when none is.
     */
    public static WXAppIdBean.GroupBean getFriendsAvailableThirdApp(Context context, List<WXAppIdBean.GroupBean> groupList) {
        if (groupList != null) {
            for (WXAppIdBean.GroupBean app : groupList) {
                // List order is the preference: the first installed entry wins and later ones are
                // not checked.
                if (isInstalled(context, app.getPackage_name())) {
                    return app;
                }
            }
        }
        return null;
    }

    /**
     * The first installed app of the Moments list (WXAppIdBean.getCircle()), or null when none is.
     */
    public static WXAppIdBean.CircleBean getMomentsAvailableThirdApp(Context context, List<WXAppIdBean.CircleBean> circleList) {
        if (circleList != null) {
            for (WXAppIdBean.CircleBean app : circleList) {
                if (isInstalled(context, app.getPackage_name())) {
                    return app;
                }
            }
        }
        return null;
    }

    /**
     * True when none of the Moments apps is installed: the callers then show the dialog that
     * offers to download them, instead of sharing.
     */
    public static boolean isShowThirdAppDialogBeforeShare2Moments(Context context, WXAppIdBean bean) {
        // bean must not be null; a null circle list also answers true.
        return getMomentsAvailableThirdApp(context, bean.getCircle()) == null;
    }

    /**
     * Installed means the package manager knows the package name.
     */
    private static boolean isInstalled(Context context, String packageName) {
        // A null or empty name counts as not installed.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Flags 0: only existence matters. From Android 11, a package hidden by package
            // visibility also throws NameNotFoundException and counts as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
