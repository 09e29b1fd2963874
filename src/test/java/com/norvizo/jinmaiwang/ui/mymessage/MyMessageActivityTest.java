/*
 * Tests the message screen, which holds two pager tabs: the account's notices and the public
 * bulletins. Each test logs in first. open builds the activity with a "current_item" extra naming
 * the starting tab. list finds a page's list by fragment class among the activity's fragments. The
 * tests check which tab is selected, the title, time and content of each row, paging past twelve
 * items, and that a pull overlapping the end-load adds no duplicates.
 */
package com.norvizo.jinmaiwang.ui.mymessage;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Account;
import backend.MoneyApi;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

public class MyMessageActivityTest extends AppTest {

    private Account me;
    private MyMessageActivity activity;

    /**
     * Runs before each test, so every test has an account with an empty notice list.
     */
    @Before
    public void logIn() {
        me = server.accounts.create("13800000001", "secret", "小明");
        loginAs(me);
    }

    private void open(int tab) {
        // The "current_item" extra picks the tab the pager starts on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyMessageActivity.class)
                .putExtra("current_item", tab);
        activity = Robolectric.buildActivity(MyMessageActivity.class, intent).setup().get();
        idle();
    }

    /**
     * Returns the first fragment of the given class; if none has been created, it throws an
     * AssertionError.
     */
    private RecyclerView list(Class<? extends Fragment> page) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError(page + " not shown");
    }

    @Test
    public void itOpensOnTheTabAskedForAndListsNoticesAndBulletins() {
        MoneyApi.Message notice = new MoneyApi.Message("提现到账", "你的提现已到账");
        MoneyApi.wallet(me).notices.add(notice);
        MoneyApi.Message bulletin = new MoneyApi.Message("春节安排", "春节期间提现顺延");
        MoneyApi.bulletins.add(bulletin);
        open(1);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_message)).getCurrentItem());
        // A row reads as title, creation time, then content.
        assertEquals(asList("春节安排", bulletin.createdAt, "春节期间提现顺延"),
                texts(list(BulletinContentFragment.class).getChildAt(0)));
        assertEquals(asList("提现到账", notice.createdAt, "你的提现已到账"),
                texts(list(MessageContentFragment.class).getChildAt(0)));
    }

    /**
     * A pull, and the end of the list reached before its answer: the rows come once each.
     */
    private static void pullAndReachTheEndOnce(RecyclerView rows) {
        pullAndReachTheEnd(rows);
        // Thirteen is the twelve items once each plus one more adapter item; a repeated row would
        // raise the count.
        assertEquals(13, rows.getAdapter().getItemCount());
    }

    /**
     * Twelve notices for me and twelve bulletins.
     */
    private void twelveOfEach() {
        for (int i = 1; i <= 12; i++) {
            // Notices go into my wallet and bulletins into the shared list, twelve of each, which
            // is more than one page.
            MoneyApi.wallet(me).notices.add(new MoneyApi.Message("通知" + i, "内容" + i));
            MoneyApi.bulletins.add(new MoneyApi.Message("公告" + i, "内容" + i));
        }
    }

    @Test
    public void noticesAndBulletinsLoadPageAfterPage() {
        twelveOfEach();
        open(0);
        RecyclerView notices = list(MessageContentFragment.class);
        // "通知12" on top means the newest notice comes first.
        assertEquals("通知12", texts(notices.getChildAt(0)).get(0));
        nextPageIsInserted(notices);
        // Builds a new activity; the field is replaced, so list searches the new screen.
        open(1);
        nextPageIsInserted(list(BulletinContentFragment.class));
    }

    @Test
    public void theEndReachedDuringAPullRepeatsNoRow() {
        twelveOfEach();
        open(0);
        pullAndReachTheEndOnce(list(MessageContentFragment.class));
        open(1);
        pullAndReachTheEndOnce(list(BulletinContentFragment.class));
    }
}
