/*
 * Shows a paged, pull-to-refresh list of withdrawal records that can be filtered by record state
 * through a pop-up. The selected state is kept as an Integer tag on the action-bar right text
 * view. getList reads that tag and asks the presenter for one page, and the presenter answers
 * through onGetList. Each request first sets three mode flags (dialog reload, pull refresh, load
 * more), which onGetList reads to decide whether to replace or append rows and which loading
 * indicator to stop. Filter entries arrive through onGetFilterDatas and are rebuilt whenever the
 * selected state changes.
 */
package com.norvizo.jinmaiwang.ui.withdrawrecord;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.adapter.CommonFilterAdapter;
import com.norvizo.jinmaiwang.base.BaseMvpActivity;
import com.norvizo.jinmaiwang.bean.CommonFilterBean;
import com.norvizo.jinmaiwang.bean.WithdrawalRecordBean;
import com.norvizo.jinmaiwang.util.DeviceUtils;
import com.norvizo.jinmaiwang.util.ListUtils;
import com.norvizo.jinmaiwang.widget.popup.CustomPopupWindow;
import com.norvizo.jinmaiwang.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.jinmaiwang.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 *      @desc 提现记录
 */

public class WithdrawRecordActivity extends BaseMvpActivity<WithdrawRecordPresenter, WithdrawRecordModel> implements WithdrawRecordContract.IView, View.OnClickListener {

    @BindView(R.id.tv_action_bar_right)
    TextView                        mTvActionBarRight;
    @BindView(R.id.recyclerView)
    RecyclerView                    mRv;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout              mSrl;

    /**
     * mFilterDatas backs the filter adapter and is refilled in place by onGetFilterDatas rather
     * than replaced, so the adapter and this field keep working on the same list.
     */
    private CommonFilterAdapter     mFilterAdapter;
    private CustomPopupWindow       mFilterPw;
    private List<CommonFilterBean>  mFilterDatas    = new ArrayList<>();
    /**
     * mDatas holds every row loaded so far. A refresh or filter change clears it, and each
     * load-more page is appended to it.
     */
    private WithdrawRecordAdapter   mAdapter;
    private List<WithdrawalRecordBean.ListBean.DataBean> mDatas = new ArrayList<>();
    /**
     * These flags record which kind of request is in flight. getList sets all three together and
     * onGetList reads them. Every call site in this class passes exactly one of them as true.
     */
    private boolean                 mIsShowLoadingDialog;
    private boolean                 mIsPullToRefresh;
    private boolean                 mIsLoadMore;

    @Override
    public boolean isStatusBarLightMode() {
        // A light status bar is requested only when DeviceUtils.isSDKVersion23AndAbove() reports
        // true.
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mTvActionBarRight.setOnClickListener(this);
        mTvActionBarRight.setVisibility(View.VISIBLE);
        initFilterPW();
        // A pull starts from page 1 without the loading dialog.
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getList(false, true, false);
            }
        });

        initRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.withdraw_record_title);
        mTvActionBarRight.setText(R.string.filter);
        // State 3 is the "all" filter, so the first load requests every record; the tag must be set
        // before autoRefresh so getList has a state to send.
        getFilterDatas(3);
        mTvActionBarRight.setTag(3);
        mSrl.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_action_bar_right) {
            showFilterPW();
        }
    }

    private void initFilterPW() {
        mFilterPw = new CustomPopupWindow.Builder(this)
                .contentView(R.layout.popupwindow_common_filter)
                .width(90)
                .build();
        // The filter list lives inside the popup's content view, so it is looked up there and not
        // in the activity layout.
        RecyclerView rvFilter = (RecyclerView) mFilterPw.findViewById(R.id.recyclerView);
        rvFilter.setLayoutManager(new WrapLinearLayoutManager(this));
        mFilterAdapter = new CommonFilterAdapter(mFilterDatas);
        mFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The popup closes before any check, so tapping the already selected filter only
                // closes it.
                dismissPw(mFilterPw);
                if (!ListUtils.isEmpty(mFilterDatas) && mFilterDatas.size() > position) {
                    CommonFilterBean filterBean = mFilterDatas.get(position);
                    // Choosing the state that is already active sends no request.
                    if (mTvActionBarRight.getTag() != null && (int) mTvActionBarRight.getTag() == filterBean.getId()) {
                        return;
                    }
                    mTvActionBarRight.setTag(filterBean.getId());
                    // The filter list is rebuilt so the new entry is marked selected, and then
                    // page 1 is reloaded behind the loading dialog.
                    getFilterDatas(filterBean.getId());
                    getList(true, false, false);
                }
            }
        });
        rvFilter.setAdapter(mFilterAdapter);
    }

    private void showFilterPW() {
        // Until onGetFilterDatas has filled the list, the popup would be empty, so the tap is
        // ignored.
        if (ListUtils.isEmpty(mFilterDatas)) {
            return;
        }
        showPw(mFilterPw, mTvActionBarRight, Gravity.END);
    }

    private void initRecyclerView() {
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(this);
        mRv.setLayoutManager(layoutManager);
        mAdapter = new WithdrawRecordAdapter(mDatas);
        // The view is inflated with mRv as parent only for layout params (attach is false); the
        // adapter shows it when it has no rows.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_my, mRv, false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        // Reaching the end of mRv requests the next page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(false, false, true);
            }
        }, mRv);
        mRv.setAdapter(mAdapter);
    }

    private void getFilterDatas(int defaultTag) {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getFilterDatas(defaultTag);
    }

    @Override
    public void onGetFilterDatas(List<CommonFilterBean> datas) {
        mFilterDatas.clear();
        mFilterDatas.addAll(datas);
        mFilterAdapter.notifyDataSetChanged();
    }

    private void getList(boolean isShowLoadingDialog, boolean isPullToRefresh, boolean isLoadMore) {
        this.mIsShowLoadingDialog = isShowLoadingDialog;
        this.mIsPullToRefresh = isPullToRefresh;
        this.mIsLoadMore = isLoadMore;
        // With no presenter, the pull spinner is finished or load-more is marked failed, so the
        // list does not stay in a loading state.
        if (mPresenter == null) {
            if (isPullToRefresh) {
                mSrl.finishRefresh(false);
            }
            if (isLoadMore) {
                mAdapter.loadMoreFail();
            }
            return;
        }
        if (isShowLoadingDialog) {
            // A filter change restarts at page 1.
            mPage = 1;
            showLoadingDialog();
        }
        if (isPullToRefresh) {
            mPage = 1;
            // Load-more is off during a refresh so that no page request overwrites the flags; the
            // refreshed list (setNewData) or a failed refresh turns it back on.
            mAdapter.setEnableLoadMore(false);
        }
        if (isLoadMore) {
            // For example, after page 1 is shown, scrolling to the end requests page 2. Refresh
            // stays off until onGetList re-enables it on success or failure, so a pull cannot
            // reset mPage mid-request.
            mPage++;
            mSrl.setEnableRefresh(false);
        }
        // The request is sent only when the tag holds an Integer state.
        if (mTvActionBarRight.getTag() instanceof Integer) {
            int state = (int) mTvActionBarRight.getTag();
            mPresenter.getList(state, mPage, mPerPage);
        }
    }

    @Override
    public void onGetList(boolean isRequestSuccess, List<WithdrawalRecordBean.ListBean.DataBean> datas) {
        if (isRequestSuccess) {
            if (mIsLoadMore) {
                if (ListUtils.notEmpty(datas)) {
                    mAdapter.loadMoreComplete();
                    // New rows go after any header and the existing rows: with no header, 10 rows
                    // shown and 10 received, the range starts at 10 and covers 10 items.
                    int positionStart = mAdapter.getHeaderLayoutCount() + mDatas.size();
                    int itemCount = datas.size();
                    mDatas.addAll(datas);
                    mAdapter.notifyItemRangeInserted(positionStart, itemCount);
                } else {
                    // An empty page marks the end of the list, so no further load-more is
                    // triggered.
                    mAdapter.loadMoreEnd();
                }
                mSrl.setEnableRefresh(true);
            } else {
                // Dialog and pull refresh never share a request, so only the one that started is
                // stopped.
                if (mIsShowLoadingDialog) {
                    hideLoadingDialog();
                } else if (mIsPullToRefresh) {
                    mSrl.finishRefresh(true);
                }

                // A dialog reload or pull refresh replaces the rows instead of appending. With a
                // null or empty result, mDatas is only cleared before the redraw.
                mDatas.clear();
                if (ListUtils.notEmpty(datas)) {
                    mDatas.addAll(datas);
                    mAdapter.setNewData(mDatas);
                    // BaseQuickAdapter turns load-more off when the first page does not fill the
                    // list.
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
                // Rolling back mPage makes the retry ask for the same page: a failed page 2 leaves
                // mPage at 1, and the next load-more asks for 2 again.
                mPage--;
                mSrl.setEnableRefresh(true);
            } else if (mIsShowLoadingDialog) {
                hideLoadingDialog();
            } else if (mIsPullToRefresh) {
                mSrl.finishRefresh(false);
                mAdapter.setEnableLoadMore(true);
            }
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_withdraw_record;
    }
}
