/*
 * Tests the income detail screen's four tabs: in-time, share, contribution and other income. Their
 * data comes from the test server's wallet and visit records. logIn runs before each test and
 * creates the account that bill() adds bills to. open() starts the screen, and list() and row()
 * find a tab's RecyclerView by fragment class and read one row's texts. shareAndRead fetches a
 * share link over HTTP as the member and opens it as a reader, so visits produce income. The tests
 * cover row contents and clicks, paging, empty views, a pull answered without data, a pull that
 * reaches the end, and a row whose title and time are emptied.
 */
package com.norvizo.jinmaiwang.ui.incomedetail;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.ui.incomedetailshare.ShareIncomeFragment;
import com.norvizo.jinmaiwang.ui.newsdetail.NewsDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Scanner;

import backend.Account;
import backend.BackendServer;
import backend.ContentApi;
import backend.MoneyApi;
import backend.TeamApi;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IncomeDetailActivityTest extends AppTest {

    private Account me;
    private IncomeDetailActivity activity;

    @Before
    public void logIn() {
        me = server.accounts.create("13800000001", "secret", "小明");
        loginAs(me);
    }

    private MoneyApi.Bill bill(int type, String amount, String title) {
        MoneyApi.Bill bill = new MoneyApi.Bill(type, amount);
        bill.title = title;
        MoneyApi.wallet(me).bills.add(bill);
        return bill;
    }

    /**
     * The member gets the article's share link, and a reader opens it: the page the reader sees.
     */
    private static String shareAndRead(Account member, ContentApi.Article article) throws IOException {
        // The share request only has to complete; the link is then built from the newest share
        // code the server recorded.
        URLConnection share = new URL(server.baseUrl() + "api/index/get_share_url?article_id=" + article.id)
                .openConnection();
        share.setRequestProperty("Authorization", server.accounts.newToken(member));
        share.getInputStream().close();
        String link = server.baseUrl() + "s/" + ContentApi.shares.get(ContentApi.shares.size() - 1).code;
        HttpURLConnection reader = (HttpURLConnection) new URL(link).openConnection();
        assertEquals(200, reader.getResponseCode());
        // The \A delimiter makes Scanner return the whole body as one token.
        return new Scanner(reader.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    private RecyclerView list(Class<? extends Fragment> page) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                // Tabs are found by type among the fragments the manager holds, so a tab must
                // already have a view; otherwise the AssertionError names the missing page.
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError(page + " not shown");
    }

    private List<String> row(Class<? extends Fragment> page, int position) {
        // getChildAt counts laid-out child views rather than adapter positions, so only rows
        // currently on screen can be read.
        return texts(list(page).getChildAt(position));
    }

    private void open() {
        activity = Robolectric.buildActivity(IncomeDetailActivity.class).setup().get();
        idle();
    }

    @Test
    public void theFourTabsListTheirIncomeAndArticleRowsOpenTheArticle() throws IOException {
        ContentApi.Article article = ContentApi.articles.get(6);
        ContentApi.Article video = ContentApi.articles.get(48);
        Account friend = server.accounts.create("13800000002", "secret", "小红");
        friend.masterId = me.id;
        // Today's visits are in-time income, a friend's pay the master 20%; yesterday's, share income.
        assertTrue(shareAndRead(me, article).contains(article.title));
        // The friend's read of the same article today yields a contribution row of 0.01 for the
        // member, while the member's own read yields the in-time row of 0.05.
        shareAndRead(friend, article);
        for (int i = 0; i < 4; i++) {
            // Four visits to the video dated the previous evening make one share-income row billed
            // four times for 0.20.
            TeamApi.visit(me, video, BackendServer.day(-1) + " 20:00:00");
        }
        MoneyApi.Bill other = bill(4, "1.00", "签到奖励");
        open();
        String today = BackendServer.day(0) + " 00:00:00";
        assertEquals(asList(article.title, today, "0.05"), row(IntimeIncomeFragment.class, 0));
        assertEquals(asList("03:20", video.title, "计费4次", "0.20"), row(ShareIncomeFragment.class, 0));
        assertEquals(asList("小红", "ID：10002", today, "0.01"), row(ContributionIncomeFragment.class, 0));
        assertEquals(asList("签到奖励", other.createdAt, "1.00"), row(OthersIncomeFragment.class, 0));

        // Clicking an income row opens the article screen with that article's id and its page url
        // on the test server.
        list(IntimeIncomeFragment.class).getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(article.id, next.getIntExtra("article_id", 0));
        assertEquals(server.baseUrl() + "h5/article?article_id=" + article.id, next.getStringExtra("url"));
        list(ShareIncomeFragment.class).getChildAt(0).performClick();
        assertEquals(video.id, shadowOf(activity).getNextStartedActivity().getIntExtra("article_id", 0));
    }

    @Test
    public void aTabLoadsPageAfterPageAndAnEmptyTabShowsItsEmptyView() {
        for (int i = 1; i <= 12; i++) {
            bill(4, "1.00", "奖励" + i);
        }
        open();
        // Bills are listed newest first, so the twelfth reward heads the tab and the eleventh
        // follows.
        assertEquals(asList("奖励12", "奖励11"), asList(row(OthersIncomeFragment.class, 0).get(0),
                row(OthersIncomeFragment.class, 1).get(0)));
        // Twelve bills are more than the first load shows, so loading more must insert the rest as
        // new rows.
        nextPageIsInserted(list(OthersIncomeFragment.class));
        // A tab with no records shows a single row holding only the empty text.
        assertEquals(asList("暂无收益记录"), row(IntimeIncomeFragment.class, 0));
        assertEquals(asList("暂无收益记录"), row(ContributionIncomeFragment.class, 0));

        Account friend = server.accounts.create("13800000002", "secret", "小红");
        for (int i = 1; i <= 12; i++) {
            bill(1, "0.05", "文章" + i);
            bill(2, "0.20", "视频" + i);
            // Type 3 bills name a friend and carry an empty title; together with types 1 and 2,
            // this gives every tab twelve records.
            bill(3, "0.01", "").friend = friend;
        }
        open();
        nextPageIsInserted(list(IntimeIncomeFragment.class));
        nextPageIsInserted(list(ShareIncomeFragment.class));
        nextPageIsInserted(list(ContributionIncomeFragment.class));

        // A pull answered without data ends, and the tab can be pulled again.
        server.route("GET", "api/bill", request -> null);
        SmartRefreshLayout pull = (SmartRefreshLayout) list(ContributionIncomeFragment.class).getParent();
        pull.autoRefresh();
        idle();
        assertTrue(pull.autoRefresh());
    }

    @Test
    public void theEndReachedDuringAPullRepeatsNoRow() {
        Account friend = server.accounts.create("13800000002", "secret", "小红");
        for (int i = 1; i <= 12; i++) {
            bill(1, "0.05", "文章" + i);
            bill(2, "0.20", "视频" + i);
            bill(3, "0.01", "").friend = friend;
            bill(4, "1.00", "奖励" + i);
        }
        open();
        for (Class<? extends Fragment> page : asList(IntimeIncomeFragment.class, ShareIncomeFragment.class,
                ContributionIncomeFragment.class, OthersIncomeFragment.class)) {
            RecyclerView rows = list(page);
            pullAndReachTheEnd(rows);
            // The twelve rows once each and the footer.
            assertEquals(13, rows.getAdapter().getItemCount());
        }
    }

    @Test
    public void aRowRefreshedWithoutTitleOrTimeShowsNone() {
        MoneyApi.Bill bill = bill(1, "0.05", "文章");
        open();
        assertEquals(asList("文章", bill.createdAt, "0.05"), row(IntimeIncomeFragment.class, 0));
        // Emptying the stored title and time and pulling again checks that the row clears both
        // fields instead of keeping the earlier text.
        bill.title = "";
        bill.createdAt = "";
        ((SmartRefreshLayout) list(IntimeIncomeFragment.class).getParent()).autoRefresh();
        idle();
        assertEquals(asList("", "", "0.05"), row(IntimeIncomeFragment.class, 0));
    }
}
