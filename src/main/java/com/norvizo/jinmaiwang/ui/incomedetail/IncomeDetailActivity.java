/*
 * Hosts four income list pages in a ViewPager under a TabLayout, each page created with from 1001,
 * and draws custom tab views. The offscreen limit is the page count minus one, here 3, so every
 * page is kept alive. After setupWithViewPager creates the tabs, each tab gets a custom layout
 * with its title from a string array, and only the first tab shows its indicator. A selection
 * listener then shows the indicator on the newly selected tab and hides it on the tab left behind.
 */
package com.norvizo.jinmaiwang.ui.incomedetail;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseActivity;
import com.norvizo.jinmaiwang.ui.incomedetailshare.ShareIncomeFragment;
import com.norvizo.jinmaiwang.util.DeviceUtils;
import com.norvizo.jinmaiwang.util.ViewUtils;
import com.norvizo.jinmaiwang.widget.tablayout.OnTabSelectedListenerWrap;
import com.norvizo.jinmaiwang.widget.viewpager.CommonFragmentPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class IncomeDetailActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_income_detail;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.income_detail_title);
        initTabsAndPages();
    }

    private void initTabsAndPages() {
        List<Fragment> fragments = new ArrayList<>();
        // Page order must match the order of R.array.income_detail_tabs, because tab i takes
        // titles[i] in the loop below.
        fragments.add(IntimeIncomeFragment.newInstance(1001));
        fragments.add(ShareIncomeFragment.newInstance(1001));
        fragments.add(ContributionIncomeFragment.newInstance(1001));
        fragments.add(OthersIncomeFragment.newInstance(1001));
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        // setupWithViewPager builds one tab per adapter page, so getTabAt below is only meaningful
        // after this call.
        mTabLayout.setupWithViewPager(mViewPager);
        String[] titles = mContext.getResources().getStringArray(R.array.income_detail_tabs);

        //循环设置
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            // If the string array holds more titles than there are tabs, getTabAt returns null for
            // the extra indices and they are skipped.
            if (tab != null) {
                tab.setCustomView(R.layout.tab_common_indicator);
                if (tab.getCustomView() != null) {
                    TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    ImageView ivIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    // Every tab gets the same 15 sp size and the same colour whether selected or
                    // not, so the selection is marked only by the indicator image.
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_202020));
                    tvTitle.setText(titles[i]);
                    // The first tab's indicator starts visible to match the ViewPager's initial
                    // page 0; later changes come only from the listener below.
                    ViewUtils.setIsVisible(ivIndicator, i == 0);
                }
            }
        }
        // Only the indicator is toggled. Custom views are null-checked because a tab without one
        // has no indicator to change.
        mTabLayout.addOnTabSelectedListener(new OnTabSelectedListenerWrap() {
            @Override
            public void onTabSelectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    ImageView ivIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    ViewUtils.setIsVisible(ivIndicator, true);
                }
            }

            @Override
            public void onTabUnselectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    ImageView ivIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    ViewUtils.setIsVisible(ivIndicator, false);
                }
            }
        });
    }
}
