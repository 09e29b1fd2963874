/*
 * Tests the home tab of MainActivity against the test server's ContentApi. It covers the channel
 * tabs and each channel's paged article list, including load-more, the failure footer and pull
 * refresh. It also covers the read-state colour, the popup poster, the top-bar entries, and the
 * empty and error states. startMain() builds a fresh MainActivity into the field main, which every
 * other helper reads, so it runs first and again wherever a test wants a reload. list() reaches a
 * tab's RecyclerView through the ViewPager's FragmentPagerAdapter, and data(), row() and title()
 * read that list's adapter and bound rows. Tests change ContentApi and server routes before
 * startMain(), so the screen loads the changed data.
 */
package com.norvizo.jinmaiwang.ui.mainhome;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.bean.ArticleListBean;
import com.norvizo.jinmaiwang.ui.articlelist.ArticleListAdapter;
import com.norvizo.jinmaiwang.ui.commonweb.CommonWebActivity;
import com.norvizo.jinmaiwang.ui.login.LoginActivity;
import com.norvizo.jinmaiwang.ui.main.MainActivity;
import com.norvizo.jinmaiwang.ui.newsdetail.NewsDetailActivity;
import com.norvizo.jinmaiwang.ui.search.SearchActivity;
import com.norvizo.jinmaiwang.ui.signin.SignInActivity;
import com.norvizo.jinmaiwang.ui.top.TopActivity;
import com.norvizo.jinmaiwang.ui.uploadarticle.UploadArticleActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.BackendServer;
import backend.ContentApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppTest {

    /**
     * Replaced by each startMain(), so helpers always read the latest instance.
     */
    private MainActivity main;

    private void startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    /**
     * The fragment's getView() must not be null, so the tab must already have been created. Tab 0
     * is created by startMain(), and tab 2 once it is selected and idle() has run.
     */
    private RecyclerView list(int tab) {
        ViewPager pager = main.findViewById(R.id.viewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.recyclerView);
    }

    private static List<ArticleListBean.ListBean> data(RecyclerView rv) {
        return ((ArticleListAdapter) rv.getAdapter()).getData();
    }

    /**
     * findViewHolderForAdapterPosition returns only rows that are bound. A row that is not bound
     * gives null, and .itemView then throws.
     */
    private static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static TextView title(RecyclerView rv, int position) {
        return row(rv, position).findViewById(R.id.tv_article_list_title);
    }

    /**
     * Taps a top-bar view and returns the class name of the activity it started. If the tap starts
     * nothing, getNextStartedActivity returns null and this throws.
     */
    private String startedBy(int viewId) {
        main.findViewById(viewId).performClick();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void channelsBecomeTabsAfterRecommendedAndEachListsItsArticles() {
        // The article published here must head the recommended list with its label hidden.
        ContentApi.publish(99, 1, "没有频道的文章");
        startMain();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(text(tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_title)));
        }
        // "Recommended" comes first, followed by the server's channels in their order. Each name
        // is read from the tab's custom view.
        assertEquals("[推荐, 热点, 健康, 财经, 生活]", names.toString());
        RecyclerView recommended = list(0);
        // The first page holds 10 articles. Row 1, an article that has a channel, shows that
        // channel as its label.
        assertEquals(10, data(recommended).size());
        assertEquals("没有频道的文章", text(title(recommended, 0)));
        // The tag label shows the channel, and stays hidden without one.
        assertEquals(View.GONE, row(recommended, 0).findViewById(R.id.tv_article_list_label).getVisibility());
        TextView label = row(recommended, 1).findViewById(R.id.tv_article_list_label);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals("生活", text(label));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_home_sign_in).getVisibility());
    }

    @Test
    public void aChannelLoadsPageAfterPageUntilTheServerHasNoMore() {
        startMain();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        tabs.getTabAt(2).select();
        idle();
        RecyclerView health = list(2);
        // Tab 2 has 12 articles. The first page brings 10, and scrolling to the end brings the
        // last 2.
        assertEquals(10, data(health).size());
        scrollToEnd(health);
        assertEquals(12, data(health).size());
        // Every title must start with the channel prefix, so no article of another channel may
        // come in with the later page.
        for (ArticleListBean.ListBean article : data(health)) {
            assertTrue(article.getTitle(), article.getTitle().startsWith("健康·"));
        }
        // A further scroll adds nothing. Position 12, right after the 12 articles, is the footer,
        // and it shows the load-more-end view.
        scrollToEnd(health);
        View footer = row(health, 12);
        assertEquals(View.VISIBLE, footer.findViewById(R.id.brvah_load_more_end).getVisibility());
        assertEquals(12, data(health).size());
    }

    @Test
    public void aFailedPageIsAskedForAgainFromTheFooter() {
        startMain();
        RecyclerView recommended = list(0);
        // The route is replaced after the first page has loaded, so only the next page fails. The
        // footer at position 10 then shows the fail view.
        server.route("GET", "api/index/article_list", request -> {
            throw new BackendServer.Refusal("列表繁忙");
        });
        scrollToEnd(recommended);
        View footer = row(recommended, 10);
        assertEquals(View.VISIBLE, footer.findViewById(R.id.brvah_load_more_fail).getVisibility());
        // reset() puts the normal route back. The tap on the failed footer then asks for that same
        // page again.
        server.reset();
        footer.performClick();
        idle();
        List<Integer> expected = new ArrayList<>();
        List<Integer> shown = new ArrayList<>();
        // The expected ids are the first 20 articles of type 1, walking ContentApi.articles
        // backwards from its end. With 10 from the first page and 10 from the retried one, a lost
        // or doubled page changes the order or the count. The loop needs at least 20 such
        // articles, or the index drops below zero and get() throws.
        for (int i = ContentApi.articles.size() - 1; expected.size() < 20; i--) {
            if (ContentApi.articles.get(i).type == 1) {
                expected.add(ContentApi.articles.get(i).id);
            }
        }
        for (ArticleListBean.ListBean article : data(recommended)) {
            shown.add(article.getId());
        }
        assertEquals(expected, shown);
    }

    @Test
    public void aRowBoundAgainToAnArticleWithoutTitleKeepsNoOldTitle() {
        // An article with an empty title is published, so binding it into a row that held another
        // title must clear that title.
        ContentApi.publish(1, 1, "");
        startMain();
        RecyclerView recommended = list(0);
        BaseViewHolder row = (BaseViewHolder) recommended.findViewHolderForAdapterPosition(1);
        ((ArticleListAdapter) recommended.getAdapter()).bindViewHolder(row, 0);
        assertEquals("", text(row.getView(R.id.tv_article_list_title)));
    }

    @Test
    public void aPullRefreshPutsTheNewArticlesOnTopAndSaysSo() {
        startMain();
        RecyclerView recommended = list(0);
        // The article is published after the first load, so only the refresh can bring it. It must
        // come first, and the list must grow from 10 to 11.
        ContentApi.publish(3, 1, "财经·今天的新文章");
        ((SmartRefreshLayout) recommended.getParent()).autoRefresh();
        idle();
        assertEquals(11, data(recommended).size());
        assertEquals("财经·今天的新文章", data(recommended).get(0).getTitle());
        // The refresh prompt is looked up under the SmartRefreshLayout's parent, two levels above
        // the RecyclerView.
        View prompt = ((View) recommended.getParent().getParent()).findViewById(R.id.tv_home_page_refresh_prompt);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        // The next page goes on where the first one ended, with no article twice.
        scrollToEnd(recommended);
        Set<Integer> ids = new HashSet<>();
        for (ArticleListBean.ListBean article : data(recommended)) {
            assertTrue(article.getTitle(), ids.add(article.getId()));
        }
        // 11 articles after the refresh plus 10 from the next page gives 21, with each id seen
        // once.
        assertEquals(21, ids.size());
    }

    @Test
    public void anOpenedArticleIsGreyedAndStaysSoAfterAReload() {
        startMain();
        RecyclerView recommended = list(0);
        ArticleListBean.ListBean article = data(recommended).get(2);
        row(recommended, 2).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Opening row 2 passes its id as article_id and its jump URL as url. After idle() its
        // title turns color_999999.
        assertEquals(article.getId(), detail.getIntExtra("article_id", 0));
        assertEquals(article.getJumpUrl(), detail.getStringExtra("url"));
        idle();
        int grey = ContextCompat.getColor(main, R.color.color_999999);
        assertEquals(grey, title(recommended, 2).getCurrentTextColor());

        // A new MainActivity loads the list again. Row 2 is still grey, so the read state outlives
        // the activity, while row 1 keeps the unread color_4b4b4b.
        startMain();
        recommended = list(0);
        assertEquals(grey, title(recommended, 2).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(main, R.color.color_4b4b4b), title(recommended, 1).getCurrentTextColor());
    }

    @Test
    public void thePopupShowsItsPosterAndATapOpensItsPage() {
        startMain();
        ActivityDialogFragment popup = null;
        // The home fragment is found by its class name as tag, and the popup is picked out from
        // that fragment's children by type. If no ActivityDialogFragment is among them, popup
        // stays null and the next line throws.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
            if (fragment instanceof ActivityDialogFragment) {
                popup = (ActivityDialogFragment) fragment;
            }
        }
        assertTrue(popup.getDialog().isShowing());
        // The poster URL comes in the fragment's arguments under poster_img_url. A tap on the
        // poster opens CommonWebActivity with the page's url and title.
        assertEquals(server.baseUrl() + "img/window/newcomer.png", popup.getArguments().getString("poster_img_url"));
        popup.getDialog().findViewById(R.id.iv_poster).performClick();
        idle();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "h5/activity/newcomer", web.getStringExtra("url"));
        assertEquals("新人福利", web.getStringExtra("title"));
        // After the tap the dialog is either gone or no longer showing, and the test accepts both.
        assertTrue(popup.getDialog() == null || !popup.getDialog().isShowing());
    }

    @Test
    public void theTopBarOpensTheTopListSearchUploadAndSignIn() {
        // With a login, each entry opens its own screen. The test below covers the logged-out
        // case, where upload and sign-in go to LoginActivity.
        loginAs(server.accounts.create("13800000001", "secret1", "Reader"));
        startMain();
        assertEquals(TopActivity.class.getName(), startedBy(R.id.tv_home_top));
        assertEquals(SearchActivity.class.getName(), startedBy(R.id.tv_home_search));
        assertEquals(UploadArticleActivity.class.getName(), startedBy(R.id.tv_home_upload));
        assertEquals(SignInActivity.class.getName(), startedBy(R.id.tv_home_sign_in));
    }

    @Test
    public void uploadAndSignInAskForALoginFirst() {
        startMain();
        assertEquals(LoginActivity.class.getName(), startedBy(R.id.tv_home_upload));
        assertEquals(LoginActivity.class.getName(), startedBy(R.id.tv_home_sign_in));
    }

    @Test
    public void theSignInEntryFollowsTheServer() {
        // Set before startMain(), so the first load reads it. The entry is then hidden as GONE.
        ContentApi.signInShown = false;
        startMain();
        assertEquals(View.GONE, main.findViewById(R.id.tv_home_sign_in).getVisibility());
    }

    @Test
    public void withoutChannelsTheEmptyViewShowsAndAFailureOffersARetry() {
        // With no channels, the empty view shows. Then the tag route refuses on a fresh
        // MainActivity, which shows the error view and the refusal's toast.
        ContentApi.channels.clear();
        startMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_status_empty).getVisibility());

        server.route("GET", "api/index/tag", request -> {
            throw new BackendServer.Refusal("频道维护中");
        });
        startMain();
        assertEquals("频道维护中", latestToast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_status_error).getVisibility());
        // After server.reset(), the retry button hides the error view and brings back five tabs:
        // "recommended" plus four channels.
        server.reset();
        main.findViewById(R.id.tv_status_retry).performClick();
        idle();
        assertEquals(View.GONE, main.findViewById(R.id.ll_status_error).getVisibility());
        assertEquals(5, ((TabLayout) main.findViewById(R.id.tabLayout)).getTabCount());
    }
}
