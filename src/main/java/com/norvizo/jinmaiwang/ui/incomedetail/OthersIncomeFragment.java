/*
 * Shows a paged list of ContributeInComeBean.DataBean rows loaded through
 * IncomeDetailPresenter.getOther with type 4, with pull-to-refresh and load-more. getList records
 * the kind of request in mIsLoadMore, moves mPage and calls the presenter, whose observer calls
 * onGetOther; that callback replaces the list on a refresh, appends on a load-more, and rolls the
 * page back on failure. The first load is a direct getList(false) for any from value, so no
 * refresh animation runs.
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

public class OthersIncomeFragment extends BaseMvpFragment<IncomeDetailPresenter, IncomeDetailModel> implements IncomeDetailContract.IView {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;

    @BindView(R.id.recyclerView)
    RecyclerView mRv;

    private OthersIncomeAdapter mAdapter;
    /**
     * The adapter is built with this list, and onGetOther edits it in place before notifying the
     * adapter.
     */
    private List<ContributeInComeBean.DataBean> mDatas = new ArrayList<>();
    /**
     * Copied from the from argument; 1001 is the only value that allows pull-to-refresh.
     */
    private int mFrom;

    /**
     * Stores from in the arguments Bundle for initData; without arguments initData loads nothing.
     */
    public static OthersIncomeFragment newInstance(int from) {
        OthersIncomeFragment fragment = new OthersIncomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initView(View view) {
        super.initView(view);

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
        if (getArguments() != null) {
            mFrom = getArguments().getInt("from");
            // pull-to-refresh is only enabled when opened with from == 1001
            if (mFrom == 1001) {
                mSrl.setEnableRefresh(true);
            } else {
                mSrl.setEnableRefresh(false);
            }
            // Page 1 is loaded directly in both cases, without the refresh header animation.
            getList(false);
        }
    }

    private void initRecyclerView() {
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(mActivity);
        mRv.setLayoutManager(layoutManager);

        mAdapter = new OthersIncomeAdapter(mDatas);
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_income_detail_page, mRv, false);
        mAdapter.setEmptyView(emptyView);

        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(true);
            }
        }, mRv);

        mRv.setAdapter(mAdapter);
    }

    /**
     * Scrolls to the top and reloads page 1; while mRv is still null nothing happens.
     */
    public void refresh() {
        if (mRv != null) {
            mRv.scrollToPosition(0);
            getList(false);
        }
    }

    private void getList(boolean isLoadMore) {
        mIsLoadMore = isLoadMore;
        // With no presenter no request is sent, so the indicator for this gesture is ended as
        // failed and mPage stays as it was.
        if (null == mPresenter) {
            if (isLoadMore) {
                mAdapter.loadMoreFail();
            } else {
                mSrl.finishRefresh(false);
            }
            return;
        }

        if (isLoadMore) {
            // The page moves forward before the request, e.g. from 1 to 2; a failed reply steps it
            // back to 1.
            mPage += 1;
            // Refresh stays off until the page reply arrives, and comes back only for from ==
            // 1001.
            mSrl.setEnableRefresh(false);
        } else {
            mPage = 1;
            // Load-more is off during a refresh so that no page request overwrites the flags; the
            // refreshed list (setNewData) or a failed refresh turns it back on.
            mAdapter.setEnableLoadMore(false);
        }
        // Type 4 and the page reach moreOther unchanged through the presenter and model; the reply
        // comes back in onGetOther.
        mPresenter.getOther(4, mPage);
    }

    /**
     * Set by getList just before each request and read by onGetOther to tell a load-more reply
     * from a refresh reply.
     */
    private boolean mIsLoadMore;

    // This page loads through getOther; list results are ignored
    @Override
    public void onGetList(boolean success, List<ContributeInComeBean.DataBean> bean) {

    }

    @Override
    public void onGetOther(boolean isSuccess, List<ContributeInComeBean.DataBean> bean) {
        if (isSuccess) {
            if (mIsLoadMore) {
                if (ListUtils.notEmpty(bean)) {
                    mAdapter.loadMoreComplete();
                    // New rows follow any header views: with one header and 15 rows, 10 new rows
                    // start at position 16.
                    int positionStart = mAdapter.getHeaderLayoutCount() + mDatas.size();
                    int itemCount = bean.size();
                    mDatas.addAll(bean);
                    mAdapter.notifyItemRangeInserted(positionStart, itemCount);
                } else {
                    // An empty page ends load-more, so no further page is requested.
                    mAdapter.loadMoreEnd();
                }

                if (mFrom == 1001) {
                    mSrl.setEnableRefresh(true);
                }
            } else {
                mSrl.finishRefresh(true);
                // Cleared even for an empty result, which then shows the empty view with load-more
                // still off.
                mDatas.clear();
                if (ListUtils.notEmpty(bean)) {
                    mDatas.addAll(bean);
                    mAdapter.setNewData(mDatas);
                    // A first page shorter than the screen turns load-more off, so no request for
                    // page 2 is triggered.
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
                // Undoes getList's increment so the same page is asked for again.
                mPage -= 1;

                if (mFrom == 1001) {
                    mSrl.setEnableRefresh(true);
                }
            } else {
                mSrl.finishRefresh(false);
                // The old rows stay, and load-more, switched off by getList, is turned back on.
                mAdapter.setEnableLoadMore(true);
            }
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_income_detail_page;
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }
}
