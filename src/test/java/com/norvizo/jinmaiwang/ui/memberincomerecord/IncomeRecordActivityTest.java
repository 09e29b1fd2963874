/*
 * Tests the member income record screen on two tabs: friends' contributions and invite rewards.
 * Each scenario seeds accounts and income records in the in-process backend, logs in and builds
 * IncomeRecordActivity. After idling, it reads rows out of the pager pages. The screen field is
 * shared by the page helper, so a test must build the activity before it calls page. The later
 * tests seed twelve friends to check paging, and check that reaching the end during a refresh does
 * not duplicate rows.
 */
package com.norvizo.jinmaiwang.ui.memberincomerecord;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import backend.Account;
import backend.BackendServer;
import backend.TeamApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The member income record, which nothing starts: friends' contributions and invite rewards.
 */
public class IncomeRecordActivityTest extends AppTest {

    /**
     * Set by each test when it builds the activity; page reads from it.
     */
    private IncomeRecordActivity screen;

    /**
     * Gets the page's list through the pager adapter's getItem and that fragment's view, so the
     * fragment must already be created, which the idle after setup ensures.
     */
    private RecyclerView page(int index) {
        ViewPager pager = screen.findViewById(R.id.vp_income_record);
        return ((IncomeRecordPageFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter())
                .getItem(index)).getView().findViewById(R.id.recyclerView);
    }

    /**
     * Only works for rows that are currently bound: findViewHolderForAdapterPosition gives null
     * for a position without a holder, which would fail here with a NullPointerException.
     */
    private static String text(RecyclerView list, int position, int id) {
        return text((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id));
    }

    @Test
    public void theTabsShowContributionsAndInviteRewards() {
        Account me = server.accounts.create("13800000001", "pw", "Me");
        Account friend = server.accounts.create("13800000002", "pw", "Friend");
        // Three reads by the friend: one forty days back, one today, one yesterday. The expected
        // figures below are a fifth of each amount: 10.00 gives 2.00 today and 5.00 gives 1.00
        // yesterday. The forty-day read falls outside the thirty days, so that total is 3.00.
        shareRead(friend, -40, "100.00");
        shareRead(friend, 0, "10.00");
        shareRead(friend, -1, "5.00");
        loginAs(me);
        // The friend is tied to me as master only after the reads are recorded and before the
        // screen opens.
        friend.masterId = me.id;
        // An invite reward of 1.00 dated today, credited to me and naming the friend, is added
        // straight into the backend's income list.
        TeamApi.Income reward = new TeamApi.Income(me, TeamApi.INVITE, BackendServer.day(0), "1.00");
        reward.friend = friend;
        TeamApi.incomes.add(reward);
        screen = Robolectric.buildActivity(IncomeRecordActivity.class).setup().get();
        idle();

        // Row 0 is the summary header; rows from 1 on are single records.
        RecyclerView contributions = page(0);
        assertEquals("2.00元", text(contributions, 0, R.id.tv_income_record_today_amount));
        assertEquals("1.00元", text(contributions, 0, R.id.tv_income_record_yesterday_amount));
        assertEquals("3.00元", text(contributions, 0, R.id.tv_income_record_last30days_amount));
        assertEquals("Friend", text(contributions, 1, R.id.tv_income_record_page_nickname));
        assertEquals("ID：" + friend.id, text(contributions, 1, R.id.tv_income_record_page_id));
        assertEquals("2.00", text(contributions, 1, R.id.tv_income_record_page_amount));
        // Row 3 shows 20.00, a fifth of the forty-day read, so older records still appear in the
        // list though they are left out of the thirty-day total.
        assertEquals("20.00", text(contributions, 3, R.id.tv_income_record_page_amount));

        ((TabLayout) screen.findViewById(R.id.tl_income_record)).getTabAt(1).select();
        idle();
        RecyclerView invites = page(1);
        assertEquals("邀请收益", text((TextView) ((TabLayout) screen.findViewById(R.id.tl_income_record))
                .getTabAt(1).getCustomView().findViewById(R.id.tv_tab_title)));
        assertEquals("1.00元", text(invites, 0, R.id.tv_income_record_today_amount));
        assertEquals("Friend", text(invites, 1, R.id.tv_income_record_page_nickname));
        assertEquals("1.00", text(invites, 1, R.id.tv_income_record_page_amount));

        // A row bound again for a friend who now has no nickname shows none.
        friend.nickname = "";
        ((SmartRefreshLayout) invites.getParent()).autoRefresh();
        idle();
        assertEquals("", text(invites, 1, R.id.tv_income_record_page_nickname));
    }

    /**
     * Opens the record of a member with twelve friends, each of whom had a share read today.
     */
    private RecyclerView contributionsOfTwelveFriends() {
        // Creates twelve friends, each with a share read of 10.00 today. Twelve is more than one
        // page of ten, so the list needs a second page.
        Account me = server.accounts.create("13800000001", "pw", "Me");
        for (int i = 1; i <= 12; i++) {
            // Each mobile is unique: i = 1 gives "1390000" + 1001, that is 13900001001.
            Account friend = server.accounts.create("1390000" + (1000 + i), "pw", "F" + i);
            friend.masterId = me.id;
            shareRead(friend, 0, "10.00");
        }
        loginAs(me);
        screen = Robolectric.buildActivity(IncomeRecordActivity.class).setup().get();
        idle();
        return page(0);
    }

    @Test
    public void contributionsLoadPageAfterPage() {
        RecyclerView contributions = contributionsOfTwelveFriends();
        List<String> inserted = insertions(contributions);
        scrollToEnd(contributions);
        // The header, twelve rows and the footer; the two of page 2 come in as new rows.
        assertEquals(14, contributions.getAdapter().getItemCount());
        // "11+2" means an insertion of two rows after the header and the ten rows of page one.
        assertTrue(inserted.contains("11+2"));
    }

    @Test
    public void theEndReachedDuringARefreshRepeatsNoRow() {
        RecyclerView contributions = contributionsOfTwelveFriends();
        pullAndReachTheEnd(contributions);
        // The header, the twelve rows once each and the footer.
        assertEquals(14, contributions.getAdapter().getItemCount());
    }
}
