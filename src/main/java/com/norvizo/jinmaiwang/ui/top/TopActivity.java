/*
 * Hosts a three-page ranking screen made of a ViewPager of TopPageFragment pages, created with the
 * keys "today", "sevenDay" and "monthly", linked to a TabLayout. Each tab uses a custom view
 * holding a title and an indicator image. After the tabs are built, one request fetches the
 * ranking titles; on success each page gets the server's type string and each tab its name,
 * matched by position. A selection listener calls setTabStyle, so the bold text and the visible
 * indicator follow the current page. Closing the screen reports RESULT_OK to the caller.
 */
package com.norvizo.jinmaiwang.ui.top;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseActivity;
import com.norvizo.jinmaiwang.bean.TopTitleBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;
import com.norvizo.jinmaiwang.util.DeviceUtils;
import com.norvizo.jinmaiwang.util.ViewUtils;
import com.norvizo.jinmaiwang.widget.tablayout.OnTabSelectedListenerWrap;
import com.norvizo.jinmaiwang.widget.viewpager.CommonFragmentPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class TopActivity extends BaseActivity {

    @BindView(R.id.tl_top)
    TabLayout mTl;
    @BindView(R.id.vp_top)
    ViewPager mVp;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_top;
    }

    @Override
    public boolean isStatusBarLightMode() {
        // Returns true only from API 23 up, the level where Android supports dark status-bar
        // icons.
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void finish() {
        setResult(Activity.RESULT_OK);
        super.finish();
    }

    @Override
    public void initView() {
        super.initView();
        initTabsAndPages();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.top_title);
    }

    private void initTabsAndPages() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(TopPageFragment.newInstance("today"));
        fragments.add(TopPageFragment.newInstance("sevenDay"));
        fragments.add(TopPageFragment.newInstance("monthly"));

        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mVp.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page attached whichever one is shown, so list
        // state survives tab switches.
        mVp.setOffscreenPageLimit(2);

        // Creates one tab per page of the adapter set above, so getTabAt finds three tabs in the
        // loop below.
        mTl.setupWithViewPager(mVp);
        // Titles are filled in once the ranking titles have been loaded
        String[] titles = new String[3];

        // Each tab gets the custom layout. The first starts styled as selected because the pager
        // opens on page 0 and the listener, added afterwards, only reports later changes.
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = mTl.getTabAt(i);
            if (tab == null) continue;
            tab.setCustomView(R.layout.activity_top_tab);
            if (tab.getCustomView() == null) continue;
            TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
            ImageView ivIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
            tvTitle.setText(titles[i]);
            if (i == 0) {
                setTabStyle(tvTitle, ivIndicator, true);
            } else {
                setTabStyle(tvTitle, ivIndicator, false);
            }
        }
        // Selection changes restyle both tabs involved: the new one becomes bold 17sp with its
        // indicator, and the old one becomes normal 16sp without it.
        mTl.addOnTabSelectedListener(new OnTabSelectedListenerWrap() {
            @Override
            public void onTabSelectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) return;
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                ImageView ivIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                setTabStyle(tvTitle, ivIndicator, true);
            }

            @Override
            public void onTabUnselectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) return;
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                ImageView ivIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                setTabStyle(tvTitle, ivIndicator, false);
            }
        });

        // The response is used only when it holds exactly as many entries as there are pages, for
        // example three items for three fragments. Otherwise the tabs keep their empty titles and
        // the pages keep the type from newInstance.
        RetrofitManager.getInstance()
                .request(RetrofitManager.getInstance().createService(ApiService.class).rankingTitle(), new BaseObserver<BaseResponse<List<TopTitleBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<TopTitleBean>> response) {
                        List<TopTitleBean> datas = response.getData();
                        if (datas == null || datas.size() != fragments.size()) return;
                        for (int i = 0; i < datas.size(); i++) {
                            ((TopPageFragment) fragments.get(i)).setType(datas.get(i).getType());
                            TabLayout.Tab tab = mTl.getTabAt(i);
                            if (tab == null || tab.getCustomView() == null) continue;
                            TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                            tvTitle.setText(datas.get(i).getName());
                        }
                    }
                });

    }

    /**
     * Applies the selected or unselected look. Either view may be null when the custom layout
     * lacks it, and that view is then left alone.
     */
    private void setTabStyle(TextView tvTitle, ImageView ivIndicator, boolean isSelected) {
        if (tvTitle != null) {
            tvTitle.setTypeface(Typeface.defaultFromStyle(isSelected ? Typeface.BOLD : Typeface.NORMAL));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, isSelected ? 17f : 16f);
        }
        if (ivIndicator != null) {
            ViewUtils.setIsVisible(ivIndicator, isSelected);
        }
    }

}
