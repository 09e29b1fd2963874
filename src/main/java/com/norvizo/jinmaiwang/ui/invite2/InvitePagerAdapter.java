/*
 * Feeds ViewPager2 one StylePageFragment per style bean, passing each fragment its position and
 * bean. setNewData swaps in a new list and refreshes every page.
 */
package com.norvizo.jinmaiwang.ui.invite2;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.norvizo.jinmaiwang.bean.InviteImagesBean;
import com.norvizo.jinmaiwang.ui.invite2.page.StylePageFragment;

import java.util.List;

public class InvitePagerAdapter extends FragmentStateAdapter {

    private List<InviteImagesBean> mData;

    public InvitePagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public InvitePagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public void setNewData(List<InviteImagesBean> data) {
        // The list is kept by reference, as given.
        mData = data;
        notifyDataSetChanged();
    }

    public InviteImagesBean getItemData(int position) {
        // Returns null when no list is set or the position is past the end.
        return mData != null && position < mData.size() ? mData.get(position) : null;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return StylePageFragment.newInstance(position, getItemData(position));
    }

    @Override
    public int getItemCount() {
        // Zero until setNewData is called, so no pages are created before the styles load.
        return mData == null ? 0 : mData.size();
    }
}
