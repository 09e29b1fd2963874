/*
 * Shows a friend lookup screen built with data binding. The layout is bound to a
 * SearchFriendViewModel, and each time the view model publishes a result, that result's reward
 * list replaces the rows of a vertical list. The screen title is set once during data setup.
 */
package com.norvizo.jinmaiwang.ui.searchfriend;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseMvvmActivity;
import com.norvizo.jinmaiwang.databinding.ActivitySearchFriendBinding;
import com.norvizo.jinmaiwang.util.DeviceUtils;
import com.norvizo.jinmaiwang.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;

import java.util.ArrayList;

public class SearchFriendActivity extends BaseMvvmActivity {

    private SearchFriendViewModel mViewModel;
    private ActivitySearchFriendBinding mBinding;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_search_friend;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void setContentView() {
        // The view model is fetched before inflation so it can be handed to the binding. Setting
        // the lifecycle owner lets LiveData bound in the layout refresh the views.
        mViewModel = getViewModel(SearchFriendViewModel.class);
        mBinding = DataBindingUtil.setContentView(this, getLayoutResID());
        mBinding.setViewModel(mViewModel);
        mBinding.setLifecycleOwner(this);
    }

    @Override
    public void initView() {
        super.initView();
        mBinding.recyclerView.setLayoutManager(new WrapLinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        FriendRewardAdapter friendRewardAdapter = new FriendRewardAdapter(new ArrayList<>());
        mBinding.recyclerView.setAdapter(friendRewardAdapter);

        // Each new result replaces the whole list through setNewData instead of adding to it, so
        // the rows match only the latest lookup.
        mViewModel.searchRes.observe(this, friendInfoBean -> {
            friendRewardAdapter.setNewData(friendInfoBean.getReward_list());
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title,"搜索徒弟");
    }

}
