package com.norvizo.jinmaiwang.widget.animation;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Plays drawable frames as the background of an ImageView, one frame every duration ms. It
 * starts playing as soon as it is made; without repeat it stops on the last frame and tells the
 * listener onAnimationEnd.
 */
public class FrameAnimation {

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationRepeat();

        void onAnimationPause();
    }

    /**
     * Later frames and all callbacks run on the main thread; the first frame is set on the thread
     * that builds this object.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ImageView mImageView;
    private final int[] mFrameRes;
    private final int mDuration;
    private final boolean mIsRepeat;
    private AnimationListener mAnimationListener;
    private boolean mIsReleased;

    /**
     * frameRes must not be empty, because play(0) shows its first entry at once. duration is in
     * ms.
     */
    public FrameAnimation(ImageView imageView, int[] frameRes, int duration, boolean isRepeat) {
        mImageView = imageView;
        mFrameRes = frameRes;
        mDuration = duration;
        mIsRepeat = isRepeat;
        // Posted, so a listener set right after the constructor also hears onAnimationStart; it
        // runs before the second frame.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mIsReleased && mAnimationListener != null) {
                    mAnimationListener.onAnimationStart();
                }
            }
        });
        play(0);
    }

    public void setAnimationListener(AnimationListener listener) {
        mAnimationListener = listener;
    }

    /**
     * Stops the animation; no further frame or callback follows.
     */
    public void release() {
        // The flag also stops a runnable that is already running from showing another frame.
        mIsReleased = true;
        // A null token removes every pending frame and the pending start callback.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void play(final int index) {
        if (mIsReleased) {
            return;
        }
        mImageView.setBackgroundResource(mFrameRes[index]);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each frame schedules the next only after it is shown: 5 frames at 100 ms show at
                // 0 to 400 ms, and onAnimationEnd comes at 500 ms.
                if (index < mFrameRes.length - 1) {
                    play(index + 1);
                } else if (mIsRepeat) {
                    if (mAnimationListener != null) {
                        mAnimationListener.onAnimationRepeat();
                    }
                    // onAnimationRepeat is called before frame 0 shows again.
                    play(0);
                } else if (mAnimationListener != null) {
                    mAnimationListener.onAnimationEnd();
                }
            }
        }, mDuration);
    }
}
