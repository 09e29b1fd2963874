/*
 * Shows the user's upload history as a paged list with pull-to-refresh and load-more. A refresh
 * calls getList(false), which resets mPage to 1; reaching the end of the list calls getList(true),
 * which advances it. Both go to the presenter, whose answer comes back in onGetList. mIsLoadMore
 * is set on each request and tells onGetList whether to replace mDatas or append to it, so only
 * one request may run at a time. The code keeps that rule by turning off the other gesture while a
 * request runs. mDatas is the list the adapter displays, so it is changed in place and then
 * followed by adapter notifications.
 */
package com.norvizo.jinmaiwang.ui.uploadhistory;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMvpActivity;
import com.norvizo.jinmaiwang.bean.UploadHistoryBean;
import com.norvizo.jinmaiwang.event.UploadHistoryBackEvent;
import com.norvizo.jinmaiwang.util.ActivityManagers;
import com.norvizo.jinmaiwang.util.DeviceUtils;
import com.norvizo.jinmaiwang.util.ListUtils;
import com.norvizo.jinmaiwang.util.ViewUtils;
import com.norvizo.jinmaiwang.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.jinmaiwang.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 上传记录
 *
 * @see UploadHistoryPresenter
 * @see UploadHistoryModel
 */
public class UploadHistoryActivity extends BaseMvpActivity<UploadHistoryPresenter, UploadHistoryModel> implements UploadHistoryContract.IView, View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRv;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;

    @BindView(R.id.tv_upload_history_upload)
    TextView mTvUpload;

    private UploadHistoryAdapter mAdapter;

    private List<UploadHistoryBean> mDatas = new ArrayList<>();
    private boolean mIsLoadMore;

    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy so subscribers learn that this screen is closing.
        EventBus.getDefault().post(new UploadHistoryBackEvent());
        super.onDestroy();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_upload_history;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mTvUpload.setOnClickListener(this);

        // Every pull, including the one started by autoRefresh in initData, requests the first
        // page.
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getList(false);
            }
        });
        initRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        setActionBarTitle(R.id.tv_action_bar_title, R.string.upload_history_title);

        if (getIntent().getExtras() != null) {
            int from = getIntent().getExtras().getInt("from");
            // from == 1 shows the upload entry. Any other value, or a missing key (read as 0),
            // hides it.
            ViewUtils.setVisibleOrGone(mTvUpload, from == 1);
        }

        // Shows the refresh animation and, through the listener set in initView, sends the first
        // getList(false).
        mSrl.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_upload_history_upload:
                ActivityManagers.startUploadArticle(mContext);
                break;

            default:
                break;
        }
    }

    private void initRecyclerView() {
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(mContext);
        mRv.setLayoutManager(layoutManager);
        // The adapter is built on mDatas itself, so later changes to mDatas show up only after a
        // notify call.
        mAdapter = new UploadHistoryAdapter(mDatas);

        // Inflated with mRv as parent but not attached, so its layout params suit the list; the
        // adapter shows it while the list is empty.
        View emptyView = getLayoutInflater().inflate(R.layout.view_empty_upload_history, mRv, false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a position past the end of mDatas; only items in state 1 open the
                // detail page, and clicks on other states do nothing.
                if (ListUtils.notEmpty(mDatas) && mDatas.size() > position) {
                    if (mDatas.get(position).getState() == 1) {
                        ActivityManagers.startNewsDetail(mContext, mDatas.get(position).getId(), mDatas.get(position).getJumpUrl());
                    }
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
     * Requests the first page on refresh, or the next page when loading more.
     *
     * @param isLoadMore whether the next page is requested
     */
    public void getList(boolean isLoadMore) {
        // Stored first so that onGetList, and the early failure path below, treat the answer as
        // the matching kind of request.
        this.mIsLoadMore = isLoadMore;
        // Without a presenter no request is sent, so the pending refresh or load-more footer is
        // closed as failed right away.
        if (mPresenter == null) {
            if (isLoadMore) {
                mAdapter.loadMoreFail();
            } else {
                mSrl.finishRefresh(false);
            }
            return;
        }

        if (isLoadMore) {
            // Refresh is off while a page loads, since a refresh would reset mPage and mIsLoadMore
            // under it; onGetList turns it back on. For example, with page 2 shown mPage becomes
            // 3, and a failure steps it back to 2.
            mSrl.setEnableRefresh(false);
            mPage++;
        } else {
            mPage = 1;
            // Load-more is off during a refresh so that no page request overwrites the flags; the
            // refreshed list (setNewData) or a failed refresh turns it back on.
            mAdapter.setEnableLoadMore(false);
        }
        mPresenter.getList(mPage);
    }

    @Override
    public void onGetList(boolean isRequestSuccess, List<UploadHistoryBean> datas) {
        if (isRequestSuccess) {
            if (mIsLoadMore) {
                if (ListUtils.notEmpty(datas)) {
                    mAdapter.loadMoreComplete();
                    int headerLayoutCount = mAdapter.getHeaderLayoutCount();
                    int startPosition = mDatas.size() + headerLayoutCount; // 需要考虑头布局对position的影响
                    // For example, with 20 rows, no header and 10 new items, the insertion starts
                    // at adapter position 20 with a count of 10.
                    int size = datas.size();
                    mDatas.addAll(datas);
                    mAdapter.notifyItemRangeInserted(startPosition, size);
                } else {
                    // An empty page means there is no more data, so the footer shows its end state
                    // and stops further load-more requests.
                    mAdapter.loadMoreEnd();
                }
                mSrl.setEnableRefresh(true);
            } else {
                mSrl.finishRefresh(true);
                // Cleared even when the new page is empty, so an empty result shows the empty view
                // rather than old rows.
                mDatas.clear();
                if (ListUtils.notEmpty(datas)) {
                    mDatas.addAll(datas);
                    mAdapter.setNewData(mDatas);
                    // If the first page does not fill the screen, load-more is turned off so that
                    // it does not fire at once.
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
                // Undoes the increment from getList so that a retry asks for the same page again.
                mPage--;
                mSrl.setEnableRefresh(true);
            } else {
                mSrl.finishRefresh(false);
                mAdapter.setEnableLoadMore(true);
            }
        }

    }

}
