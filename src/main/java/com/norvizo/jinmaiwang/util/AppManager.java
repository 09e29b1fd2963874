package com.norvizo.jinmaiwang.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities: BaseActivity adds itself on create and removes itself on
 * destroy, so all of them can be closed at once (exit, expired login).
 */
public class AppManager {

    /**
     * Made once when the class loads. The list is not synchronized, so it relies on the activity
     * lifecycle callbacks running on the main thread.
     */
    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> mActivities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes one occurrence; an activity that is not in the list is ignored.
        mActivities.remove(activity);
    }

    /**
     * Finishes every tracked activity and empties the stack.
     */
    public void finishAllActivity() {
        // A copy, because finishing may call removeActivity while the loop runs.
        List<Activity> activities = new ArrayList<>(mActivities);
        // Cleared before finishing, so removeActivity calls made during finish find nothing to
        // remove.
        mActivities.clear();
        for (Activity activity : activities) {
            // Activities that are already finishing are skipped so finish is not called twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
