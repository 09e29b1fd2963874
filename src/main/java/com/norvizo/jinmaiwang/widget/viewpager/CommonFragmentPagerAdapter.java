package com.norvizo.jinmaiwang.widget.viewpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments. It uses the classic FragmentPagerAdapter behaviour: the
 * pager tells each page through setUserVisibleHint whether it is the one shown.
 */
public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    @SuppressWarnings("deprecation")
    public CommonFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // This deprecated constructor selects BEHAVIOR_SET_USER_VISIBLE_HINT.
        super(fm);
        // The list is held as given; changing it needs notifyDataSetChanged.
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
