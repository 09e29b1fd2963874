/*
 * Binds mDismissed and mShownByMe to androidx DialogFragment through RefClass when this class
 * initialises, then sets those flags on a given instance.
 */
package com.norvizo.jinmaiwang.util.mirror.androidx.fragment.app;

import com.norvizo.jinmaiwang.util.mirror.RefBoolean;
import com.norvizo.jinmaiwang.util.mirror.RefClass;

public class RefDialogFragment {
    public static Class<?> TYPE = RefClass.load(RefDialogFragment.class, "androidx.fragment.app.DialogFragment");

    public static RefBoolean mDismissed;
    public static RefBoolean mShownByMe;

    public static void setDismissed(Object instance, boolean dismissed) {
        // Null when the class or field couldn't be bound, so the call does nothing.
        if (mDismissed != null) {
            mDismissed.set(instance, dismissed);
        }
    }

    public static void setShownByMe(Object instance, boolean shownByMe) {
        if (mShownByMe != null) {
            mShownByMe.set(instance, shownByMe);
        }
    }
}
