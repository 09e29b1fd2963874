/*
 * Shows one ranking list for the date key in its arguments, with pull-to-refresh and paged
 * load-more. A refresh resets to page 1 and a load-more advances the page; both ask the presenter,
 * which answers through onGetList. mIsLoadMore remembers which kind of request is in flight so the
 * answer goes to the right control, and each kind disables the other until it finishes.
 */
package com.norvizo.jinmaiwang.ui.mainrank;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMvpFragment;
import com.norvizo.jinmaiwang.bean.RankPageBean;
import com.norvizo.jinmaiwang.util.ListUtils;
import com.norvizo.jinmaiwang.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.jinmaiwang.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 榜单页
 */
public class RankPageFragment extends BaseMvpFragment<RankPagePresenter, RankPageModel> implements RankPageContract.IView {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;

    private boolean mIsLoadMore;
    private RankPageAdapter mAdapter;
    private List<RankPageBean> mDatas = new ArrayList<>();
    /**
     * Date key read from the "type" argument and sent with every request.
     */
    private String date;

    public static RankPageFragment newInstance(String date) {
        RankPageFragment fragment = new RankPageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", date);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_rank_page;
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
        // Without arguments no date is known and no first load starts; autoRefresh triggers the
        // refresh listener, which requests page 1.
        if (null != getArguments()) {
            date = getArguments().getString("type");
            mSrl.autoRefresh();
        }
    }

    private void initRecyclerView() {
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(mActivity);
        mRv.setLayoutManager(layoutManager);
        mAdapter = new RankPageAdapter(mDatas);
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_common, mRv, false);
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

    private void getList(boolean isLoadMore) {
        // Recorded before the request so onGetList knows whether to append or replace.
        mIsLoadMore = isLoadMore;

        // With no presenter the request cannot run, so the matching control is ended as failed at
        // once rather than left spinning.
        if (null == mPresenter) {
            if (isLoadMore) {
                mAdapter.loadMoreFail();
            } else {
                mSrl.finishRefresh(false);
            }
            return;
        }
        if (isLoadMore){
            mPage++;
            // Pull-to-refresh is off while a page loads, so a refresh cannot reset mPage and
            // mIsLoadMore under it; each load-more outcome turns it back on.
            mSrl.setEnableRefresh(false);
        }else {
            mPage = 1;
            // Load-more is off during a refresh so that no page request overwrites the flags; the
            // refreshed list (setNewData) or a failed refresh turns it back on.
            mAdapter.setEnableLoadMore(false);
        }
        mPresenter.getList(date, mPage);
    }

    @Override
    public void onGetList(boolean isSuccess, List<RankPageBean> data) {
        if (isSuccess){
            if (mIsLoadMore) {
                if (ListUtils.notEmpty(data)) {
                    mAdapter.loadMoreComplete();
                    // New rows start after any header and the existing items: with no header and
                    // 20 items, 10 new rows are inserted at positions 20 to 29.
                    int currentItemCount = mAdapter.getHeaderLayoutCount() + mDatas.size();
                    int newItemCount = data.size();
                    mDatas.addAll(data);
                    mAdapter.notifyItemRangeInserted(currentItemCount, newItemCount);
                } else {
                    // An empty page means the list is complete, so load-more shows its end state
                    // and stops asking.
                    mAdapter.loadMoreEnd();
                }
                mSrl.setEnableRefresh(true);
            } else {
                mSrl.finishRefresh(true);
                mDatas.clear();
                if (ListUtils.notEmpty(data)) {
                    mDatas.addAll(data);
                    mAdapter.setNewData(mDatas);
                    // Turns load-more off again when the first page's rows do not fill the list.
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                mAdapter.notifyDataSetChanged();
            }
        }else {
            if (mIsLoadMore){
                mAdapter.loadMoreFail();
                // Undo the increment so the retry asks for the same page: page 3 fails, mPage
                // returns to 2, and the next load-more requests 3 again.
                mPage--;
                mSrl.setEnableRefresh(true);
            }else {
                mSrl.finishRefresh(false);
                mAdapter.setEnableLoadMore(true);
            }
        }
    }
}
