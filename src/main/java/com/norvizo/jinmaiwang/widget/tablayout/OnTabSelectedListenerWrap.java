/*
 * Forwards tab selection and unselection to empty hooks that subclasses override. Reselection is
 * dropped and has no hook, so re-tapping the current tab does nothing unless onTabReselected
 * itself is overridden.
 */
package com.norvizo.jinmaiwang.widget.tablayout;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout listener whose callbacks are optional: override only the *Wrap methods needed.
 */
public abstract class OnTabSelectedListenerWrap implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        onTabSelectedWrap(tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        onTabUnselectedWrap(tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    public void onTabSelectedWrap(TabLayout.Tab tab) {
    }

    public void onTabUnselectedWrap(TabLayout.Tab tab) {
    }
}
