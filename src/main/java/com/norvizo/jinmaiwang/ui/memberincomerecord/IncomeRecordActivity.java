/*
 * Hosts two income-record pages in a ViewPager under a TabLayout, with page types 1 and 2 in that
 * order. Once the layout is inflated and mTl and mVp are bound, initView builds the pager. It then
 * gives each tab a custom view holding a title from the income_record_tabs array and an indicator
 * image. A selection listener then shows the indicator only on the selected tab.
 */
package com.norvizo.jinmaiwang.ui.memberincomerecord;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseActivity;
import com.norvizo.jinmaiwang.util.DeviceUtils;
import com.norvizo.jinmaiwang.util.ViewUtils;
import com.norvizo.jinmaiwang.widget.tablayout.OnTabSelectedListenerWrap;
import com.norvizo.jinmaiwang.widget.viewpager.CommonFragmentPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class IncomeRecordActivity extends BaseActivity {

    @BindView(R.id.tl_income_record)
    TabLayout mTl;
    @BindView(R.id.vp_income_record)
    ViewPager mVp;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_income_record;
    }

    @Override
    public boolean isStatusBarLightMode() {
        // A light status bar is requested only when DeviceUtils reports SDK 23 or above.
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        initTabsAndPages();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    private void initTabsAndPages() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(IncomeRecordPageFragment.newInstance(1));
        fragments.add(IncomeRecordPageFragment.newInstance(2));
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mVp.setAdapter(adapter);
        // A limit of 1 keeps the neighbouring page, so with two pages both fragments stay alive
        // while switching tabs.
        mVp.setOffscreenPageLimit(1);

        // setupWithViewPager rebuilds the tabs from the adapter, so custom tab views must be set
        // after this call or they would be lost.
        mTl.setupWithViewPager(mVp);

        String[] tabs = mContext.getResources().getStringArray(R.array.income_record_tabs);
        // Titles come from the string array, not the adapter; getTabAt returns null for extra
        // entries beyond the page count, and those are skipped. Only index 0 starts with its
        // indicator shown, matching the pager's first page.
        for (int i = 0; i < tabs.length; i++) {
            TabLayout.Tab tab = mTl.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.activity_income_record_tab);
                if (tab.getCustomView() != null) {
                    TextView tvTabTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    tvTabTitle.setText(tabs[i]);
                    ViewUtils.setIsVisible(tab.getCustomView().findViewById(R.id.iv_tab_indicator), i == 0);
                }
            }
        }

        // Indicator visibility follows selection from here on: moving from tab 0 to tab 1 hides
        // tab 0's indicator in the unselected callback and shows tab 1's in the selected one.
        mTl.addOnTabSelectedListener(new OnTabSelectedListenerWrap() {
            @Override
            public void onTabSelectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    ViewUtils.setIsVisible(tab.getCustomView().findViewById(R.id.iv_tab_indicator), true);
                }
            }

            @Override
            public void onTabUnselectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    ViewUtils.setIsVisible(tab.getCustomView().findViewById(R.id.iv_tab_indicator), false);
                }
            }
        });
    }
}
