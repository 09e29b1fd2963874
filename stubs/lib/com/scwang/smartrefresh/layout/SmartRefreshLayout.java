// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this app:
// own code, only the members the app uses.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh container for one content view, which fills it. A downward drag while the content
 * is at its top moves the content down; released far enough it starts a refresh, which calls the
 * OnRefreshListener. {@link #autoRefresh()} starts one from code. A refresh lasts until
 * finishRefresh.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** The content moves half the finger's way. */
    private static final float DRAG_RATE = 0.5f;

    private final int mTouchSlop;
    private final int mTriggerOffset;
    private final int mMaxOffset;

    private OnRefreshListener mRefreshListener;
    private boolean mEnableRefresh = true;
    private boolean mRefreshing;
    private boolean mDragging;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerOffset = (int) (60 * density);
        mMaxOffset = (int) (150 * density);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshing) {
            return false;
        }
        mRefreshing = true;
        // Called after the current work, as the pull animation would.
        post(new Runnable() {
            @Override
            public void run() {
                if (mRefreshing && mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // The content goes back at once with no animation, unlike SmartRefreshLayout, which
        // animates its header closed.
        mRefreshing = false;
        moveContent(0);
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        // The success flag is ignored here; SmartRefreshLayout passes it to the header to show
        // success or failure.
        return finishRefresh();
    }

    /** This stand-in has no load-more footer; nothing is loading here. */
    @Override
    public SmartRefreshLayout finishLoadMore() {
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    // ---------------------------------------------------------------- layout: children fill it

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every child gets the whole padded area and is stacked at the same place, whereas
        // SmartRefreshLayout places header and footer children around the content.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int childHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }

    // ---------------------------------------------------------------- pull

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - mDownY > mTouchSlop) {
                    mDragging = true;
                }
                break;
            default:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return canPull();
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mDragging && dy > mTouchSlop && canPull()) {
                    mDragging = true;
                }
                if (mDragging) {
                    moveContent(Math.min(mMaxOffset, Math.max(0f, (dy - mTouchSlop) * DRAG_RATE)));
                }
                return mDragging;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    boolean trigger = getContentOffset() >= mTriggerOffset;
                    mDragging = false;
                    // On release the content snaps back at once even when a refresh starts;
                    // SmartRefreshLayout animates back and keeps its header open until
                    // finishRefresh.
                    moveContent(0);
                    if (trigger) {
                        startRefresh();
                    }
                    return true;
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                moveContent(0);
                return true;
            default:
                return mDragging;
        }
    }

    private void startRefresh() {
        if (!mEnableRefresh || mRefreshing) {
            return;
        }
        mRefreshing = true;
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    /** A pull may start when refresh is on, none is running and the content is at its top. */
    private boolean canPull() {
        return isEnabled() && mEnableRefresh && !mRefreshing && getChildCount() > 0
                && !canScrollUp(getChildAt(0));
    }

    /** True if the view or a shown view inside it is scrolled down from its top. */
    private static boolean canScrollUp(View view) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private float getContentOffset() {
        return getChildCount() > 0 ? getChildAt(0).getTranslationY() : 0f;
    }

    private void moveContent(float offset) {
        if (getChildCount() > 0) {
            getChildAt(0).setTranslationY(offset);
        }
    }
}
