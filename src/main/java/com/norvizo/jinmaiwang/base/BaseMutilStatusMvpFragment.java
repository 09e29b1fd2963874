package com.norvizo.jinmaiwang.base;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.norvizo.jinmaiwang.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.jinmaiwang.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;

/**
 * An MVP fragment whose normal view can be covered by a loading, an error or an empty state.
 */
public abstract class BaseMutilStatusMvpFragment<P extends BasePresenter, M extends IBaseModel> extends BaseMvpFragment<P, M>
        implements IBaseMutilStatusMvpView {

    protected LinearLayoutManager mLinearLayoutManager;
    protected LoadMoreView mLoadMoreView;

    private MultiStatusViews mStatusViews;

    /**
     * The view the states cover; null when the fragment shows none.
     */
    protected abstract View getNormalView();

    @Override
    public void initView(View view) {
        super.initView(view);
        // Created again for each view, since initView runs once per new view.
        mLinearLayoutManager = new WrapLinearLayoutManager(mActivity);
        mLoadMoreView = new BrvahLoadMoreView();
        // The fragment's own view is already in its container (a ViewPager finds its page by that
        // view), so it is not wrapped: no states are laid over it.
        mStatusViews = new MultiStatusViews(getNormalView() == view ? null : getNormalView(), this);
    }

    @Override
    public void retry() {
        // This only hides the error view; any reload belongs to an override.
        hideError();
    }

    @Override
    public void showLoading() {
        // Every state method needs initView to have run first.
        mStatusViews.setLoading(true);
    }

    @Override
    public void hideLoading() {
        mStatusViews.setLoading(false);
    }

    @Override
    public void showError() {
        mStatusViews.setError(true);
    }

    @Override
    public void hideError() {
        mStatusViews.setError(false);
    }

    @Override
    public void showEmpty() {
        mStatusViews.setEmpty(true);
    }

    @Override
    public void hideEmpty() {
        mStatusViews.setEmpty(false);
    }
}
