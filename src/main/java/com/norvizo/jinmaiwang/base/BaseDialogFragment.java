package com.norvizo.jinmaiwang.base;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.norvizo.jinmaiwang.util.mirror.androidx.fragment.app.RefDialogFragment;

/**
 * Base of the app's dialogs: the host activity, its loading dialog, and a show that also works
 * after the host's state was saved.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected Activity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept so the loading-dialog calls can reach the host.
        mActivity = (Activity) context;
    }

    /**
     * Does what DialogFragment.show does, committing with state loss allowed.
     */
    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // These are the two flags show would set. They are set here because this method replaces
        // show.
        RefDialogFragment.setDismissed(this, false);
        RefDialogFragment.setShownByMe(this, true);
        // Allowing state loss keeps this from throwing after the host's state is saved, where
        // show's commit would.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    public void showLoadingDialog() {
        // Does nothing when the host is not an IBaseView.
        if (mActivity instanceof IBaseView) {
            ((IBaseView) mActivity).showLoadingDialog();
        }
    }

    public void hideLoadingDialog() {
        if (mActivity instanceof IBaseView) {
            ((IBaseView) mActivity).hideLoadingDialog();
        }
    }
}
