/*
 * Robolectric tests of the top-articles screen, each building TopActivity against the in-process
 * backend and waiting with idle() before reading tab titles and each tab's RecyclerView through
 * the pager's fragments. Expected rows are not fixed data but come from ranking(), which re-sorts
 * ContentApi's articles by visits over a number of days, so every list check compares id lists.
 * Besides the first page, the tests cover loading the next page by scrolling to the last row, a
 * row click that starts NewsDetailActivity, rebinding a recycled row, and a pull that runs into
 * the end of the list.
 */
package com.norvizo.jinmaiwang.ui.top;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.bean.TopArticleBean;
import com.norvizo.jinmaiwang.ui.newsdetail.NewsDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import backend.ContentApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TopActivityTest extends AppTest {

    private TopActivity top;

    /**
     * Reaches a tab's list through the pager adapter's fragment; the fragment must already have a
     * view, so tests call this only after idle(), and select tab 1 before reading it.
     */
    private RecyclerView list(int tab) {
        ViewPager pager = top.findViewById(R.id.vp_top);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.recyclerView);
    }

    private static List<TopArticleBean> data(RecyclerView rv) {
        return ((TopArticleListAdapter) rv.getAdapter()).getData();
    }

    /** The ids of the server's articles, most visited in the last days first. */
    private static List<Integer> ranking(int days) {
        List<ContentApi.Article> articles = new ArrayList<>(ContentApi.articles);
        // Negating the visits sorts most-visited first, and ties fall back to ascending id so the
        // expected order is total: two articles with 5 visits and ids 8 and 3 come out as 3, 8.
        articles.sort(Comparator.comparingInt((ContentApi.Article a) -> -ContentApi.visits(a, days))
                .thenComparingInt(a -> a.id));
        List<Integer> ids = new ArrayList<>();
        for (ContentApi.Article article : articles) {
            ids.add(article.id);
        }
        return ids;
    }

    private static List<Integer> ids(List<TopArticleBean> articles) {
        List<Integer> ids = new ArrayList<>();
        for (TopArticleBean article : articles) {
            ids.add(article.getId());
        }
        return ids;
    }

    @Test
    public void theTabsCarryTheServersTitlesAndARowOpensItsArticle() {
        top = Robolectric.buildActivity(TopActivity.class).setup().get();
        idle();
        TabLayout tabs = top.findViewById(R.id.tl_top);
        assertEquals("本月热文", text(tabs.getTabAt(2).getCustomView().findViewById(R.id.tv_tab_title)));
        assertEquals("今日热文", text(tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_tab_title)));
        RecyclerView today = list(0);
        // The first page holds ten rows, the top ten of the one-day ranking.
        assertEquals(ranking(1).subList(0, 10), ids(data(today)));
        TextView times = today.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_article_list_top_total_times);
        // Subtracting one from the id indexes ContentApi.articles, which holds only while article
        // ids run 1, 2, 3 in list order.
        ContentApi.Article first = ContentApi.articles.get(data(today).get(0).getId() - 1);
        assertEquals(ContentApi.visits(first, 1) + "次", text(times));

        // Clicking row 1 then checks that the started intent carries that row's own id and jump
        // url as the "article_id" and "url" extras.
        today.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(top).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(data(today).get(1).getId(), detail.getIntExtra("article_id", 0));
        assertEquals(data(today).get(1).getJumpUrl(), detail.getStringExtra("url"));
    }

    @Test
    public void eachTabListsItsPeriodPageAfterPage() {
        top = Robolectric.buildActivity(TopActivity.class).setup().get();
        idle();
        ((TabLayout) top.findViewById(R.id.tl_top)).getTabAt(1).select();
        idle();
        RecyclerView week = list(1);
        assertEquals(ranking(7).subList(0, 10), ids(data(week)));
        // insertions() records each insert as "start+count", so after the scroll "10+10" shows the
        // second page of ten was inserted at position 10 rather than the list being reset.
        List<String> inserted = insertions(week);
        // Scrolling to the last row is what makes the list ask for its next page.
        week.scrollToPosition(week.getAdapter().getItemCount() - 1);
        idle();
        assertEquals(ranking(7).subList(0, 20), ids(data(week)));
        assertTrue(inserted.contains("10+10"));
    }

    @Test
    public void aRowBoundAgainToAnArticleWithoutTitleOrPriceKeepsNoneOfTheOldOnes() {
        // The article ranked second for one day is blanked before the activity is built, so the
        // server serves it with empty title and price at row 1.
        ContentApi.Article second = ContentApi.articles.get(ranking(1).get(1) - 1);
        second.title = "";
        second.price = "";
        top = Robolectric.buildActivity(TopActivity.class).setup().get();
        idle();
        RecyclerView today = list(0);
        BaseViewHolder row = (BaseViewHolder) today.findViewHolderForAdapterPosition(0);
        ((TopArticleListAdapter) today.getAdapter()).bindViewHolder(row, 1);
        assertEquals("", text(row.getView(R.id.tv_article_list_title)));
        assertEquals("", text(row.getView(R.id.tv_article_list_price)));
    }

    @Test
    public void theEndReachedDuringAPullRepeatsNoRow() {
        top = Robolectric.buildActivity(TopActivity.class).setup().get();
        idle();
        RecyclerView today = list(0);
        // After a pull that meets the end of the list, the rows must be exactly the first twenty
        // ranked, with none repeated.
        pullAndReachTheEnd(today);
        assertEquals(ranking(1).subList(0, 20), ids(data(today)));
    }
}
