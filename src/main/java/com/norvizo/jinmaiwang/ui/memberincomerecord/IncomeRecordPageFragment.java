/*
 * Shows one page of income records: a header with today's, yesterday's and last-30-days totals
 * above a paged list with pull-to-refresh and load-more. initView wires the refresh listener and
 * builds the adapter, header and empty view. initData then reads the page type, labels the header
 * and makes the first request, so the header TextViews must exist before initData runs. Every
 * request goes through getIncomeRecord, which records its kind in three flags. The response
 * callbacks read those flags to decide whether to hide the dialog, finish the refresh, or append,
 * replace or roll back the page.
 */
package com.norvizo.jinmaiwang.ui.memberincomerecord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMvpFragment;
import com.norvizo.jinmaiwang.bean.IncomeRecordBean;
import com.norvizo.jinmaiwang.util.ListUtils;
import com.norvizo.jinmaiwang.util.StringUtils;
import com.norvizo.jinmaiwang.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.jinmaiwang.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class IncomeRecordPageFragment extends BaseMvpFragment<IncomeRecordPagePresenter, IncomeRecordPageModel> implements IncomeRecordPageContract.IView {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;

    /**
     * Found in initHeaderView rather than bound, because the header is inflated separately and
     * added to the adapter.
     */
    private TextView mTvToday;
    private TextView mTvTodayAmount;
    private TextView mTvYesterday;
    private TextView mTvYesterdayAmount;
    private TextView mTvLast30Days;
    private TextView mTvLast30DaysAmount;

    /**
     * The kind of the latest request. getIncomeRecord sets all three together and
     * onGetIncomeRecord reads them, so a new request overwrites the previous one's kind.
     */
    private boolean mIsShowLoadingDialog;
    private boolean mIsPullToRefresh;
    private boolean mIsLoadMore;

    /**
     * Set from the "page_type" argument; it selects the header labels and is sent as type.
     */
    private int mPageType;//1.贡献，2.邀请

    private IncomeRecordPageAdapter mAdapter;
    /**
     * The adapter is built on this same list, so the callbacks change it in place and then notify
     * the adapter.
     */
    private List<IncomeRecordBean.ListBean> mDatas = new ArrayList<>();

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_income_record_page;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    public static IncomeRecordPageFragment newInstance(int pageType) {
        IncomeRecordPageFragment fragment = new IncomeRecordPageFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in initData.
        bundle.putInt("page_type", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh reloads page 1 without the loading dialog.
                getIncomeRecord(false, true, false);
            }
        });
        initRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without arguments the page type stays 0, the header labels are not set and no request is
        // made.
        if (getArguments() != null) {
            mPageType = getArguments().getInt("page_type");

            // Any type other than 1 gets the invite strings.
            mTvToday.setText(mPageType == 1 ? R.string.income_record_page_contribution_today : R.string.income_record_page_invite_today);
            mTvYesterday.setText(mPageType == 1 ? R.string.income_record_page_contribution_yesterday : R.string.income_record_page_invite_yesterday);
            mTvLast30Days.setText(mPageType == 1 ? R.string.income_record_page_contribution_last30days : R.string.income_record_page_invite_last30days);

            getIncomeRecord(true, false, false);
        }
    }

    private void initRecyclerView() {
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(mActivity);
        mRv.setLayoutManager(layoutManager);
        mAdapter = new IncomeRecordPageAdapter(mDatas);

        // Inflating with mRv as parent but without attaching keeps the layout params, because the
        // adapter adds the view itself as a header.
        View headView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_income_record_header, mRv, false);
        initHeaderView(headView);
        mAdapter.addHeaderView(headView);

        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_empty_income_record_page, mRv, false);
        mAdapter.setEmptyView(emptyView);//在设置空布局的时候，请务必要检查！是否需要对空布局设置点击等事件
        // With this on, the header stays visible above the empty view when the list has no rows.
        mAdapter.setHeaderAndEmpty(true);

        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        // Each load-more trigger requests the next page through the same method as refresh, using
        // the load-more flag.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getIncomeRecord(false, false, true);
            }
        }, mRv);
        mRv.setAdapter(mAdapter);
    }

    private void initHeaderView(View headerView) {
        mTvToday = headerView.findViewById(R.id.tv_income_record_today);
        mTvTodayAmount = headerView.findViewById(R.id.tv_income_record_today_amount);
        mTvYesterday = headerView.findViewById(R.id.tv_income_record_yesterday);
        mTvYesterdayAmount = headerView.findViewById(R.id.tv_income_record_yesterday_amount);
        mTvLast30Days = headerView.findViewById(R.id.tv_income_record_last30days);
        mTvLast30DaysAmount = headerView.findViewById(R.id.tv_income_record_last30days_amount);

        // Until the first response, the 30-day line shows zero_amount inside its template; the
        // today and yesterday amounts stay as laid out.
        mTvLast30DaysAmount.setText(getString(R.string.income_record_placeholder_last30days_amount, getString(R.string.zero_amount)));
    }

    /**
     * The initial load and a refresh reset mPage to 1, and a load-more increments it before the
     * call. If that load fails, onGetIncomeRecord decrements it again, so after page 3 fails mPage
     * returns to 2 and the next attempt asks for 3 again.
     */
    private void getIncomeRecord(boolean isShowLoadingDialog, boolean isPullToRefresh, boolean isLoadMore) {
        mIsShowLoadingDialog = isShowLoadingDialog;
        mIsPullToRefresh = isPullToRefresh;
        mIsLoadMore = isLoadMore;
        if (mPresenter != null) {
            if (isShowLoadingDialog) {
                mPage = 1;
                showLoadingDialog();
            }
            if (isPullToRefresh) {
                mPage = 1;
                // Load-more is off during a refresh so that no page request overwrites the
                // flags; the refreshed list (setNewData) or a failed refresh turns it back on.
                mAdapter.setEnableLoadMore(false);
            }
            if (isLoadMore) {
                mPage++;
                // Refresh is disabled while a page loads so a refresh cannot reset mPage
                // mid-request. onGetIncomeRecord turns it back on after success or failure.
                mSrl.setEnableRefresh(false);
            }
            mPresenter.getIncomeRecord(mPage, mPerPage, mPageType);
        } else {
            if (isPullToRefresh) {
                mSrl.finishRefresh(false);
            }
            if (isLoadMore) {
                mAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onGetIncome(IncomeRecordBean data) {
        // Each empty amount falls back to zero_amount before formatting, so a missing today total
        // reads as that string inside placeholder_yuan.
        mTvTodayAmount.setText(getString(R.string.placeholder_yuan, StringUtils.notEmpty(data.getTodayMoney()) ? data.getTodayMoney() : getString(R.string.zero_amount)));
        mTvYesterdayAmount.setText(getString(R.string.placeholder_yuan, StringUtils.notEmpty(data.getYesterdayMoney()) ? data.getYesterdayMoney() : getString(R.string.zero_amount)));
        mTvLast30DaysAmount.setText(getString(R.string.income_record_placeholder_last30days_amount, StringUtils.notEmpty(data.getThirtyDaysTotalMoney()) ? data.getThirtyDaysTotalMoney() : getString(R.string.zero_amount)));
    }

    @Override
    public void onGetIncomeRecord(boolean isRequestSuccess, List<IncomeRecordBean.ListBean> datas) {
        if (isRequestSuccess) {
            // A load-more appends. startPosition counts the header, so with one header, 20 rows
            // and 10 new ones, the insert covers adapter positions 21 to 30. An empty page ends
            // load-more instead.
            if (mIsLoadMore) {
                if (ListUtils.notEmpty(datas)) {
                    mAdapter.loadMoreComplete();

                    int startPosition = mAdapter.getHeaderLayoutCount() + mDatas.size();
                    int itemCount = datas.size();
                    mDatas.addAll(datas);
                    mAdapter.notifyItemRangeInserted(startPosition, itemCount);
                } else {
                    mAdapter.loadMoreEnd();
                }
                mSrl.setEnableRefresh(true);
            } else {
                if (mIsShowLoadingDialog) {
                    hideLoadingDialog();
                }
                if (mIsPullToRefresh) {
                    mSrl.finishRefresh(true);
                }
                // The initial load and a refresh replace the list, and an empty reply leaves it
                // cleared so the empty view shows. disableLoadMoreIfNotFullPage switches load-more
                // off when the first page does not fill the screen.
                mDatas.clear();
                if (ListUtils.notEmpty(datas)) {
                    mDatas.addAll(datas);
                    mAdapter.setNewData(mDatas);
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (mIsShowLoadingDialog) {
                hideLoadingDialog();
            }
            // A failed refresh keeps the old rows and turns load-more back on, since it was
            // switched off when the refresh began.
            if (mIsPullToRefresh) {
                mSrl.finishRefresh(false);
                mAdapter.setEnableLoadMore(true);
            }
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
                mPage--;
                mSrl.setEnableRefresh(true);
            }
        }
    }
}
