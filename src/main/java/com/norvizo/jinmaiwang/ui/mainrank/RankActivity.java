/*
 * Hosts the ranking screen: after the base setup it sets the action-bar title and places a single
 * RankFragment in the main container, which holds the tabs and pages.
 */
package com.norvizo.jinmaiwang.ui.mainrank;

import android.os.Bundle;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseFragment;
import com.norvizo.jinmaiwang.base.BaseMvpActivity;
import com.norvizo.jinmaiwang.util.DeviceUtils;

public class RankActivity extends BaseMvpActivity {
    private BaseFragment[] mFragments = new BaseFragment[1];

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.mine_my_revenue);
        initFragments(savedInstanceState);
    }

    private void initFragments(Bundle savedInstanceState) {
        // On a fresh start the fragment is created and loaded; after a restore the fragment
        // manager already holds it, so it is only looked up, which avoids stacking a second copy.
        if (savedInstanceState == null) {
            mFragments[0] = RankFragment.newInstance();
            loadMultipleRootFragment(R.id.fl_main_container, 0, mFragments[0]);
        } else {
            mFragments[0] = findFragment(RankFragment.class);
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_rank;
    }
}
