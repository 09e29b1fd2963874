/*
 * Shows a pageable income list asked from the presenter with type 2; pull-to-refresh reloads page
 * 1 and reaching the end loads the next page. getList records the request kind in mIsLoadMore and
 * moves the inherited mPage, and onGetList uses that flag to append to or replace mDatas, the list
 * the adapter displays, with a notify after each change. The adapter comes from initRecyclerView
 * in initView, so getList needs initView to have run.
 */
package com.norvizo.jinmaiwang.ui.incomedetailshare;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMvpFragment;
import com.norvizo.jinmaiwang.bean.ShareIncomeBean;
import com.norvizo.jinmaiwang.util.ActivityManagers;
import com.norvizo.jinmaiwang.util.ListUtils;
import com.norvizo.jinmaiwang.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.jinmaiwang.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ShareIncomeFragment extends BaseMvpFragment<ShareIncomePresenter, ShareIncomeModel> implements ShareIncomeContract.IView {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;

    private ShareIncomeAdapter mAdapter;
    /**
     * The adapter holds this same list, so edits here appear once the adapter is notified.
     */
    private List<ShareIncomeBean> mDatas = new ArrayList<>();
    /**
     * The "from" argument; 1001 enables pull-to-refresh and restores it after paging.
     */
    private int mFrom;
    /**
     * Written by getList and read by onGetList to tell an appended page from a refresh.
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

    public static ShareIncomeFragment newInstance(int from) {
        ShareIncomeFragment fragment = new ShareIncomeFragment();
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
            // Page 1 is requested directly whatever the value, with no refresh animation; with no
            // arguments nothing loads.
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
        mAdapter = new ShareIncomeAdapter(mDatas);

        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_income_detail_page, mRv, false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores positions past the end of mDatas.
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

    public void refresh() {
        // Skipped while mRv is unbound.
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
        // E.g. with page 1 shown, a load-more sends page 2; pull-to-refresh is off meanwhile so a
        // refresh cannot set mPage back to 1 mid-request.
        if (isLoadMore) {
            mPage++;
            mSrl.setEnableRefresh(false);
        } else {
            mPage = 1;
            // Load-more is off during a refresh so that no page request overwrites the flags; the
            // refreshed list (setNewData) or a failed refresh turns it back on.
            mAdapter.setEnableLoadMore(false);
        }
        mPresenter.getList(2, mPage);
    }

    @Override
    public void onGetList(boolean isRequestSuccess, List<ShareIncomeBean> datas) {
        if (isRequestSuccess) {
            if (mIsLoadMore) {
                if (ListUtils.notEmpty(datas)) {
                    mAdapter.loadMoreComplete();
                    // Taken before addAll so new rows start after the old ones; e.g. one header
                    // and 20 rows put 10 new rows at positions 21 to 30.
                    int positionStart = mAdapter.getHeaderLayoutCount() + mDatas.size();
                    int itemCount = datas.size();
                    mDatas.addAll(datas);
                    mAdapter.notifyItemRangeInserted(positionStart, itemCount);
                } else {
                    // An empty page marks the end and stops more load-more requests.
                    mAdapter.loadMoreEnd();
                }
                if (mFrom == 1001) {
                    mSrl.setEnableRefresh(true);
                }
            } else {
                mSrl.finishRefresh(true);
                mDatas.clear();
                if (ListUtils.notEmpty(datas)) {
                    mDatas.addAll(datas);
                    mAdapter.setNewData(mDatas);
                    // Load-more stays off if the first page does not fill the screen.
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                // With an empty reply this leaves the list cleared, so the empty view shows.
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
                // Undo the bump so a retry asks for the same page; e.g. a failed page 2 leaves
                // mPage at 1.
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
