/*
 * Shows one tab of bulletin messages as a paged list with pull-to-refresh and load-more. Both
 * gestures go through getMessageList, which records the request kind in two flags, sets the page
 * and asks the presenter. The reply comes back in onGetMyMessage, which reads those flags to
 * append or replace rows. Refresh and load-more are switched off against each other while a
 * request runs.
 */
package com.norvizo.jinmaiwang.ui.mymessage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMutilStatusMvpFragment;
import com.norvizo.jinmaiwang.bean.MyMessageBean;
import com.norvizo.jinmaiwang.event.MessagePromptEvent;
import com.norvizo.jinmaiwang.util.ListUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BulletinContentFragment extends BaseMutilStatusMvpFragment<MessageContentPresenter,
        MessageContentModel> implements MessageContentContract.IView {

    @BindView(R.id.recyclerView)
    RecyclerView rvContentMessage;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout srlContentMessage;

    private String tabId;
    private List<MyMessageBean.DataBean> mDatas = new ArrayList<>();
    private BulletinContentAdapter mAdapter;
    private boolean mIsClickRefresh;//当前是否是手动刷新
    private boolean mIsLoadMore;//当前是否是加载更多

    /**
     * The tab id goes into the arguments Bundle under "tabId", is read back in initData, and is
     * then sent as the request's type parameter.
     */
    public static BulletinContentFragment newInstance(String tabId) {
        BulletinContentFragment fragment = new BulletinContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tabId", tabId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View getNormalView() {
        return srlContentMessage;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        srlContentMessage.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getMessageList(false, true, false);
            }
        });
        //初始化RecyclerVIew
        initRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // tabId must be set before autoRefresh because the refresh listener sends it with the
        // request; without arguments no first load starts.
        if (getArguments() != null) {
            tabId = getArguments().getString("tabId");
            srlContentMessage.autoRefresh();
        }
    }

    //初始化RecyclerView
    private void initRecyclerView() {
        rvContentMessage.setLayoutManager(mLinearLayoutManager);
        mAdapter = new BulletinContentAdapter(mDatas);
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_empty_my, rvContentMessage, false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(mLoadMoreView);
        mAdapter.setOnLoadMoreListener(() ->
                getMessageList(false, false, true), rvContentMessage);

        rvContentMessage.setAdapter(mAdapter);
    }

    /**
     * Exactly one of the three flags is true at each call in this class. Two of them are kept in
     * fields because onGetMyMessage arrives later and must know which request it answers.
     */
    private void getMessageList(boolean isClickRefresh, boolean isPullRefresh, boolean isLoadMore) {
        mIsClickRefresh = isClickRefresh;
        mIsLoadMore = isLoadMore;
        // With no presenter the request cannot be sent, so the pending refresh or load-more is
        // closed as failed instead of spinning.
        if (mPresenter == null) {
            if (isPullRefresh) {
                srlContentMessage.finishRefresh(false);
            }
            if (isLoadMore) {
                mAdapter.loadMoreFail();
            }
            return;
        }
        if (isClickRefresh) {
            mPage = 1;
            showLoadingDialog();
        }
        if (isPullRefresh) {
            mPage = 1;
            // Load-more is off during a refresh so that no page request overwrites the flags; the
            // refreshed list (setNewData) or a failed refresh turns it back on.
            mAdapter.setEnableLoadMore(false);
        }
        // Load-more moves to the next page, for example from 2 to 3, and pull-to-refresh stays off
        // until the reply so a refresh cannot reset the page mid-request.
        if (isLoadMore) {
            mPage++;
            srlContentMessage.setEnableRefresh(false);
        }
        mPresenter.requestMyMessage(tabId, mPage + "");
    }

    @Override
    public void onGetMyMessage(boolean isSuccess, List<MyMessageBean.DataBean> beanList) {
        if (isSuccess) {
            // Each successful load of either kind posts MessagePromptEvent; MessageContentFragment
            // subscribes to it and auto-refreshes its own list.
            EventBus.getDefault().post(new MessagePromptEvent());//消息通知页面小红点处理事件

            if (mIsLoadMore) {
                if (ListUtils.notEmpty(beanList)) {
                    mAdapter.loadMoreComplete();
                    // Adapter positions count header views first, so new rows start after headers
                    // plus existing items: with 1 header and 10 items, 5 new rows are inserted at
                    // positions 11 to 15.
                    int startPos = mAdapter.getHeaderLayoutCount() + mDatas.size();
                    int itemCount = beanList.size();
                    mDatas.addAll(beanList);
                    mAdapter.notifyItemRangeInserted(startPos, itemCount);
                } else {
                    mAdapter.loadMoreEnd();
                }
                srlContentMessage.setEnableRefresh(true);
            } else {
                if (mIsClickRefresh)
                    hideLoadingDialog();
                else
                    srlContentMessage.finishRefresh(true);
                // A refresh replaces the list; when the reply is empty, mDatas stays empty and the
                // empty view from initRecyclerView shows after the full redraw.
                mDatas.clear();
                if (ListUtils.notEmpty(beanList)) {
                    mDatas.addAll(beanList);
                    mAdapter.setNewData(mDatas);
                    // If the first page does not fill the screen, load-more is switched off
                    // because there is nothing to scroll to.
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {// 请求失败
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
                // The failed page is handed back, so the next load-more retries the same page
                // number.
                mPage--;
                srlContentMessage.setEnableRefresh(true);
            } else {
                if (mIsClickRefresh)
                    hideLoadingDialog();
                else {
                    srlContentMessage.finishRefresh(false);
                    mAdapter.setEnableLoadMore(true);
                }
            }
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_content_my_message;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }
}
