/*
 * Shows one tab of messages as a paged list with pull-to-refresh and load-more, built the same way
 * as the bulletin tab. getMessageList records the request kind in two flags, moves the page and
 * calls the presenter. onGetMyMessage then uses those flags to append rows, replace them, or undo
 * a failed page. The list also reloads when a MessagePromptEvent arrives and when a
 * TO_MESSAGE_DETAIL result returns OK. This tab posts no event after loading.
 */
package com.norvizo.jinmaiwang.ui.mymessage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageContentFragment extends BaseMutilStatusMvpFragment<MessageContentPresenter,
        MessageContentModel> implements MessageContentContract.IView {

    @BindView(R.id.recyclerView)
    RecyclerView rvContentMessage;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout srlContentMessage;

    private String tabId;
    private List<MyMessageBean.DataBean> mDatas = new ArrayList<>();
    private MessageContentAdapter mAdapter;
    private boolean mIsClickRefresh;//当前是否是手动刷新
    private boolean mIsLoadMore;//当前是否是加载更多

    /**
     * Request code checked in onActivityResult; only a RESULT_OK reply with this code triggers a
     * reload.
     */
    private final int TO_MESSAGE_DETAIL = 1000;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription spans onCreate to onDestroy; BulletinContentFragment posts this event
        // after each successful load.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessagePromptEvent(MessagePromptEvent event) {
        // Runs on the main thread as the annotation asks, and reloads from page 1 through the
        // refresh listener.
        srlContentMessage.autoRefresh();
    }

    public static MessageContentFragment newInstance(String tabId) {
        MessageContentFragment fragment = new MessageContentFragment();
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
                // Pull refresh and autoRefresh both land here and reload from page 1.
                getMessageList(false, true, false);
            }
        });
        //初始化RecyclerVIew
        initRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // tabId is read before autoRefresh because the refresh sends it as the request type; with
        // no arguments nothing loads.
        if (getArguments() != null) {
            tabId = getArguments().getString("tabId");
            srlContentMessage.autoRefresh();
        }
    }

    //初始化RecyclerView
    private void initRecyclerView() {
        rvContentMessage.setLayoutManager(mLinearLayoutManager);
        mAdapter = new MessageContentAdapter(mDatas);
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_empty_my, rvContentMessage, false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(mLoadMoreView);
        mAdapter.setOnLoadMoreListener(() ->
                getMessageList(false, false, true), rvContentMessage);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        rvContentMessage.setAdapter(mAdapter);
    }

    /**
     * Each caller in this class sets exactly one flag. Two flags are saved because onGetMyMessage,
     * arriving later, needs to know which request it answers.
     */
    private void getMessageList(boolean isClickRefresh, boolean isPullRefresh, boolean isLoadMore) {
        mIsClickRefresh = isClickRefresh;
        mIsLoadMore = isLoadMore;
        // Without a presenter nothing can be sent, so the refresh or load-more already started is
        // ended as failed.
        if (mPresenter == null) {
            if (isPullRefresh) {
                srlContentMessage.finishRefresh(false);
            }
            if (isLoadMore) {
                mAdapter.loadMoreFail();
            }
            return;
        }
        // A click refresh restarts at page 1 behind a loading dialog, which onGetMyMessage hides
        // on success or failure.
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
        // Load-more steps the page, for example from 3 to 4, and blocks pull-to-refresh until the
        // reply so the page cannot be reset mid-request.
        if (isLoadMore) {
            mPage++;
            srlContentMessage.setEnableRefresh(false);
        }
        mPresenter.requestMyMessage(tabId, mPage + "");
    }

    @Override
    public void onGetMyMessage(boolean isSuccess, List<MyMessageBean.DataBean> beanList) {
        if (isSuccess) {
            if (mIsLoadMore) {
                if (ListUtils.notEmpty(beanList)) {
                    mAdapter.loadMoreComplete();
                    // The inserted range begins after header views plus current items: 0 headers
                    // and 20 items put 10 new rows at positions 20 to 29.
                    int startPos = mAdapter.getHeaderLayoutCount() + mDatas.size();
                    int itemCount = beanList.size();
                    mDatas.addAll(beanList);
                    mAdapter.notifyItemRangeInserted(startPos, itemCount);
                } else {
                    mAdapter.loadMoreEnd();
                }
                // Refresh is re-enabled here and in the failure branch, matching the disable in
                // getMessageList.
                srlContentMessage.setEnableRefresh(true);
            } else {
                if (mIsClickRefresh)
                    hideLoadingDialog();
                else
                    srlContentMessage.finishRefresh(true);
                // A refresh clears the old rows; an empty reply leaves the list empty so the empty
                // view appears.
                mDatas.clear();
                if (ListUtils.notEmpty(beanList)) {
                    mDatas.addAll(beanList);
                    mAdapter.setNewData(mDatas);
                    // A first page too short to fill the screen switches load-more off.
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {// 请求失败
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
                // Undoes the increment from getMessageList so a retry asks for the same page.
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
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == TO_MESSAGE_DETAIL) {
            srlContentMessage.autoRefresh();
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_content_my_message;
    }

    @Override
    public boolean isLazyFragment() {
        // Returns false where the bulletin tab returns true.
        return false;
    }
}
