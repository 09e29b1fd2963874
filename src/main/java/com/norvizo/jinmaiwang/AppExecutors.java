/*
 * Gives out one background thread and one main-thread executor, shared by whoever holds this
 * instance.
 */
package com.norvizo.jinmaiwang;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's executors: one background thread for local work, and the main thread.
 */
public class AppExecutors {

    /**
     * Tasks run one at a time, in the order they were submitted.
     */
    private final Executor mDiskIO = Executors.newSingleThreadExecutor();
    private final Executor mMainThread = new Executor() {
        private final Handler mHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // Posts even when called on the main thread, so the command runs later and never
            // inside execute.
            mHandler.post(command);
        }
    };

    public Executor diskIO() {
        return mDiskIO;
    }

    public Executor mainThread() {
        return mMainThread;
    }
}
