package com.norvizo.jinmaiwang.util;

import android.os.SystemClock;

/**
 * The state is static and shared: one accepted click blocks every other button for 800 ms.
 */
public class FastClickUtils {

    private static final long MIN_INTERVAL_MS = 800;
    /**
     * Starts one interval back, so the very first click passes even right after boot.
     */
    private static long sLastClickTime = -MIN_INTERVAL_MS;

    /**
     * true when at least 800 ms have passed since the last accepted click; the call then counts
     * as the new last click.
     */
    public static boolean isNotFastClick() {
        // elapsedRealtime does not follow wall-clock changes.
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClickTime >= MIN_INTERVAL_MS) {
            sLastClickTime = now;
            return true;
        }
        return false;
    }
}
