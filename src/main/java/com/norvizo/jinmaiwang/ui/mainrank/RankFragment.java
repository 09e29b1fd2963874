/*
 * Builds the ranking tabs. Three RankPageFragment pages, one per date key, go into a ViewPager
 * through a child-fragment adapter, and the TabLayout is linked to it so each page gets a tab.
 * Each tab then gets a custom view with a title from the rank_tabs array and an indicator image. A
 * selection listener shows the indicator only on the selected tab.
 */
package com.norvizo.jinmaiwang.ui.mainrank;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseFragment;
import com.norvizo.jinmaiwang.util.ViewUtils;
import com.norvizo.jinmaiwang.widget.tablayout.OnTabSelectedListenerWrap;
import com.norvizo.jinmaiwang.widget.viewpager.CommonFragmentPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class RankFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    public static RankFragment newInstance() {
        return new RankFragment();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initTabsAndPages();
    }

    private void initTabsAndPages() {
        List<Fragment> list = new ArrayList<>();
        // These strings are passed to the server as the ranking date, one page each.
        list.add(RankPageFragment.newInstance("today"));
        list.add(RankPageFragment.newInstance("yesterday"));
        list.add(RankPageFragment.newInstance("week"));
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        CommonFragmentPagerAdapter fragmentPagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), list);
        mViewPager.setAdapter(fragmentPagerAdapter);
        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs does not destroy and rebuild a page.
        mViewPager.setOffscreenPageLimit(2);
        // Must follow setAdapter: the tabs are created from the adapter's pages, and getTabAt
        // below relies on them.
        mTabLayout.setupWithViewPager(mViewPager);
        String[] tabs = mActivity.getResources().getStringArray(R.array.rank_tabs);
        // The loop runs over the title array, so getTabAt returns null for any title past the last
        // page; the null check skips those.
        for (int i = 0; i < tabs.length; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_common_indicator);
                if (tab.getCustomView() != null) {
                    TextView textView = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    final ImageView imagePoint = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    textView.setTextColor(ContextCompat.getColor(mActivity, R.color.color_202020));
                    textView.setText(tabs[i]);
                    // Only the first tab shows its indicator at the start, matching the
                    // ViewPager's initial page 0; from then on the listener below moves it.
                    ViewUtils.setIsVisible(imagePoint, i == 0);
                }
            }
        }

        mTabLayout.addOnTabSelectedListener(new OnTabSelectedListenerWrap() {
            @Override
            public void onTabSelectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    final ImageView imagePoint = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    ViewUtils.setIsVisible(imagePoint, true);
                }
            }

            @Override
            public void onTabUnselectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    final ImageView imagePoint = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    ViewUtils.setIsVisible(imagePoint, false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        getActivity().finish();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_rank;
    }
}
