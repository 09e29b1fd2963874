/*
 * Shows a paged list of ShareIncomeBean rows with pull-to-refresh and load-more. getList records
 * the kind of request in mIsLoadMore, moves mPage and asks the presenter for that page; onGetList
 * uses the flag to replace the list on a refresh or append to it on a load-more, and rolls the
 * page back on failure. While a load-more runs, pull-to-refresh is switched off, and while a
 * refresh runs, load-more is switched off, keeping the two from running at once. The from argument
 * decides whether pull-to-refresh is offered.
 */
package com.norvizo.jinmaiwang.ui.incomedetail;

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

public class IntimeIncomeFragment extends BaseMvpFragment<ShareIncomePresenter , ShareIncomeModel> implements ShareIncomeContract.IView {

    /**
     * Stores from in the arguments Bundle so initData can read it back; a fragment created without
     * arguments loads nothing in initData.
     */
    public static IntimeIncomeFragment newInstance(int from) {
        IntimeIncomeFragment fragment = new IntimeIncomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from",from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;

    @BindView(R.id.recyclerView)
    RecyclerView mRv;

    private IntimeIncomeAdapter mAdapter;
    /**
     * The adapter is built with this list, and onGetList edits it in place before notifying the
     * adapter.
     */
    private List<ShareIncomeBean> mDatas = new ArrayList<>();
    /**
     * Copied from the from argument; 1001 is the only value that enables pull-to-refresh.
     */
    private int mFrom;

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
        if (getArguments() != null){
            mFrom = getArguments().getInt("from");
            // pull-to-refresh is only enabled when opened with from == 1001
            if (mFrom == 1001){
                mSrl.setEnableRefresh(true);
                // autoRefresh plays the header and fires the refresh listener set in initView,
                // which calls getList(false); the other branch loads page 1 directly.
                mSrl.autoRefresh();
            }else {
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
                // Id and jump URL are read only when position lies inside mDatas; an empty list or
                // out-of-range position is ignored.
                if (ListUtils.notEmpty(mDatas) && mDatas.size() > position){
                    ActivityManagers.startNewsDetail(mActivity ,mDatas.get(position).getId() ,mDatas.get(position).getJumpUrl());
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(true);
            }
        } , mRv);

        mRv.setAdapter(mAdapter);
    }

    /**
     * Scrolls to the top and reloads page 1; while mRv is still null the call does nothing.
     */
    public void refresh(){
        if (mRv != null){
            mRv.scrollToPosition(0);
            getList(false);
        }
    }

    private void getList(boolean isLoadMore) {
        mIsLoadMore = isLoadMore;
        // With no presenter, no request is sent, so the indicator for this gesture is ended as
        // failed and mPage is left unchanged.
        if (null == mPresenter){
            if (isLoadMore){
                mAdapter.loadMoreFail();
            }else {
                mSrl.finishRefresh(false);
            }
            return;
        }

        if (isLoadMore){
            // The page moves forward before the request, e.g. from 2 to 3; a failed reply steps it
            // back to 2, so the next load-more asks for 3 again.
            mPage +=1;
            // Refresh is off while a page loads; onGetList turns it back on only for from == 1001,
            // the only case where it was on.
            mSrl.setEnableRefresh(false);
        }else {
            mPage =1;
            // Load-more is off during a refresh so that no page request overwrites the flags; the
            // refreshed list (setNewData) or a failed refresh turns it back on.
            mAdapter.setEnableLoadMore(false);
        }
        // Passes 1 and the current page to the presenter.
        mPresenter.getList(1 ,mPage);
    }

    /**
     * Set by getList just before each request and read by onGetList to tell a load-more reply from
     * a refresh reply.
     */
    private boolean mIsLoadMore;
    @Override
    public void onGetList(boolean isRequestSuccess, List<ShareIncomeBean> datas) {
        if (isRequestSuccess){
            if (mIsLoadMore){
                if (ListUtils.notEmpty(datas)){
                    mAdapter.loadMoreComplete();
                    // New rows go after any header views: with no header and 20 rows loaded, 10
                    // new rows are inserted at positions 20 to 29.
                    int positionStart = mAdapter.getHeaderLayoutCount() + mDatas.size();
                    int itemCount = datas.size();
                    mDatas.addAll(datas);
                    mAdapter.notifyItemRangeInserted(positionStart , itemCount);
                }else {
                    // An empty page is taken as the end of the data, so the footer switches to its
                    // end state instead of asking again.
                    mAdapter.loadMoreEnd();
                }

                if(mFrom == 1001){
                    mSrl.setEnableRefresh(true);
                }
            }else {
                mSrl.finishRefresh(true);
                // The list is cleared even when the new page is empty, so the empty view appears;
                // setNewData is then skipped and load-more stays off.
                mDatas.clear();
                if (ListUtils.notEmpty(datas)){
                    mDatas.addAll(datas);
                    mAdapter.setNewData(mDatas);
                    // If page 1 does not fill the screen, load-more is disabled, so a short list
                    // does not trigger a request for page 2.
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                mAdapter.notifyDataSetChanged();
            }
        }else {
            if (mIsLoadMore){
                mAdapter.loadMoreFail();
                // Undoes the increment made in getList so the failed page is requested again next
                // time.
                mPage -=1;

                if(mFrom == 1001){
                    mSrl.setEnableRefresh(true);
                }
            }else {
                mSrl.finishRefresh(false);
                // A failed refresh keeps the old rows and turns back on the load-more that getList
                // switched off.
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
