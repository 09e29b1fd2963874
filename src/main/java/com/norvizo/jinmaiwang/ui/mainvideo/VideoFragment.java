/*
 * Shows a tabbed article feed. On first load or retry it asks the presenter for the channel list
 * and the sign-in flag, then builds one ArticleListFragment page per channel behind a TabLayout.
 * Loading, empty and error states come from the multi-status base fragment, and onGetChannel picks
 * among them from the request flag and the list size. The header buttons each open another screen
 * through ActivityManagers, and the server's flag shows or hides the sign-in button.
 */
package com.norvizo.jinmaiwang.ui.mainvideo;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMutilStatusMvpFragment;
import com.norvizo.jinmaiwang.bean.HomeChannelBean;
import com.norvizo.jinmaiwang.ui.articlelist.ArticleListFragment;
import com.norvizo.jinmaiwang.util.ActivityManagers;
import com.norvizo.jinmaiwang.util.DeviceUtils;
import com.norvizo.jinmaiwang.util.ListUtils;
import com.norvizo.jinmaiwang.util.ScreenUtils;
import com.norvizo.jinmaiwang.util.ViewUtils;
import com.norvizo.jinmaiwang.widget.tablayout.OnTabSelectedListenerWrap;
import com.norvizo.jinmaiwang.widget.viewpager.CommonFragmentPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseMutilStatusMvpFragment<VideoPresenter, VideoModel> implements VideoContract.IView,
        View.OnClickListener {
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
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

    public static VideoFragment newInstance() {
        return new VideoFragment();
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
    protected View getNormalView() {
        return mLlContent;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // One listener, this fragment, serves all four header buttons; onClick tells them apart by
        // view id.
        mTvTop.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mTvUpload.setOnClickListener(this);
        mTvSignIn.setOnClickListener(this);

        // The placeholder is white on API 23 and above and black below, and the next line sizes it
        // to the real status bar height.
        mViewStatusBar.setBackgroundColor(ContextCompat.getColor(mActivity, DeviceUtils.isSDKVersion23AndAbove() ? R.color.white : R.color.black));
        ViewUtils.setHeight(mViewStatusBar, ScreenUtils.getStatusBarHeight());
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through with no action.
        switch (v.getId()) {
            case R.id.tv_home_search:
                ActivityManagers.startSearch(mActivity);
                break;
            case R.id.tv_home_sign_in:
                ActivityManagers.startSignIn(mActivity);
                break;
            case R.id.tv_home_top:
                ActivityManagers.startTop(mActivity);
                break;
            case R.id.tv_home_upload:
                ActivityManagers.startUploadArticle(mActivity);
                break;
        }
    }

    /**
     * The body is empty, so getData only loads the channels and the sign-in visibility.
     */
    public void refreshData() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // mTvSignIn keeps its layout visibility until onGetSignInVisibility runs.
        getData();
    }

    @Override
    public void retry() {
        super.retry();
        // Retry re-requests both the channels and the sign-in flag, not only the request that
        // failed.
        getData();
    }

    private void getData() {
        // getChannel runs first and shows the loading state; the sign-in request runs alongside it
        // and never touches the loading state.
        getChannel();
        getSignInVisibility();
        refreshData();
    }

    private void getSignInVisibility() {
        // With no presenter, the request is skipped silently.
        if (mPresenter == null) {
            return;
        }
        mPresenter.getSignInVisibility();
    }

    @Override
    public void onGetSignInVisibility(boolean isVisible) {
        ViewUtils.setVisibleOrGone(mTvSignIn, isVisible);
    }

    private void getChannel() {
        if (mPresenter == null) {
            return;
        }
        // This showLoading is paired with the hideLoading at the start of onGetChannel, which both
        // the success and error paths reach.
        showLoading();
        mPresenter.getChannel();
    }

    @Override
    public void onGetChannel(boolean isRequestSuccess, List<HomeChannelBean> datas) {
        // Example: success with three channels builds four pages; success with an empty list shows
        // the empty state; failure shows the error state, from which retry restarts getData.
        hideLoading();
        if (isRequestSuccess) {
            if (ListUtils.notEmpty(datas)) {
                initTabsAndPages(datas);
            } else {
                showEmpty();
            }
        } else {
            showError();
        }
    }

    /**
     * Inserts a fixed first channel with id 0 at the front of the server list, which changes the
     * list passed in and keeps tab index i equal to channelDatas index i.
     */
    private void initTabsAndPages(List<HomeChannelBean> channelDatas) {
        List<Fragment> list = new ArrayList<>();
        // 首页推荐
        HomeChannelBean home = new HomeChannelBean();
        home.setId(0);
        home.setName("推荐");
        channelDatas.add(0, home);
        for (HomeChannelBean item : channelDatas) {
            // Pages follow list order, and each gets the constant 102 and its channel id.
            list.add(ArticleListFragment.newInstance(102, item.getId()));
        }
        CommonFragmentPagerAdapter commonFragmentPagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), list);
        mVp.setAdapter(commonFragmentPagerAdapter);
        // After the insert, size minus one equals the number of server channels, so every other
        // page stays alive. For example, 3 server channels make 4 entries and a limit of 3.
        mVp.setOffscreenPageLimit(channelDatas.size() - 1);
        // setupWithViewPager creates the tabs from the adapter, so getTabAt only works after this
        // line.
        mTl.setupWithViewPager(mVp);
        for (int i = 0; i < channelDatas.size(); i++) {
            TabLayout.Tab tabAt = mTl.getTabAt(i);
            if (tabAt == null) {
                continue;
            }
            tabAt.setCustomView(R.layout.tab_common_indicator);
            if (tabAt.getCustomView() == null) {
                continue;
            }
            TextView tvTitle = tabAt.getCustomView().findViewById(R.id.tv_tab_title);
            ImageView ivIndicator = tabAt.getCustomView().findViewById(R.id.iv_tab_indicator);
            ivIndicator.setBackgroundResource(R.drawable.shape_home_tab_indicator);
            // The first tab starts in the selected style, matching the pager's initial page 0.
            if (i == 0) {
                tvTitle.setText("推荐");
            } else {
                tvTitle.setText(channelDatas.get(i).getName());
            }
            setTabStyle(tvTitle, ivIndicator, i == 0);
        }
        // The listener only restyles on select and unselect; the initial styles come from the loop
        // above.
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

    private void setTabStyle(TextView tvTitle, ImageView ivIndicator, boolean isTabSelected) {
        // Selected means bold, 20sp, color_333333 and a visible indicator; unselected means
        // normal, 18sp, color_4b4b4b and a hidden indicator.
        tvTitle.setTypeface(isTabSelected ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, isTabSelected ? 20 : 18);
        tvTitle.setTextColor(ContextCompat.getColor(mActivity, isTabSelected ?
                R.color.color_333333 : R.color.color_4b4b4b));
        ViewUtils.setIsVisible(ivIndicator, isTabSelected);
    }

}
