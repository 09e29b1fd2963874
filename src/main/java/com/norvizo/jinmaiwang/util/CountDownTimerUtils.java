/*
 * A countdown that keeps a text view disabled and unclickable while it runs, then enables it again
 * when time is up. The view is held weakly, so once it has been garbage collected the timer skips
 * it instead of keeping it alive.
 */
package com.norvizo.jinmaiwang.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class CountDownTimerUtils extends CountDownTimer {
    private WeakReference<TextView> mTextViewRef;

    public CountDownTimerUtils(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        mTextViewRef = new WeakReference<>(textView);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mTextViewRef.get() != null) {
            TextView tv = mTextViewRef.get();
            tv.setClickable(false);
            tv.setEnabled(false);
        }
    }

    @Override
    public void onFinish() {
        if (mTextViewRef.get() != null) {
            TextView tv = mTextViewRef.get();
            tv.setClickable(true);
            tv.setEnabled(true);
        }
    }
}
