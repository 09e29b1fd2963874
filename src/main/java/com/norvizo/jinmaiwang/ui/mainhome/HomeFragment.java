/*
 * Home screen fragment. When its data loads, it fires three independent presenter requests:
 * channels, the popup for slot 1, and sign-in visibility. The channel result builds a ViewPager of
 * article-list pages, with a synthetic first tab prepended. The popup result shows
 * ActivityDialogFragment, and tapping its poster opens a web page. Toolbar buttons each start
 * another screen. The fragment listens on EventBus from onCreate to onDestroy, and logout hides
 * the red-packet entry. Loading, empty and error states come from the base class around the
 * content layout.
 */
package com.norvizo.jinmaiwang.ui.mainhome;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMutilStatusMvpFragment;
import com.norvizo.jinmaiwang.bean.HomeChannelBean;
import com.norvizo.jinmaiwang.bean.HomeDialogBean;
import com.norvizo.jinmaiwang.bean.MineMessagePromptBean;
import com.norvizo.jinmaiwang.event.GetFirstInviteRewardEvent;
import com.norvizo.jinmaiwang.event.LogoutEvent;
import com.norvizo.jinmaiwang.event.PhoneLoginEvent;
import com.norvizo.jinmaiwang.event.WXLoginEvent;
import com.norvizo.jinmaiwang.ui.articlelist.ArticleListFragment;
import com.norvizo.jinmaiwang.util.ActivityManagers;
import com.norvizo.jinmaiwang.util.DeviceUtils;
import com.norvizo.jinmaiwang.util.ImageLoader;
import com.norvizo.jinmaiwang.util.ListUtils;
import com.norvizo.jinmaiwang.util.ScreenUtils;
import com.norvizo.jinmaiwang.util.StringUtils;
import com.norvizo.jinmaiwang.util.ViewUtils;
import com.norvizo.jinmaiwang.widget.tablayout.OnTabSelectedListenerWrap;
import com.norvizo.jinmaiwang.widget.viewpager.CommonFragmentPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFragment extends BaseMutilStatusMvpFragment<HomePresenter, HomeModel> implements HomeContract.IView,
        View.OnClickListener {


    /**
     * Placeholder view sized in initView to the system status-bar height, so the toolbar starts
     * below the status bar.
     */
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;

    /**
     * Returned from getNormalView as the view shown when data loaded normally.
     */
    @BindView(R.id.ll_home_content)
    LinearLayout mLlContent;

    @BindView(R.id.tv_home_top)
    TextView mTvTop;
    @BindView(R.id.tv_home_search)
    TextView mTvSearch;
    @BindView(R.id.tv_home_upload)
    TextView mTvUpload;
    @BindView(R.id.tv_home_sign_in)
    TextView mTvSignIn;

    @BindView(R.id.tabLayout)
    TabLayout mTl;
    @BindView(R.id.viewPager)
    ViewPager mVp;

    /**
     * Hidden on logout. onGetMsgPrompt shows it only when the prompt's task equals 1.
     */
    @BindView(R.id.iv_home_get_red_packet)
    ImageView mIvGetRedPacket;


    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_home;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. Events are therefore received for the whole
        // fragment lifetime, not only while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both login sources funnel into onLoginEvent, whose body is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneLoginEvent(PhoneLoginEvent event) {
        onLoginEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXLoginEvent(WXLoginEvent event) {
        onLoginEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Logout only hides the entry. Nothing in this class shows it again except onGetMsgPrompt.
        setGetRedPacketVisibility(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFirstInviteAwardEvent(GetFirstInviteRewardEvent event) {
    }

    @Override
    protected View getNormalView() {
        return mLlContent;
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        mIvGetRedPacket.setOnClickListener(this);
        mTvTop.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mTvUpload.setOnClickListener(this);
        mTvSignIn.setOnClickListener(this);

        // The background is white on API 23 and above and black below that.
        mViewStatusBar.setBackgroundColor(ContextCompat.getColor(mActivity, DeviceUtils.isSDKVersion23AndAbove() ?
                R.color.white : R.color.black));
        ViewUtils.setHeight(mViewStatusBar, ScreenUtils.getStatusBarHeight());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 领红包
            case R.id.iv_home_get_red_packet:
                ActivityManagers.startTaskCenter(mActivity);
                break;
              //置顶
            case R.id.tv_home_top:
                ActivityManagers.startTop(mActivity);
                break;
            //搜索
            case R.id.tv_home_search:
                ActivityManagers.startSearch(mActivity);
                break;
             //上传
            case R.id.tv_home_upload:
                ActivityManagers.startUploadArticle(mActivity);
                break;
               //签到
            case R.id.tv_home_sign_in:
                ActivityManagers.startSignIn(mActivity);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The red-packet image is a bundled drawable, so it loads independently of the network
        // requests below.
        ImageLoader.load(mActivity, R.drawable.home_red_packet, mIvGetRedPacket);
        getData();
    }

    @Override
    public void retry() {
        super.retry();
        // Retry re-issues all three requests, not just the channel request that drives the error
        // state.
        getData();
    }

    /**
     * Loads channels, the popup for position 1 and the sign-in entry's visibility; the requests run
     * at the same time and finish in any order.
     */
    private void getData() {
        getChannel();
        getDialogData(1);//弹窗广告
        getSignInVisibility();
        refreshData();
    }

    public void refreshData() {
    }

    private void getSignInVisibility() {
        // If the presenter is not attached yet, the request is silently skipped and not queued.
        if (mPresenter == null) {
            return;
        }
        mPresenter.getSignInVisibility();
    }

    @Override
    public void onGetSignInVisibility(boolean isVisible) {
        // Gone, not just invisible, so the toolbar reflows when sign-in is hidden or the request
        // fails.
        ViewUtils.setVisibleOrGone(mTvSignIn, isVisible);

    }

    private void setGetRedPacketVisibility(boolean isVisible) {
        ViewUtils.setVisibleOrGone(mIvGetRedPacket, isVisible);
    }

    @Override
    public void onGetMsgPrompt(MineMessagePromptBean dataBean) {
        // Only the exact value 1 shows the entry. Any other value hides it.
        setGetRedPacketVisibility(dataBean.getTask() == 1);
    }

    // 获取频道
    private void getChannel() {
        if (mPresenter == null) {
            return;
        }
        // Only the channel request drives the loading indicator. onGetChannel hides it on both
        // success and failure.
        showLoading();
        mPresenter.getChannel();
    }

    @Override
    public void onGetChannel(boolean isRequestSuccess, List<HomeChannelBean> channelDatas) {
        hideLoading();
        // There are three outcomes. A success with items builds the tabs. A success with a null or
        // empty list shows the empty state. A failure shows the error state.
        if (isRequestSuccess) {
            if (ListUtils.notEmpty(channelDatas)) {
                initTabsAndPages(channelDatas);
            } else {
                showEmpty();
            }
        } else {
            showError();
        }
    }

    /**
     * Tab 初始化
     */
    private void initTabsAndPages(List<HomeChannelBean> channelDatas) {
        List<Fragment> fragmentList = new ArrayList<>();
        HomeChannelBean homeChannelBean = new HomeChannelBean();
        homeChannelBean.setId(0);
        homeChannelBean.setName("推荐");
        // This inserts into the caller's list, so the list must be mutable. For example, 3 server
        // channels become 4 tabs, with the id-0 entry at index 0.
        channelDatas.add(0, homeChannelBean);
        for (HomeChannelBean channelBean : channelDatas) {
            // There is one page per channel, in list order. Page i therefore belongs to
            // channelDatas.get(i).
            fragmentList.add(ArticleListFragment.newInstance(101, channelBean.getId()));
        }
        CommonFragmentPagerAdapter viewPagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager(),
                fragmentList);
        mVp.setAdapter(viewPagerAdapter);
        // This keeps every other page alive once it is created. With 4 tabs the limit is 3, so
        // switching tabs never rebuilds a list.
        mVp.setOffscreenPageLimit(channelDatas.size() - 1);
        // Creates one tab per adapter page, which is why the loop below can index tabs and
        // channels with the same i.
        mTl.setupWithViewPager(mVp);

        for (int i = 0; i < channelDatas.size(); i++) {
            TabLayout.Tab tab = mTl.getTabAt(i);
            if (tab == null) {
                continue;
            }
            tab.setCustomView(R.layout.tab_common_indicator);
            if (null != tab.getCustomView()) {
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                ImageView ivIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                ivIndicator.setBackgroundResource(R.drawable.shape_home_tab_indicator);
                tvTitle.setText(channelDatas.get(i).getName());
                // Only tab 0 starts styled as selected, matching the ViewPager's initial page.
                // From then on the listener restyles tabs.
                setTabStyle(tvTitle, ivIndicator, i == 0);
            }
        }

        mTl.addOnTabSelectedListener(new OnTabSelectedListenerWrap() {
            @Override
            public void onTabSelectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    ImageView ivIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    setTabStyle(tvTitle, ivIndicator, true);
                }
            }

            @Override
            public void onTabUnselectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    ImageView ivIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    setTabStyle(tvTitle, ivIndicator, false);
                }
            }
        });
    }

    /**
     * tab样式
     */
    private void setTabStyle(TextView tvTitle, ImageView ivIndicator, boolean isSelected) {
        // Selected tabs are bold at 19dp, use the darker colour and show the indicator. Unselected
        // tabs are normal weight at 18dp with the indicator hidden.
        tvTitle.setTypeface(Typeface.defaultFromStyle(isSelected ? Typeface.BOLD : Typeface.NORMAL));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, isSelected ? 19 : 18);
        tvTitle.setTextColor(ContextCompat.getColor(mActivity, isSelected ? R.color.color_333333 : R.color
                .color_4b4b4b));
        ViewUtils.setIsVisible(ivIndicator, isSelected);
    }

    /**
     *  获取首页弹窗
     */
    private void getDialogData(int position) {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getDialogData(position);
    }

    @Override
    public void onGetDialogData(List<HomeDialogBean> dialogDatas) {

        // Only the first popup entry is used. An entry with an empty image path shows nothing.
        if (ListUtils.notEmpty(dialogDatas)) {
            final HomeDialogBean dialogData = dialogDatas.get(0);
            if (StringUtils.notEmpty(dialogData.getPath())) {
                // Any exception from showing the dialog is printed, and the popup is skipped
                // instead of crashing the screen.
                try {
                    ActivityDialogFragment.actionShow(getChildFragmentManager(), dialogData.getPath(),
                            () -> {
                                // A poster tap always closes the dialog. A web page opens only
                                // when the entry also has a non-empty url.
                                if (StringUtils.notEmpty(dialogData.getUrl())) {
                                    ActivityManagers.startCommonWeb(mActivity, 1002, dialogData
                                            .getTitle(), dialogData.getUrl());
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private void onLoginEvent() {
    }
}
