/*
 * Shows the contribution income list in pages, with pull-to-refresh and load-more. getList sets
 * the page, resetting it to 1 or incrementing it, records whether the request is a load-more, and
 * asks the presenter for list type 3. onGetList then reads that flag to decide whether to replace
 * the list or append to it, and on a failed load-more it rolls the page back. Refresh and
 * load-more each switch the other off while they run. Pull-to-refresh is allowed only when the
 * fragment was created with from 1001.
 */
package com.norvizo.jinmaiwang.ui.incomedetail;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMvpFragment;
import com.norvizo.jinmaiwang.bean.ContributeInComeBean;
import com.norvizo.jinmaiwang.util.ListUtils;
import com.norvizo.jinmaiwang.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.jinmaiwang.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ContributionIncomeFragment extends BaseMvpFragment<IncomeDetailPresenter, IncomeDetailModel> implements IncomeDetailContract.IView {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;

    private List<ContributeInComeBean.DataBean> mDatas = new ArrayList<>();
    private ContributionIncomeAdapter mAdapter;
    /**
     * Comes from newInstance. Besides setting the initial refresh state, 1001 also decides whether
     * pull-to-refresh comes back after each load-more.
     */
    private int mFrom;
    /**
     * Holds only the kind of the last request made. That is why refresh and load-more disable each
     * other, so that one answer is never read as the other kind.
     */
    private boolean mIsLoadMore;

    /**
     * Passes from through the arguments Bundle, which initData reads; a fragment without arguments
     * never loads its first page.
     */
    public static ContributionIncomeFragment newInstance(int from) {
        ContributionIncomeFragment fragment = new ContributionIncomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_income_detail_page;
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getList(false);
            }
        });
        initRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (null != getArguments()) {
            mFrom = getArguments().getInt("from");
            // 1001: opened from the income detail page
            if (mFrom == 1001) {
                mSrl.setEnableRefresh(true);
            } else {
                mSrl.setEnableRefresh(false);
            }
            getList(false);
        }
    }

    private void initRecyclerView() {
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(mActivity);
        mRv.setLayoutManager(layoutManager);
        mAdapter = new ContributionIncomeAdapter(mDatas);
        // The adapter shows this view whenever mDatas has no items, for example after a refresh
        // that returns an empty list.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_income_detail_page,
                mRv, false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        // Passing mRv ties the load-more trigger to this RecyclerView's scrolling.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(true);
            }
        }, mRv);
        mRv.setAdapter(mAdapter);
    }

    /**
     * Entry point for outside callers: it scrolls to the top and reloads page 1, and does nothing
     * before the views are bound.
     */
    public void refresh() {
        if (mRv != null) {
            mRv.scrollToPosition(0);
            getList(false);
        }
    }

    private void getList(boolean isLoadMore) {
        mIsLoadMore = isLoadMore;
        // With no presenter, the pending UI state is ended at once so the footer or spinner does
        // not hang. The page counter is left unchanged.
        if (mPresenter == null) {
            if (isLoadMore) {
                mAdapter.loadMoreFail();
            } else {
                mSrl.finishRefresh(false);
            }
            return;
        }
        if (isLoadMore) {
            // Pull-to-refresh is off while a page loads. onGetList turns it back on only when
            // mFrom is 1001, so for other callers it stays off as initData left it.
            mPage++;
            mSrl.setEnableRefresh(false);
        } else {
            mPage = 1;
            // Load-more is off during a refresh so that no page request overwrites the flags; the
            // refreshed list (setNewData) or a failed refresh turns it back on.
            mAdapter.setEnableLoadMore(false);
        }
        // 3: contribution income list
        mPresenter.getList(3, mPage);
    }

    @Override
    public void onGetOther(boolean isSuccess, List<ContributeInComeBean.DataBean> bean) {

    }

    @Override
    public void onGetList(boolean isSuccess, List<ContributeInComeBean.DataBean> bean) {
        if (isSuccess) {
            if (mIsLoadMore) {
                if (ListUtils.notEmpty(bean)) {
                    mAdapter.loadMoreComplete();
                    // New rows start after any header rows and the items already held. With no
                    // header and 20 items, a page of 10 fills positions 20 to 29.
                    int startPosition = mAdapter.getHeaderLayoutCount() + mDatas.size();
                    int itemCount = bean.size();
                    mDatas.addAll(bean);
                    mAdapter.notifyItemRangeInserted(startPosition, itemCount);
                } else {
                    // An empty page means there is nothing further to fetch, so load-more shows
                    // its end state.
                    mAdapter.loadMoreEnd();
                }
                if (mFrom == 1001) {
                    mSrl.setEnableRefresh(true);
                }
            } else {
                mSrl.finishRefresh(true);
                // The list is cleared even when the new page is empty, so a refresh with no
                // results falls back to the empty view. In that case load-more also stays
                // disabled, because setNewData is not reached.
                mDatas.clear();
                if (ListUtils.notEmpty(bean)) {
                    mDatas.addAll(bean);
                    mAdapter.setNewData(mDatas);
                    // When the first page does not fill the screen, load-more is switched off so a
                    // short list does not request page 2 on its own.
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
                // Undoes the increment from getList, so the next load-more asks for the same page
                // again.
                mPage--;
                if (mFrom == 1001) {
                    mSrl.setEnableRefresh(true);
                }
            } else {
                mSrl.finishRefresh(false);
                mAdapter.setEnableLoadMore(true);
            }
        }
    }
}
