package com.norvizo.jinmaiwang.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norvizo.jinmaiwang.R;

/**
 * The loading, error and empty views laid over a screen's normal view; the error view's retry
 * button hands on to the screen.
 */
class MultiStatusViews {

    private View mLoadingView;
    private View mErrorView;
    private View mEmptyView;

    /**
     * Wraps normalView in a frame that also holds the status views; without a normal view in a
     * parent there is nothing to lay them over and every call does nothing.
     */
    MultiStatusViews(View normalView, IBaseMutilStatusMvpView owner) {
        // Without a parent to swap into, the fields stay null and setVisible skips every call.
        if (normalView == null || !(normalView.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) normalView.getParent();
        int index = parent.indexOfChild(normalView);
        // The frame takes the normal view's layout params, so it fills exactly the same place.
        ViewGroup.LayoutParams params = normalView.getLayoutParams();
        // Removed first: a view has only one parent, and adding it to the frame would throw
        // otherwise.
        parent.removeViewAt(index);
        FrameLayout frame = new FrameLayout(normalView.getContext());
        frame.addView(normalView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The status views are inflated after the normal view, so they draw above it.
        LayoutInflater.from(normalView.getContext()).inflate(R.layout.view_multi_status, frame, true);
        // Reusing the same index keeps the sibling order in the parent.
        parent.addView(frame, index, params);
        mLoadingView = frame.findViewById(R.id.ll_status_loading);
        mErrorView = frame.findViewById(R.id.ll_status_error);
        mEmptyView = frame.findViewById(R.id.ll_status_empty);
        // Retry is handed to the owner, whose default only hides the error view.
        frame.findViewById(R.id.tv_status_retry).setOnClickListener(v -> owner.retry());
    }

    void setLoading(boolean show) {
        // Showing one state hides the other two; hiding one leaves the others as they are.
        if (show) {
            setVisible(mErrorView, false);
            setVisible(mEmptyView, false);
        }
        setVisible(mLoadingView, show);
    }

    void setError(boolean show) {
        if (show) {
            setVisible(mLoadingView, false);
            setVisible(mEmptyView, false);
        }
        setVisible(mErrorView, show);
    }

    void setEmpty(boolean show) {
        if (show) {
            setVisible(mLoadingView, false);
            setVisible(mErrorView, false);
        }
        setVisible(mEmptyView, show);
    }

    private static void setVisible(View view, boolean show) {
        if (view != null) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
