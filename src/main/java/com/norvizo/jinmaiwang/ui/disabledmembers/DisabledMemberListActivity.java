/*
 * Shows banned members in a pull-to-refresh list that loads further pages at the end. initView
 * wires pull-to-refresh and the adapter's load-more to getMemberLists. getMemberLists records the
 * request kind in mIsShowLoadingDialog and mIsLoadMore, moves the inherited mPage counter and asks
 * the presenter for that page. The presenter answers through onGetDisabledMemberList, which reads
 * the same flags to append or replace rows and to close the matching dialog, spinner or footer.
 * Without a login no list is requested and pull-to-refresh is turned off.
 */
package com.norvizo.jinmaiwang.ui.disabledmembers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMutilStatusMvpActivity;
import com.norvizo.jinmaiwang.bean.DisabledMemberInfo;
import com.norvizo.jinmaiwang.util.DeviceUtils;
import com.norvizo.jinmaiwang.util.ListUtils;
import com.norvizo.jinmaiwang.util.LoginUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 封禁的成员列表
 */
public class DisabledMemberListActivity extends BaseMutilStatusMvpActivity<DisabledMemberListPresenter, DisabledMemberListModel>
        implements DisabledMemberListContract.IView {

    @BindView(R.id.tv_action_bar_title)
    TextView tvActionBarTitle;
    @BindView(R.id.srl_member_list)
    SmartRefreshLayout srlMemberList;
    @BindView(R.id.rv_member_list)
    RecyclerView rvMemberList;
    /**
     * Kind of the latest request, set by getMemberLists and read when its response arrives. Only
     * one kind is tracked at a time, so refresh and load-more each lock the other out while
     * pending.
     */
    private boolean mIsLoadMore;
    private boolean mIsShowLoadingDialog;

    /**
     * The adapter is built over this list, so rows appended here and announced with
     * notifyItemRangeInserted appear without the data being replaced.
     */
    private List<DisabledMemberInfo> memberList = new ArrayList<>();
    private DisabledMemberListAdapter memberListAdapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_member_list;
    }

    @Override
    protected View getNormalView() {
        return null;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();

        tvActionBarTitle.setText(R.string.mine_violation_apprentices);

        srlMemberList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getMemberLists(false, true, false);
            }
        });
        initRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (LoginUtils.isLogin()) {
            getMemberLists(true, false, false);

        } else {
            srlMemberList.setEnableRefresh(false);
        }
    }

    // 请求封禁成员列表（首次加载 / 下拉刷新 / 加载更多）
    public void getMemberLists(boolean isShowLoadingDialog, boolean isPullToRefresh, boolean isLoadMore) {
        mIsShowLoadingDialog = isShowLoadingDialog;
        mIsLoadMore = isLoadMore;
        // With no presenter nothing is requested, so any spinner or load-more footer the caller
        // started is ended as failed at once.
        if (mPresenter == null) {
            // 如果没有初始化 Presenter，不往下执行
            if (isPullToRefresh) {
                // 如果是下拉刷新，结束刷新（无论请求成功与否，都应该关闭刷新状态）
                srlMemberList.finishRefresh(false);
            }
            if (isLoadMore) {
                // 如果是加载更多，加载失败（无论请求成功与否，都应该关闭加载更多状态）
                memberListAdapter.loadMoreFail();
            }
            return;
        }
        // The first load, shown with a dialog, also starts from page 1.
        if (isShowLoadingDialog) {
            mPage = 1;
            showLoadingDialog();
        }
        if (isPullToRefresh) {
            // 如果是下拉刷新，将页码重置为 1
            mPage = 1;
            // Load-more is off during a refresh so that no page request overwrites the flags; the
            // refreshed list (setNewData) or a failed refresh turns it back on.
            memberListAdapter.setEnableLoadMore(false);
        }
        // Example: with pages 1 and 2 shown, mPage becomes 3 and page 3 is requested; a failed
        // response sets it back to 2, so the next attempt asks for page 3 again.
        if (isLoadMore) {
            // 如果是加载更多，在请求回调成功之前禁止刷新
            mPage++;
            srlMemberList.setEnableRefresh(false);
        }
        mPresenter.getDisabledMemberList(mPage);
    }

    private void initRecyclerView() {
        rvMemberList.setLayoutManager(mLinearLayoutManager);
        memberListAdapter = new DisabledMemberListAdapter(memberList);
        // Inflated with the list as parent but not attached; the adapter shows it while it has no
        // rows.
        View view = LayoutInflater.from(this).inflate(R.layout.empty_view_common, rvMemberList, false);
        memberListAdapter.setEmptyView(view);
        memberListAdapter.setLoadMoreView(mLoadMoreView);
        // Passing rvMemberList lets the adapter fire this listener when the list is scrolled to
        // its last row.
        memberListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getMemberLists(false, false, true);
            }
        }, rvMemberList);
        memberListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        rvMemberList.setAdapter(memberListAdapter);
    }

    /**
     * A successful load-more appends rows or marks the end, and a successful first load or refresh
     * replaces the list. A failure ends the matching UI state and leaves the rows as they are.
     */
    @Override
    public void onGetDisabledMemberList(boolean isRequestSuccess, List<DisabledMemberInfo> lists) {
        if (isRequestSuccess) {
            // 请求成功
            if (mIsLoadMore) {
                // 如果之前是加载更多导致的请求
                if (ListUtils.notEmpty(lists)) {
                    // 如果加载的数据不为空
                    // 说明加载的是更多的数据
                    // 那么将加载状态改为加载完毕（由于 Adapter 的特性，可以继续加载更；否则无法再继续加载更多）
                    memberListAdapter.loadMoreComplete();
                    // 从 List 集合的尾部继续添加数据
                    int positionStart = memberListAdapter.getHeaderLayoutCount() + memberList.size(); // 这里的 positionStart 指的是加载更多开始添加数据的起始位置(因为有 HeaderView,因此 Header 的数量也计算在内)
                    int itemCount = lists.size(); // 这里的 itemCount 指的是插入数据的数量（该数量不受 HeaderView 的影响，因此与 Header 的数量无关）
                    // Both numbers are read before addAll because memberList.size() grows; e.g.
                    // with no header and 20 rows shown, 10 new rows give positionStart 20 and
                    // itemCount 10.
                    memberList.addAll(lists);
                    // The new rows are reported as inserted after the rows already shown.
                    memberListAdapter.notifyItemRangeInserted(positionStart, itemCount); // positionStart:为第一条新增的数据位置；itemCount:为新增的数据个数
                } else {
                    // 此时没有更多数据
                    memberListAdapter.loadMoreEnd();
                }
                srlMemberList.setEnableRefresh(true);
            } else {
                // A first load shows the dialog and a pull-to-refresh shows the header spinner, so
                // only the one that was started is closed.
                if (mIsShowLoadingDialog) {
                    hideLoadingDialog();
                } else {
                    srlMemberList.finishRefresh(true);
                }
                // 如果之前不是加载更多导致的请求
                memberList.clear();
                // On null or empty data memberList stays cleared, and notifyDataSetChanged below
                // lets the empty view show.
                if (ListUtils.notEmpty(lists)) {
                    // 将数据添加到 List 集合
                    memberList.addAll(lists);
                    // 设置适配器列表数据
                    memberListAdapter.setNewData(memberList);
                    // Turns load-more off when the first page does not fill the screen, so a short
                    // list does not request page 2 by itself.
                    memberListAdapter.disableLoadMoreIfNotFullPage();
                }
                memberListAdapter.notifyDataSetChanged();
            }
        } else {
            // 请求失败
            if (mIsLoadMore) {
                // 如果之前是加载更多导致的请求
                // 将加载状态改为失败
                memberListAdapter.loadMoreFail();
                // 因为请求失败，因此要将页码数还原到请求之前
                mPage--;
                srlMemberList.setEnableRefresh(true);
            } else {
                if (mIsShowLoadingDialog) {
                    hideLoadingDialog();
                } else {
                    srlMemberList.finishRefresh(false);
                    memberListAdapter.setEnableLoadMore(true);
                }
            }
        }
    }
}
