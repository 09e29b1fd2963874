// Stand-in for UpdatePlugin (org.lzh.framework.updatepluginlib), written for this app:
// own code, only the members the app uses.
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import org.lzh.framework.updatepluginlib.base.UpdateParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The global settings of the update check, set once in Application.onCreate:
 * <pre>
 * UpdateConfig.getConfig().init(this).setUrl(url).setUpdateParser(parser);
 * </pre>
 * init also follows the activities, so the dialogs go to the activity in front.
 */
public final class UpdateConfig {

    private static final UpdateConfig CONFIG = new UpdateConfig();

    private Application mApplication;
    private String mUrl;
    private UpdateParser mUpdateParser;
    private final List<Activity> mActivities = new ArrayList<>();

    private final Application.ActivityLifecycleCallbacks mTracker = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            mActivities.remove(activity);
            mActivities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // The resumed activity is the one in front.
            mActivities.remove(activity);
            mActivities.add(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            mActivities.remove(activity);
        }
    };

    private UpdateConfig() {
    }

    public static UpdateConfig getConfig() {
        return CONFIG;
    }

    public UpdateConfig init(Application application) {
        if (mApplication != application) {
            if (mApplication != null) {
                mApplication.unregisterActivityLifecycleCallbacks(mTracker);
            }
            mActivities.clear();
            mApplication = application;
            application.registerActivityLifecycleCallbacks(mTracker);
        }
        return this;
    }

    /** The address of the version check (GET); its body goes to the UpdateParser. */
    public UpdateConfig setUrl(String url) {
        mUrl = url;
        return this;
    }

    public UpdateConfig setUpdateParser(UpdateParser updateParser) {
        mUpdateParser = updateParser;
        return this;
    }

    Context getContext() {
        return mApplication;
    }

    String getUrl() {
        return mUrl;
    }

    UpdateParser getUpdateParser() {
        return mUpdateParser;
    }

    /** The activity in front, or null. */
    Activity getTopActivity() {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity activity = mActivities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }
}
