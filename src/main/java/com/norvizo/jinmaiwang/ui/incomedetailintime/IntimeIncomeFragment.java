/*
 * Shows one pageable list of income entries, asked from the presenter with type 1, with
 * pull-to-refresh for page 1 and scroll-to-end loading for later pages. getList records in
 * mIsLoadMore which kind of request it sends and moves the inherited mPage; the presenter answers
 * through onGetList, which reads that flag to either append a page or replace the list. getList
 * uses the adapter that initRecyclerView creates, so initView must run before initData or refresh.
 */
package com.norvizo.jinmaiwang.ui.incomedetailintime;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMvpFragment;
import com.norvizo.jinmaiwang.bean.ShareIncomeBean;
import com.norvizo.jinmaiwang.ui.incomedetailshare.ShareIncomeContract;
import com.norvizo.jinmaiwang.ui.incomedetailshare.ShareIncomeModel;
import com.norvizo.jinmaiwang.ui.incomedetailshare.ShareIncomePresenter;
import com.norvizo.jinmaiwang.util.ActivityManagers;
import com.norvizo.jinmaiwang.util.ListUtils;
import com.norvizo.jinmaiwang.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.jinmaiwang.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class IntimeIncomeFragment extends BaseMvpFragment<ShareIncomePresenter, ShareIncomeModel> implements ShareIncomeContract.IView {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;

    private IntimeIncomeAdapter mAdapter;
    /**
     * The adapter is built on this same list, so edits here show once the adapter is notified.
     */
    private List<ShareIncomeBean> mDatas = new ArrayList<>();
    /**
     * Holds the "from" argument; only 1001 turns pull-to-refresh on.
     */
    private int mFrom;
    /**
     * Set by getList and read by onGetList to tell an appended page from a refresh.
     */
    private boolean mIsLoadMore;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_income_detail_page;
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    /**
     * The value goes into the arguments Bundle, which Android restores with the fragment, and
     * initData reads it back.
     */
    public static IntimeIncomeFragment newInstance(int from) {
        IntimeIncomeFragment fragment = new IntimeIncomeFragment();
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
            // autoRefresh plays the refresh animation and fires the listener set in initView,
            // which calls getList(false); other values load page 1 directly with refresh turned
            // off. Without arguments nothing is loaded.
            if (mFrom == 1001) {
                mSrl.setEnableRefresh(true);
                mSrl.autoRefresh();
            } else {
                mSrl.setEnableRefresh(false);
                getList(false);
            }
        }
    }

    private void initRecyclerView() {
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(mActivity);
        mRv.setLayoutManager(layoutManager);
        mAdapter = new IntimeIncomeAdapter(mDatas);

        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_income_detail_page, mRv, false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions outside mDatas are ignored, so only real entries open the detail
                // screen.
                if (ListUtils.notEmpty(mDatas) && mDatas.size() > position) {
                    ActivityManagers.startNewsDetail(mActivity, mDatas.get(position).getId(), mDatas.get(position).getJumpUrl());
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(true);
            }
        }, mRv);
        mRv.setAdapter(mAdapter);
    }

    /**
     * Does nothing while mRv is unbound, before view binding or after unbind.
     */
    public void refresh() {
        if (mRv != null) {
            mRv.scrollToPosition(0);
            getList(false);
        }
    }

    /**
     * @param isLoadMore true 加载下一页，false 从第一页刷新
     */
    private void getList(boolean isLoadMore) {
        mIsLoadMore = isLoadMore;
        if (mPresenter == null) {
            //Presenter 为空时结束加载状态
            if (isLoadMore) {
                mAdapter.loadMoreFail();
            } else {
                mSrl.finishRefresh(false);
            }
            return;
        }
        // Paging bumps mPage and locks pull-to-refresh so a refresh can't reset the page
        // mid-request; e.g. with page 1 shown, the next request asks for page 2.
        if (isLoadMore) {
            mPage++;
            mSrl.setEnableRefresh(false);
        } else {
            mPage = 1;
            // Load-more is off during a refresh so that no page request overwrites the flags; the
            // refreshed list (setNewData) or a failed refresh turns it back on.
            mAdapter.setEnableLoadMore(false);
        }
        mPresenter.getList(1, mPage);
    }

    @Override
    public void onGetList(boolean isRequestSuccess, List<ShareIncomeBean> datas) {
        if (isRequestSuccess) {
            if (mIsLoadMore) {
                if (ListUtils.notEmpty(datas)) {
                    mAdapter.loadMoreComplete();
                    // The start is taken before addAll; e.g. with no header and 20 rows shown, 10
                    // new rows are inserted at 20 with count 10.
                    int positionStart = mAdapter.getHeaderLayoutCount() + mDatas.size();
                    int itemCount = datas.size();
                    mDatas.addAll(datas);
                    mAdapter.notifyItemRangeInserted(positionStart, itemCount);
                } else {
                    // An empty page marks the end of the list and stops further load-more
                    // requests.
                    mAdapter.loadMoreEnd();
                }
                // Only a fragment opened with 1001 ever had refresh on, so only it gets it back.
                if (mFrom == 1001) {
                    mSrl.setEnableRefresh(true);
                }
            } else {
                mSrl.finishRefresh(true);
                mDatas.clear();
                if (ListUtils.notEmpty(datas)) {
                    mDatas.addAll(datas);
                    mAdapter.setNewData(mDatas);
                    // Load-more stays off when the first page does not fill the screen.
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                // Also runs on an empty reply: the list is left cleared and the adapter shows the
                // empty view.
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
                // Step the page back so a retry asks for the same page; e.g. a failed page 3
                // leaves mPage at 2 and the retry sends 3 again.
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
