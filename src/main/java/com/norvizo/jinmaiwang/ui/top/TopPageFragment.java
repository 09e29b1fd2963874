/*
 * Shows one ranking list as a pull-to-refresh, load-more RecyclerView backed by mDatas, which the
 * adapter shares. A refresh or load-more calls getList, which sets the page counter and flags and
 * asks the presenter. The answer returns through onGetList, which appends or replaces rows and
 * restores the refresh and load-more switches. Articles already opened are marked read from a
 * local database, both when a page arrives and when a row is tapped. The ranking type comes from
 * the arguments or later from setType.
 */
package com.norvizo.jinmaiwang.ui.top;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMvpFragment;
import com.norvizo.jinmaiwang.bean.TopArticleBean;
import com.norvizo.jinmaiwang.db.ReadArticleDbHelper;
import com.norvizo.jinmaiwang.util.ActivityManagers;
import com.norvizo.jinmaiwang.util.ListUtils;
import com.norvizo.jinmaiwang.util.LogUtils;
import com.norvizo.jinmaiwang.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.jinmaiwang.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TopPageFragment extends BaseMvpFragment<TopPagePresenter, TopPageModel> implements TopPageContract.IView {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;

    private TopArticleListAdapter mAdapter;
    private List<TopArticleBean> mDatas = new ArrayList<>();
    /**
     * Remembers which kind of request is in flight, since onGetList receives no such flag.
     */
    private boolean mIsLoadMore;

    private String mType;
    private ReadArticleDbHelper mReadArticleDbHelper;

    public TopPageFragment() {
    }

    public static TopPageFragment newInstance(String type) {
        TopPageFragment fragment = new TopPageFragment();
        Bundle args = new Bundle();
        args.putString("top_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called by the host activity once the ranking titles arrive; later requests use the new type.
     */
    public void setType(String type) {
        mType = type;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_top_page;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mSrl.setOnRefreshListener(refreshLayout -> getList(false));
        initRecyclerView();

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The helper must exist before the first response arrives, because compare2SetRead reads
        // from it.
        mReadArticleDbHelper = new ReadArticleDbHelper(mActivity);
        if (getArguments() != null) {
            mType = getArguments().getString("top_type");
            // autoRefresh fires the refresh listener, so the first page loads through
            // getList(false); without arguments nothing loads here.
            mSrl.autoRefresh();
        }
    }

    private void initRecyclerView() {
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(mActivity);
        mRv.setLayoutManager(layoutManager);
        mAdapter = new TopArticleListAdapter(mDatas);
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_common, mRv, false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The bounds check ignores taps on a position beyond the current list.
            if (ListUtils.notEmpty(mDatas) && mDatas.size() > position) {
                ActivityManagers.startNewsDetail(mActivity, mDatas.get(position).getId(), mDatas.get(position).getJumpUrl());
                setRead(position);
            }
        });
        // The RecyclerView is passed so the adapter can detect scrolling to the end.
        mAdapter.setOnLoadMoreListener(() -> getList(true), mRv);
        mRv.setAdapter(mAdapter);
    }

    /**
     * Pages start at 1. A load-more advances mPage before the request, and onGetList rolls it back
     * on failure; for example, if page 3 fails, mPage returns to 2. Refresh is disabled during a
     * load-more so the two never overlap. With no presenter, the pending UI is closed as failed at
     * once.
     */
    public void getList(boolean isLoadMore) {
        mIsLoadMore = isLoadMore;
        if (mPresenter == null) {
            if (isLoadMore) mAdapter.loadMoreFail();
            else mSrl.finishRefresh(false);
            return;
        }
        if (isLoadMore) {
            mPage++;
            mSrl.setEnableRefresh(false);
        } else {
            mPage = 1;
            // Load-more is off during a refresh so that no page request overwrites the flags; the
            // refreshed list (setNewData) or a failed refresh turns it back on.
            mAdapter.setEnableLoadMore(false);
        }
        mPresenter.getList(mType, mPage);
    }

    @Override
    public void onGetList(boolean isRequestSuccess, List<TopArticleBean> datas) {
        if (isRequestSuccess) {
            if (mIsLoadMore) {
                if (ListUtils.notEmpty(datas)) {
                    compare2SetRead(datas);
                    mAdapter.loadMoreComplete();
                    // Insertion starts after any header rows and the existing items; for example,
                    // no header and 20 items gives start 20 for a batch of 10.
                    int startIndex = mAdapter.getHeaderLayoutCount() + mDatas.size();
                    int length = datas.size();
                    mDatas.addAll(datas);
                    mAdapter.notifyItemRangeInserted(startIndex, length);
                } else mAdapter.loadMoreEnd();
                mSrl.setEnableRefresh(true);
            } else {
                mSrl.finishRefresh(true);
                // The list is cleared first, so a refresh with no data leaves the empty view
                // showing.
                mDatas.clear();
                if (ListUtils.notEmpty(datas)) {
                    compare2SetRead(datas);
                    mDatas.addAll(datas);
                    mAdapter.setNewData(mDatas);
                    // Load-more is turned off again when the first page does not fill the screen.
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
                // Undoes the increment made in getList, so a retry asks for the same page.
                mPage--;
                mSrl.setEnableRefresh(true);
            } else {
                mSrl.finishRefresh(false);
                mAdapter.setEnableLoadMore(true);
            }
        }
    }

    /**
     * Records the id in the database and sets the in-memory flag, then redraws only that row so
     * its title turns grey.
     */
    private void setRead(int position) {
        if (ListUtils.notEmpty(mDatas) && mDatas.size() > position) {
            mReadArticleDbHelper.addArticle(mDatas.get(position).getId());
            mDatas.get(position).setRead(true);
            mAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Marks each incoming article whose id appears in the stored read list, which is read once per
     * batch. Nothing changes when either list is empty.
     */
    private void compare2SetRead(List<TopArticleBean> datas) {
        List<Integer> readIdList = mReadArticleDbHelper.getReadArticleList();
        LogUtils.d(readIdList);
        if (!ListUtils.notEmpty(datas) || !ListUtils.notEmpty(readIdList)) return;
        for (TopArticleBean bean : datas) {
            if (readIdList.contains(bean.getId())) bean.setRead(true);
        }
    }

}
