/*
 * Tests the search screen. Typing a keyword and tapping the search button shows the result
 * fragment with paged articles. An empty field shows the history fragment. The tests check paging
 * against the backend's article list, a history that is kept after the activity is destroyed, and
 * a history of at most ten keywords with no duplicates. They also check that a blank keyword
 * searches nothing, and that a failed page can be retried from its footer.
 */
package com.norvizo.jinmaiwang.ui.search;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.bean.ArticleListBean;
import com.norvizo.jinmaiwang.ui.articlelist.ArticleListAdapter;
import com.norvizo.jinmaiwang.ui.searchhistory.SearchHistoryAdapter;
import com.norvizo.jinmaiwang.ui.searchhistory.SearchHistoryFragment;
import com.norvizo.jinmaiwang.ui.searchresult.SearchResultFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.ContentApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SearchActivityTest extends AppTest {

    /**
     * Kept so a test can destroy the activity and open it again to check what persists.
     */
    private ActivityController<SearchActivity> controller;
    private SearchActivity search;

    private void open() {
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        search = controller.get();
        idle();
    }

    /**
     * Sets the keyword, taps search and idles for the first page.
     */
    private void searchFor(String keyword) {
        ((EditText) search.findViewById(R.id.et_search_keyword)).setText(keyword);
        search.findViewById(R.id.tv_search_search_keyword).performClick();
        idle();
    }

    private RecyclerView results() {
        return search.findFragment(SearchResultFragment.class).getView().findViewById(R.id.recyclerView);
    }

    private List<ArticleListBean.ListBean> found() {
        return ((ArticleListAdapter) results().getAdapter()).getData();
    }

    private RecyclerView history() {
        return search.findFragment(SearchHistoryFragment.class).getView().findViewById(R.id.rv_search_history);
    }

    private List<String> keywords() {
        return ((SearchHistoryAdapter) history().getAdapter()).getData();
    }

    @Test
    public void aKeywordShowsTheResultsPageAfterPage() {
        open();
        searchFor("健康");
        assertTrue(search.findFragment(SearchResultFragment.class).isVisible());
        // The first page holds ten results.
        assertEquals(10, found().size());
        RecyclerView rv = results();
        List<String> inserted = insertions(rv);
        // Scrolling to the last item, the footer, asks for the next page.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle();
        // Counts the backend articles whose title contains the keyword.
        int matches = 0;
        for (ContentApi.Article article : ContentApi.articles) {
            matches += article.title.contains("健康") ? 1 : 0;
        }
        assertEquals(matches, found().size());
        // The rest arrive in one insertion after the first ten: fourteen matches, for example,
        // would give "10+4".
        assertTrue(inserted.contains("10+" + (matches - 10)));
        for (ArticleListBean.ListBean article : found()) {
            assertTrue(article.getTitle(), article.getTitle().contains("健康"));
        }
        // A second scroll to the end brings up the footer in its end state.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle();
        assertEquals(found().get(matches - 1).getTitle(), text(rv.findViewHolderForAdapterPosition(matches - 1)
                .itemView.findViewById(R.id.tv_article_list_title)));
        // The item right after the last result is the footer, showing that no more pages exist.
        assertEquals(View.VISIBLE, rv.findViewHolderForAdapterPosition(matches).itemView
                .findViewById(R.id.brvah_load_more_end).getVisibility());
    }

    @Test
    public void theHistoryKeepsTheKeywordsAcrossVisitsDeletesThemAndATapSearchesAgain() {
        open();
        searchFor("理财");
        searchFor("旅行");
        searchFor("睡个好觉");
        // Destroying and reopening shows the history is stored beyond the activity.
        controller.pause().stop().destroy();
        open();
        // The history lists the newest keyword first.
        assertEquals("[睡个好觉, 旅行, 理财]", keywords().toString());
        // Deletes "旅行", the second item.
        history().getChildAt(1).findViewById(R.id.iv_search_history_item_clear).performClick();
        idle();
        assertEquals("[睡个好觉, 理财]", keywords().toString());

        // Taps "理财", which is now second; it is searched again and moves to the front.
        history().getChildAt(1).performClick();
        idle();
        assertEquals("理财", text(search.findViewById(R.id.et_search_keyword)));
        assertTrue(found().get(0).getTitle().contains("理财"));
        ((EditText) search.findViewById(R.id.et_search_keyword)).setText("");
        idle();
        assertTrue(search.findFragment(SearchHistoryFragment.class).isVisible());
        assertEquals(0, found().size());
        assertEquals("[理财, 睡个好觉]", keywords().toString());

        search.findViewById(R.id.tv_search_history_clear).performClick();
        idle();
        assertEquals("[]", keywords().toString());
        // The clear button is INVISIBLE when the history is empty, and the empty history stays
        // empty after reopening.
        assertEquals(View.INVISIBLE, search.findViewById(R.id.tv_search_history_clear).getVisibility());
        controller.pause().stop().destroy();
        open();
        assertEquals("[]", keywords().toString());
    }

    @Test
    public void theHistoryHoldsTheLastTenKeywordsOnceEach() {
        open();
        // After eleven keywords only the last ten remain, 词11 down to 词2. Searching 词5 again moves
        // it to the front instead of adding it twice.
        for (int i = 1; i <= 11; i++) {
            searchFor("词" + i);
        }
        searchFor("词5");
        ((EditText) search.findViewById(R.id.et_search_keyword)).setText("");
        idle();
        assertEquals("[词5, 词11, 词10, 词9, 词8, 词7, 词6, 词4, 词3, 词2]", keywords().toString());
    }

    @Test
    public void anEmptyKeywordSearchesNothing() {
        open();
        // A keyword of spaces shows no results, adds no history and leaves the search button
        // disabled.
        searchFor("   ");
        assertTrue(search.findFragment(SearchHistoryFragment.class).isVisible());
        assertEquals("[]", keywords().toString());
        assertFalse(search.findViewById(R.id.tv_search_search_keyword).isEnabled());
    }

    @Test
    public void aFailedPageIsAskedForAgainFromTheFooter() {
        open();
        searchFor("健康");
        // Makes every search request fail with this message, which appears as a toast.
        server.route("GET", "api/search", request -> {
            throw new BackendServer.Refusal("搜索繁忙");
        });
        RecyclerView rv = results();
        // Position 10 is the footer after the ten results of page one.
        rv.scrollToPosition(10);
        idle();
        assertEquals("搜索繁忙", latestToast());
        View footer = rv.findViewHolderForAdapterPosition(10).itemView;
        assertEquals(View.VISIBLE, footer.findViewById(R.id.brvah_load_more_fail).getVisibility());
        // Restores the backend's normal routes before the retry.
        server.reset();
        // Tapping the failed footer asks for the same page again.
        footer.performClick();
        idle();
        // The expected ids are the matching articles taken from the end of the backend list
        // backwards, at most twenty: two pages with no gap or repeat.
        List<Integer> expected = new ArrayList<>();
        for (int i = ContentApi.articles.size() - 1; i >= 0; i--) {
            if (ContentApi.articles.get(i).title.contains("健康") && expected.size() < 20) {
                expected.add(ContentApi.articles.get(i).id);
            }
        }
        List<Integer> shown = new ArrayList<>();
        for (ArticleListBean.ListBean article : found()) {
            shown.add(article.getId());
        }
        assertEquals(expected, shown);
    }
}
