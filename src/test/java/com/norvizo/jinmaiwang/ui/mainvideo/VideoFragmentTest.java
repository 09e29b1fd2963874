/*
 * Checks the video tab of the main screen with the backend's sign-in prompt switched off. The test
 * builds the main activity, clicks the video radio button and finds the video fragment by the tag
 * equal to its class name. It then reads the channel tabs, the first channel's list and the
 * sign-in view. It reaches the first channel's list through item zero of the pager adapter.
 */
package com.norvizo.jinmaiwang.ui.mainvideo;

import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.bean.ArticleListBean;
import com.norvizo.jinmaiwang.ui.articlelist.ArticleListAdapter;
import com.norvizo.jinmaiwang.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import backend.ContentApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VideoFragmentTest extends AppTest {

    @Test
    public void theVideoTabListsVideosByChannelAndFollowsTheSignInSetting() {
        // This is set before the activity is built so that the first load already sees it; the
        // final GONE assertion depends on it.
        ContentApi.signInShown = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets posted work and backend answers finish; without it the fragment and its lists would
        // still be empty when read.
        idle();
        main.findViewById(R.id.rb_main_video).performClick();
        idle();
        View video = main.getSupportFragmentManager().findFragmentByTag(VideoFragment.class.getName()).getView();
        TabLayout tabs = video.findViewById(R.id.tabLayout);
        assertEquals(5, tabs.getTabCount());
        assertEquals("推荐", text(tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_tab_title)));
        ViewPager pager = video.findViewById(R.id.viewPager);
        RecyclerView rv = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.recyclerView);
        List<ArticleListBean.ListBean> videos = ((ArticleListAdapter) rv.getAdapter()).getData();
        // The first load brings one page of ten videos.
        assertEquals(10, videos.size());
        for (ArticleListBean.ListBean item : videos) {
            assertTrue(item.getTitle(), item.getTitle().contains("视频·"));
        }
        // The first channel's first video is expected to carry the "生活视频·" prefix, which narrows
        // the looser contains check above.
        assertTrue(videos.get(0).getTitle().startsWith("生活视频·"));
        assertEquals(View.GONE, video.findViewById(R.id.tv_home_sign_in).getVisibility());
    }
}
