/*
 * Builds the team screen: a header with contribution totals, a banner, invite buttons and two
 * tabs, above a single list whose rows depend on the selected tab. Each private get method checks
 * the presenter (and, for some, login), then calls mPresenter; the matching on callback from
 * TeamMemberContract.IView rebuilds mDatas as typed rows for FriendMemberAdapter. Fields set when
 * a request starts, chiefly mSelectedTabIndex, mIsShowLoadingDialog, mIsLoadMore and mInviteType,
 * are read again when the response arrives. They decide whether to hide the loading dialog or stop
 * the refresh spinner, whether to replace or append rows, and how to share. Sharing runs invite,
 * then onInvite, then getWxAppId, then onGetWxAppId, then shareWebpageToWx. Login events from
 * EventBus reload the screen.
 */
package com.norvizo.jinmaiwang.ui.mainteammember;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMvpFragment;
import com.norvizo.jinmaiwang.bean.BannerBean;
import com.norvizo.jinmaiwang.bean.FriendBean;
import com.norvizo.jinmaiwang.bean.InviteBean;
import com.norvizo.jinmaiwang.bean.MemberDetailBean;
import com.norvizo.jinmaiwang.bean.RewardRulesBean;
import com.norvizo.jinmaiwang.bean.TeamMemberContributionBean;
import com.norvizo.jinmaiwang.bean.WXAppIdBean;
import com.norvizo.jinmaiwang.dialog.CommonDialogFragment2;
import com.norvizo.jinmaiwang.dialog.MemberDetailDialogFragment;
import com.norvizo.jinmaiwang.dialog.ThirdAppDialogFragment;
import com.norvizo.jinmaiwang.event.PhoneLoginEvent;
import com.norvizo.jinmaiwang.event.WXLoginEvent;
import com.norvizo.jinmaiwang.ui.incomedetail.IncomeDetailActivity;
import com.norvizo.jinmaiwang.ui.invite.InviteDialogFragment2;
import com.norvizo.jinmaiwang.ui.main.MainActivity;
import com.norvizo.jinmaiwang.util.ActivityManagers;
import com.norvizo.jinmaiwang.util.ClipboardUtils;
import com.norvizo.jinmaiwang.util.FastClickUtils;
import com.norvizo.jinmaiwang.util.ImageLoader;
import com.norvizo.jinmaiwang.util.ListUtils;
import com.norvizo.jinmaiwang.util.LoginUtils;
import com.norvizo.jinmaiwang.util.ScreenUtils;
import com.norvizo.jinmaiwang.util.SizeUtils;
import com.norvizo.jinmaiwang.util.StringUtils;
import com.norvizo.jinmaiwang.util.ToastUtil;
import com.norvizo.jinmaiwang.util.ViewUtils;
import com.norvizo.jinmaiwang.widget.banner.BannerImageLoader;
import com.norvizo.jinmaiwang.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.jinmaiwang.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.norvizo.jinmaiwang.wx.ThirdAppUtils;
import com.norvizo.jinmaiwang.wx.WxUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamMemberFragment extends BaseMvpFragment<TeamMemberPresenter, TeamMemberModel> implements TeamMemberContract.IView, View.OnClickListener {

    /**
     * Both views are injected by ButterKnife from fragment_team, and initView reads them straight
     * away.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * These header views come from findViewById in initHeaderView, not from ButterKnife, so they
     * stay null until initRecyclerView has run; onGetContribution, onGetBanner and setTabSelected
     * all rely on that.
     */
    private TextView mTvTotalContributionAmount;
    private TextView mTvTabMakeMoney;
    private ImageView mIvTabMakeMoneyIndicator;
    private TextView mTvTabFriends;
    private ImageView mIvTabFriendsIndicator;
    private TextView mTvTodayContributionAmount;
    private TextView mTvYesterdayContributionAmount;
    private Banner mBanner;
    private FriendMemberAdapter mAdapter;
    /**
     * Backing list for the banner; the click handler indexes into it by position, so onGetBanner
     * refills this same instance.
     */
    private List<BannerBean> mBannerList = new ArrayList<>();
    /**
     * True only while a load-more page request is in flight; onGetFriends uses it to append rather
     * than replace and, on failure, to step mPage back.
     */
    private boolean mIsLoadMore;
    /**
     * Shared by both tabs' requests and overwritten by each new one, so a callback uses the value
     * of the latest request.
     */
    private boolean mIsShowLoadingDialog;
    /**
     * One row list shared by both tabs; the adapter is built on this instance and setNewData is
     * passed it again, so clearing it and notifying updates what is shown.
     */
    private List<FriendBean.ListBean.DataBean> mDatas = new ArrayList<>();
    private InviteBean mInviteBean;
    /**
     * Set by invite from onClick (1 WeChat friends, 3 Moments, 4 copy link) and read later in
     * onInvite and shareWebpageToWx.
     */
    private int mInviteType;
    /**
     * Starts at -1 so the first setTabSelected(0) in initData is not dropped by the same-tab
     * guard.
     */
    private int mSelectedTabIndex = -1;

    public static TeamMemberFragment newInstance() {
        return new TeamMemberFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so the two login subscribers
        // are delivered on the main thread for the fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneLoginEvent(PhoneLoginEvent event) {
        onLoginEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXLoginEvent(WXLoginEvent event) {
        onLoginEvent();
    }

    /**
     * Non-members get no reload. Otherwise contribution, banner and the open tab are refetched
     * with no dialog, so the callbacks finish the refresh layout instead of hiding a dialog.
     */
    private void onLoginEvent() {
        if (!LoginUtils.isMember()) {
            return;
        }
        getContribution();
        getBanner();
        if (mSelectedTabIndex == 0) {
            getRewardRules(false, true);
        } else if (mSelectedTabIndex == 1) {
            getFriends(false, true, false);
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_team;
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    public void initView(@Nullable View view) {
        super.initView(view);

        // Pull to refresh reloads the header data and the open tab. On the friends tab while
        // logged out no request is sent, so the spinner is closed here or it would never stop.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getContribution();
                getBanner();
                if (mSelectedTabIndex == 0) {
                    getRewardRules(false, true);
                } else if (mSelectedTabIndex == 1) {
                    if (LoginUtils.isLogin()) {
                        getFriends(false, true, false);
                    } else {
                        mRefreshLayout.finishRefresh();
                    }
                }
            }
        });

        // The list is built after the refresh listener is set, and initHeaderView inside it fills
        // the header fields used by every later callback.
        initRecyclerView();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Selecting tab 0 loads the reward rules with a loading dialog; because mSelectedTabIndex
        // starts at -1 this always fires.
        getContribution();
        getBanner();
        setTabSelected(0);
    }


    @Override
    public void onClick(View view) {
        // Only the invite and tab views have cases; the contribution amounts and labels also route
        // here but match none of them.
        switch (view.getId()) {
            case R.id.tv_invite_wx_friends:
                invite(1);
                break;
            case R.id.tv_invite_qrcode:
                ActivityManagers.startShowImageInvite(mActivity);
                break;
            case R.id.tv_invite_wx_moments:
                invite(3);
                break;
            case R.id.tv_invite_link:
                invite(4);
                break;
            case R.id.tv_team_member_tab_makemoney:
                setTabSelected(0);
                break;
            case R.id.tv_team_member_tab_friends:
                setTabSelected(1);
                break;
        }
    }

    private void initRecyclerView() {
        WrapLinearLayoutManager linearLayoutManager = new WrapLinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new FriendMemberAdapter(mDatas);
        // The header is inflated with the RecyclerView as parent but not attached, so it gets
        // RecyclerView layout params before addHeaderView adds it as the adapter header.
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_team_member_header, mRecyclerView, false);
        initHeaderView(headerView);
        mAdapter.addHeaderView(headerView);

        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        //加载更多
        mAdapter.setOnLoadMoreListener(() -> {
            // Paging exists only on the friends tab; on the make-money tab the footer is ended at
            // once so it stops asking.
            if (mSelectedTabIndex == 1) {
                getFriends(false, false, true);
            } else {
                mAdapter.loadMoreEnd();
            }
        }, mRecyclerView);

        //item点击事件
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Item clicks open member details only on the friends tab and only for rows of type
            // TYPE_FRIEND, the friend rows built in onGetFriends. The summary, empty and not-shown
            // rows are ignored. FastClickUtils drops repeated taps so detail requests and dialogs
            // are not stacked.
            if (mSelectedTabIndex != 1) {
                return;
            }
            if (!FastClickUtils.isNotFastClick()) {
                return;
            }
            if (mAdapter.getItem(position).getItemType() != FriendMemberAdapter.TYPE_FRIEND) {
                return;
            }
            showLoadingDialog();

            FriendBean.ListBean.DataBean dataBean = mAdapter.getItem(position);
            // The level flag goes to the presenter, which passes it and the row back to
            // onMemberDetail to choose the dialog layout.
            if (TextUtils.equals(dataBean.getType(), "1")) {//一级好友
                mPresenter.getMemberDetail(true, dataBean);
            } else {
                mPresenter.getMemberDetail(false, dataBean);
            }
        });

        //item子控件点击
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // These child ids belong to the make-money row: one opens income details, the other
            // switches MainActivity to its home tab when hosted there.
            switch (view.getId()) {
                case R.id.make_money_btn_register_detail:
                    startActivity(IncomeDetailActivity.class);
                    break;
                case R.id.make_money_btn_articles_share:
                    if(getActivity() instanceof MainActivity){
                        ((MainActivity) getActivity()).showHomeFragment();
                    }
                    break;
            }
        });

        mRecyclerView.setAdapter(mAdapter);
    }

    private void initHeaderView(View headerView) {
        ImageView ivTeamContributionBg = headerView.findViewById(R.id.iv_team_contribution_bg);
        View viewStatusBar = headerView.findViewById(R.id.view_status_bar);
        mTvTotalContributionAmount = headerView.findViewById(R.id.tv_team_member_contribution_total_amount);//未提现贡献
        TextView tvTotalContributionLabel = headerView.findViewById(R.id.tv_team_member_contribution_total);//未提现贡献
        mTvTodayContributionAmount = headerView.findViewById(R.id.tv_team_member_contribution_today_amount);//今日贡献
        TextView tvTodayContributionLabel = headerView.findViewById(R.id.tv_team_member_contribution_today);//今日贡献
        mTvYesterdayContributionAmount = headerView.findViewById(R.id.tv_team_member_contribution_yestertoday_amount);//昨日贡献
        TextView tvYesterdayContributionLabel = headerView.findViewById(R.id.tv_team_member_contribution_yestertoday);//昨日贡献
        TextView tvInviteWxFriends = headerView.findViewById(R.id.tv_invite_wx_friends);
        TextView tvInviteQrcode = headerView.findViewById(R.id.tv_invite_qrcode);
        TextView tvInviteWxMoments = headerView.findViewById(R.id.tv_invite_wx_moments);
        TextView tvInviteLink = headerView.findViewById(R.id.tv_invite_link);
        mBanner = headerView.findViewById(R.id.banner);
        mTvTabMakeMoney = headerView.findViewById(R.id.tv_team_member_tab_makemoney);
        mIvTabMakeMoneyIndicator = headerView.findViewById(R.id.iv_team_member_tab_makemoney_indicator);
        mTvTabFriends = headerView.findViewById(R.id.tv_team_member_tab_friends);
        mIvTabFriendsIndicator = headerView.findViewById(R.id.iv_team_member_tab_friends_indicator);

        mTvTotalContributionAmount.setOnClickListener(this);
        tvTotalContributionLabel.setOnClickListener(this);
        mTvTodayContributionAmount.setOnClickListener(this);
        tvTodayContributionLabel.setOnClickListener(this);
        mTvYesterdayContributionAmount.setOnClickListener(this);
        tvYesterdayContributionLabel.setOnClickListener(this);
        tvInviteWxFriends.setOnClickListener(this);
        tvInviteWxMoments.setOnClickListener(this);
        tvInviteQrcode.setOnClickListener(this);
        tvInviteLink.setOnClickListener(this);
        mTvTabMakeMoney.setOnClickListener(this);
        mTvTabFriends.setOnClickListener(this);

        // The spacer takes the status bar height, and the background is 255dp plus that height.
        // For example, at density 3 with a 72px status bar it is 765 + 72 = 837px tall.
        ViewUtils.setHeight(viewStatusBar, ScreenUtils.getStatusBarHeight());
        ViewUtils.setHeight(ivTeamContributionBg, SizeUtils.dp2px(255f) + ScreenUtils.getStatusBarHeight());

        initBanner();
    }

    private void initBanner() {
        mBanner.setIndicatorGravity(6)
                .setImageLoader(new BannerImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // Only BannerBean items load an image, with the default banner placeholder
                        // while loading and on error; any other object leaves the ImageView
                        // unchanged.
                        if (path instanceof BannerBean) {
                            BannerBean bannerBean = (BannerBean) path;
                            ImageLoader.load(context, bannerBean.getPath(), R.drawable.placeholder_banner_default_image, R.drawable.placeholder_banner_default_image, imageView);
                        }
                    }

                }).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position is checked against mBannerList because a refresh may have shrunk or
                // emptied the list after the banner last rendered.
                if (!ListUtils.notEmpty(mBannerList) || mBannerList.size() <= position || mBannerList.get(position) == null) {
                    return;
                }
                BannerBean bean = mBannerList.get(position);
                int bannerType = bean.getAction_code();
                String url = bean.getUrl();
                switch (bannerType) {
                    case 1001://网页
                        if (StringUtils.notEmpty(url)) {
                            ActivityManagers.startCommonWeb(mActivity, 1003, url);
                        }
                        break;
                    case 1002://跳转主页面标签
                        // For action 1002 the url holds a tab code: "1001" shows home and "1003"
                        // shows mine; other codes, or a host that is not MainActivity, do nothing.
                        if (!StringUtils.notEmpty(url)) {
                            return;
                        }
                        if (getActivity() != null && getActivity() instanceof MainActivity) {
                            MainActivity activity = (MainActivity) getActivity();
                            switch (url) {
                                case "1001":
                                    activity.showHomeFragment();
                                    break;
                                case "1003":
                                    activity.showMineFragment();
                                    break;
                            }
                        }
                        break;
                    case 1003://邀请
                        showInviteDialog();
                        break;
                }
            }
        });
    }

    /**
     * Reselecting the current tab is ignored. Otherwise the tab colours and indicators are set,
     * and the old rows are cleared and notified at once so they never show under the new tab
     * before its data arrives.
     */
    private void setTabSelected(int selectedTabIndex) {
        if (selectedTabIndex == mSelectedTabIndex) {
            return;
        }

        mSelectedTabIndex = selectedTabIndex;

        mTvTabMakeMoney.setTextColor(ContextCompat.getColor(mActivity, mSelectedTabIndex == 0 ? R.color.colorPrimary : R.color.color_333333));
        ViewUtils.setIsVisible(mIvTabMakeMoneyIndicator, mSelectedTabIndex == 0);
        mTvTabFriends.setTextColor(ContextCompat.getColor(mActivity, mSelectedTabIndex == 1 ? R.color.colorPrimary : R.color.color_333333));
        ViewUtils.setIsVisible(mIvTabFriendsIndicator, mSelectedTabIndex == 1);

        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        if (mSelectedTabIndex == 0) {
            getRewardRules(true, false);
        } else if (mSelectedTabIndex == 1) {
            // When logged out the login screen opens and the friends tab stays selected with an
            // empty list; after login, onLoginEvent reloads it if the user is a member.
            if (LoginUtils.notLogin()) {
                ActivityManagers.startLogin(mActivity);
                return;
            }
            getFriends(true, true, false);
        }
    }

    private void getContribution() {
        // Called from initData and refresh as well as login events, so it checks both the
        // presenter and login before asking for data.
        if(mPresenter == null){
            return;
        }
        if (LoginUtils.notLogin()) {
           return;
        }
        mPresenter.getContribution();
    }

    @Override
    public void onGetContribution(TeamMemberContributionBean teamMemberContributionBean) {
        // Each amount falls back to the zero_amount string when the server value is empty.
        mTvTotalContributionAmount.setText(StringUtils.notEmpty(teamMemberContributionBean.getTotal_amount()) ? teamMemberContributionBean.getTotal_amount() : getString(R.string.zero_amount));
        mTvTodayContributionAmount.setText(StringUtils.notEmpty(teamMemberContributionBean.getToday_amount()) ? teamMemberContributionBean.getToday_amount() : getString(R.string.zero_amount));
        mTvYesterdayContributionAmount.setText(StringUtils.notEmpty(teamMemberContributionBean.getYesterday_amount()) ? teamMemberContributionBean.getYesterday_amount() : getString(R.string.zero_amount));
    }


    private void getBanner() {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getBanner();
    }

    @Override
    public void onGetBanner(List<BannerBean> list) {
        // The list is refilled in place. When it is non-empty the banner is shown and restarted
        // with it; when empty the banner is hidden and updated with the empty list.
        mBannerList.clear();
        if (ListUtils.notEmpty(list)) {
            mBannerList.addAll(list);
        }
        if (ListUtils.notEmpty(mBannerList)) {
            mBanner.setVisibility(View.VISIBLE);
            mBanner.setImages(mBannerList).start();
        } else {
            mBanner.setVisibility(View.GONE);
            mBanner.update(mBannerList);
        }
    }

    private void getRewardRules(boolean isShowLoadingDialog,boolean isPullToRefresh){

        if(mPresenter == null){
            // With no presenter only a pull refresh has UI to undo, so the spinner is stopped with
            // success and nothing else happens.
            if(isPullToRefresh){
                mRefreshLayout.finishRefresh(true);
            }
            return;
        }

        mIsShowLoadingDialog = isShowLoadingDialog;

        if (isShowLoadingDialog) {
            showLoadingDialog();
        }
        mPresenter.getRewardRules();
    }

    @Override
    public void onGetRewardRules(boolean isRequestSuccess, RewardRulesBean rewardRulesBean) {

        // A request made with the dialog hides it; any other one was a refresh, so the spinner is
        // stopped.
        if (mIsShowLoadingDialog) {
            hideLoadingDialog();
        } else {
            mRefreshLayout.finishRefresh(true);
        }

        // On failure the rows are still cleared and only notified, so the tab shows empty rather
        // than stale data. A null rules body gives a single TYPE_MAKE_NONE row; otherwise a single
        // TYPE_MAKE_MONEY row.
        mDatas.clear();
        if (isRequestSuccess) {
            // The make-money tab always shows exactly one row on success, carrying the rules
            // object (possibly null) for the adapter to bind.
            FriendBean.ListBean.DataBean dataBean = new FriendBean.ListBean.DataBean();
            if (rewardRulesBean == null) {
                dataBean.setItemType(FriendMemberAdapter.TYPE_MAKE_NONE);
            } else {
                dataBean.setItemType(FriendMemberAdapter.TYPE_MAKE_MONEY);
            }
            dataBean.setReward_rules(rewardRulesBean);
            mDatas.add(dataBean);
            mAdapter.setNewData(mDatas);
        }
        // The refresh layout's load-more is finished as well, whichever way the request was
        // started.
        mRefreshLayout.finishLoadMore();
        mAdapter.notifyDataSetChanged();

    }

    private void getFriends(boolean isShowLoadingDialog, boolean isPullToRefresh, boolean isNeedAddMore) {

        if(mPresenter == null){
            // With no presenter, any pull refresh or load-more footer that started this call is
            // closed (the footer as failed) so neither hangs.
            if (isPullToRefresh) {
                mRefreshLayout.finishRefresh(true);
            }
            if (isNeedAddMore) {
                mAdapter.loadMoreFail();
            }
            return;
        }

        mIsShowLoadingDialog = isShowLoadingDialog;

        // A dialog load and a pull refresh both restart at page 1. Load more moves to the next
        // page and turns off pull to refresh until the response turns it back on. A failed load
        // more goes back a page, so the footer's retry asks for the same page.
        if (isShowLoadingDialog) {
            mPage = 1;
            showLoadingDialog();
        }
        if (isPullToRefresh) {
            mIsLoadMore = false;
            mPage = 1;
            // Load-more is off during a refresh so that no page request overwrites the flags; the
            // refreshed list (setNewData) or a failed refresh turns it back on.
            mAdapter.setEnableLoadMore(false);
        }
        // Example: after pages 1 and 2 mPage is 2; load more asks for 3, and if that fails
        // onGetFriends sets it back to 2.
        if (isNeedAddMore) {
            mIsLoadMore = true;
            mPage++;

            mRefreshLayout.setEnableRefresh(false);
        }

        // Calendar.MONTH counts from 0, hence the +1. Adding the int 0 to a one-digit string
        // prepends "0", so month 3 becomes "03" and the date reads yyyy-MM-dd.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        String monthStr = month + "";
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String dayStr = day + "";
        if (monthStr.length() == 1) {
            monthStr = 0 + monthStr;
        }
        if (dayStr.length() == 1) {
            dayStr = 0 + dayStr;
        }
        // The request carries today's date, the fixed arguments "0" and "", and the current page.
        mPresenter.getFriends(year +"-"+monthStr+"-"+dayStr, "0", "", mPage);


    }

    @Override
    public void onGetFriends(boolean isRequestSuccess, FriendBean friendBean) {
        if (isRequestSuccess) {
            // A null body, list or data page is treated as an empty page rather than a failure.
            List<FriendBean.ListBean.DataBean> list = null;
            if (friendBean != null && friendBean.getList() != null) {
                list = friendBean.getList().getData();
            }
            //判空
            if (list == null) {
                list = new ArrayList<>();
            }
            // Refresh is switched back on because a load more in getFriends turned it off.
            mRefreshLayout.setEnableRefresh(true);
            if (mIsShowLoadingDialog) {
                hideLoadingDialog();
            } else {
                mRefreshLayout.finishRefresh(true);
            }

            // Friends are listed only when getIsShowFriends is "1". Otherwise the list becomes a
            // single TYPE_MAKE_NONE row.
            if (friendBean != null && "1".equals(friendBean.getIsShowFriends())) {
                for (FriendBean.ListBean.DataBean dataBean : list) {
                    // Every row from the server is tagged TYPE_FRIEND so item clicks open member
                    // details.
                    dataBean.setItemType(FriendMemberAdapter.TYPE_FRIEND);
                }
                // A first page or refresh replaces the friend rows; load more appends to them.
                if (!mIsLoadMore) {
                    mDatas.clear();

                }
                mDatas.addAll(list);

                // An empty total, not just an empty page, becomes a single TYPE_EMPTY_FRIENDS row
                // and ends paging.
                if (mDatas.isEmpty()) {
                    FriendBean.ListBean.DataBean dataBean = new FriendBean.ListBean.DataBean();
                    dataBean.setItemType(FriendMemberAdapter.TYPE_EMPTY_FRIENDS);
                    mDatas.add(dataBean);

                    mAdapter.setNewData(mDatas);
                    mAdapter.loadMoreEnd();
                } else {
                    // On load more, an empty page means there is no more data. On a first page a
                    // TYPE_FRIENDS_INFO summary row with the count and amount is put at index 0, above
                    // the friend rows.
                    if (mIsLoadMore) {
                        mAdapter.setNewData(mDatas);

                        if (list.isEmpty()) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    } else {
                        FriendBean.ListBean.DataBean dataBean = new FriendBean.ListBean.DataBean();
                        dataBean.setItemType(FriendMemberAdapter.TYPE_FRIENDS_INFO);
                        // friendBean is known to be non-null in this branch, and its totals fill
                        // the summary row.
                        dataBean.setFriends_count(friendBean.getTotalUserNum());
                        dataBean.setTotal_amount(friendBean.getTotalAmount());
                        mDatas.add(0, dataBean);
                        mAdapter.setNewData(mDatas);
                        mAdapter.loadMoreComplete();
                    }
                }
            } else {
                // This path replaces mDatas in place and relies on the notify below, since the
                // adapter already holds this list.
                FriendBean.ListBean.DataBean dataBean = new FriendBean.ListBean.DataBean();
                dataBean.setItemType(FriendMemberAdapter.TYPE_MAKE_NONE);
                mDatas.clear();
                mDatas.add(dataBean);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            // On failure rows are left as they were; only the dialog or spinner is closed.
            if (mIsShowLoadingDialog) {
                hideLoadingDialog();
            } else {
                mRefreshLayout.finishRefresh(true);
            }
            if (mIsLoadMore) {
                mAdapter.loadMoreFail();
                // Stepping back keeps mPage on the last page that loaded, so a retry asks for the
                // failed page again.
                mPage--;
                mRefreshLayout.setEnableRefresh(true);
            } else {
                // A failed first page or refresh turns load-more back on, since getFriends turned
                // it off.
                mAdapter.setEnableLoadMore(true);
            }
        }
        // The refresh layout's load-more is closed whatever the outcome.
        mRefreshLayout.finishLoadMore();
    }

    private void showInviteDialog() {
        // Reached only from banner action 1003; the dialog is shown in the child fragment manager.
        InviteDialogFragment2.actionShow(getChildFragmentManager());
    }

    private void invite(int type) {
        if (mPresenter == null) {
            return;
        }
        mInviteType = type;
        // The dialog opened here is hidden in onInvite for copy link or failure, and in
        // onGetWxAppId for the two WeChat paths.
        showLoadingDialog();
        mPresenter.invite(type);
    }

    @Override
    public void onInvite(boolean isSuccess, InviteBean inviteBean) {
        if (isSuccess) {
            mInviteBean = inviteBean;
            // The content link is used only for copying; the WeChat share uses mInviteBean.getUrl
            // instead.
            String shortUrl = inviteBean.getInviteContentLink();
            switch (mInviteType) {
                case 1://微信好友
                    getWxAppId();
                    break;
                case 3://朋友圈
                    getWxAppId();
                    break;
                case 4://复制链接
                    hideLoadingDialog();
                    if (ClipboardUtils.copyTextToClipboard(mActivity, shortUrl)) {
                        // The confirm dialog, whose positive button opens WeChat, is shown only
                        // when the clipboard copy succeeds.
                        CommonDialogFragment2.actionShow(getChildFragmentManager(), "永久链接复制成功，发送给好友，在浏览器打开即可", null, "取消", "去微信", new CommonDialogFragment2.OnPositiveClickListener() {
                            @Override
                            public void onClick() {
                                ActivityManagers.startWeChat(mActivity);
                            }
                        });
                    }
                    break;
            }
        } else {
            hideLoadingDialog();
        }
    }

    private void getWxAppId() {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getWxAppId();
    }

    @Override
    public void onGetWxAppId(boolean isSuccess, WXAppIdBean wxAppIdBean) {
        // The loading dialog from invite is hidden here whether or not the app id request
        // succeeded.
        hideLoadingDialog();
        if (isSuccess) {
            shareWebpageToWx(wxAppIdBean);
        }
    }

    @Override
    public void onMemberDetail(boolean isSuccess,boolean isLevelOne,  FriendBean.ListBean.DataBean dataBean,MemberDetailBean memberDetailBean) {
        // The loading dialog from the item click is hidden here; the detail dialog opens only on
        // success.
        hideLoadingDialog();
        if(isSuccess){
            MemberDetailDialogFragment.actionShow(getChildFragmentManager(), isLevelOne, dataBean, memberDetailBean);
        }
    }

    private void shareWebpageToWx(WXAppIdBean wxAppIdBean) {

        // For Moments, ThirdAppUtils may show a notice dialog built from the app id response
        // instead of sharing, and then nothing is shared.
        if(mInviteType == 3 && ThirdAppUtils.isShowThirdAppDialogBeforeShare2Moments(mActivity, wxAppIdBean)){
            ThirdAppDialogFragment.actionShow(getChildFragmentManager(),wxAppIdBean.getTitle(), wxAppIdBean.getSubtitle(), wxAppIdBean.getPrecautions_title(), wxAppIdBean.getPrecautions_content(),wxAppIdBean.getCircle());
            return;
        }

        if (mInviteBean == null) {
            return;
        }
        String webPageUrl = mInviteBean.getUrl();
        //标题、描述、缩略图
        String title = mInviteBean.getInvite_title();
        String description = mInviteBean.getInvite_desc();
        String thumbImage = mInviteBean.getInvite_icon();
        //朋友圈为1，好友会话为0
        int scene = mInviteType == 3 ? 1 : 0;

        //检验参数是否合法
        if (mInviteType == 1) {
            //邀请朋友时标题和描述不能都为空
            if ((title == null || title.isEmpty()) && (description == null || description.isEmpty())) {
                ToastUtil.showToast(getActivity(), "不可以分享空消息!");
                return;
            }
        }
        // WxUtils is got with the app id response and the scene, and the same scene is passed
        // again with the page url, title, description and thumbnail.
        WxUtils.getInstance(wxAppIdBean, scene).shareWebpageToWx(webPageUrl, title, description, thumbImage, scene);
    }

}
