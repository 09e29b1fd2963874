/*
 * Opens the rank screen through ActivityManagers.startRankList and checks its three pages, which
 * the tabs select by index 0, 1 and 2 and which rank the seeded share income for today, yesterday
 * and the week. Each test seeds accounts and income before open. It then reads rows through page
 * and view, which need the page's view created and the row laid out.
 */
package com.norvizo.jinmaiwang.ui.mainrank;

import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.util.ActivityManagers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ranking by share income, started by ActivityManagers.startRankList (which nothing calls).
 */
public class RankActivityTest extends AppTest {

    private RankActivity screen;

    /**
     * Reads the RecyclerView inside the pager fragment at index. getView returns null until that
     * page has been created, so a tab is selected and idled before its page is read.
     */
    private RecyclerView page(int index) {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        return ((RankPageFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter())
                .getItem(index)).getView().findViewById(R.id.recyclerView);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so position must
     * be on screen.
     */
    private static TextView view(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * The first member opens the ranking as ActivityManagers.startRankList starts it.
     */
    private void open() {
        loginAs(server.accounts.all.get(0));
        Application app = RuntimeEnvironment.getApplication();
        ActivityManagers.startRankList(app);
        // The intent that startRankList sent is handed to buildActivity, so the screen starts with
        // the extras that intent carries.
        screen = Robolectric.buildActivity(RankActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
    }

    @Test
    public void todayYesterdayAndTheWeekAreRankedPageAfterPage() {
        // Ui earns i today and 20 - i yesterday. U12 leads today with 12.00, U1 leads yesterday
        // with 19.00, and every member totals 20.00 for the week.
        for (int i = 1; i <= 12; i++) {
            Account account = server.accounts.create("1380000000" + i, "pw", "U" + i);
            shareRead(account, 0, i + ".00");
            shareRead(account, -1, (20 - i) + ".00");
        }
        open();

        RecyclerView today = page(0);
        assertEquals("1", text(view(today, 0, R.id.tv_rank_ranking)));
        assertEquals("U12", text(view(today, 0, R.id.tv_rank_nickname)));
        assertEquals("总收益：12.00元", text(view(today, 0, R.id.tv_rank_income)));
        // Dividing the pixel size by scaledDensity gives sp: the third row's rank number is 25 and
        // the fourth row's is 17.
        assertEquals(25f, view(today, 2, R.id.tv_rank_ranking).getTextSize()
                / today.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        assertEquals(17f, view(today, 3, R.id.tv_rank_ranking).getTextSize()
                / today.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        // The scroll is repeated because the first load appends rows and moves the end further
        // down. The final 13 items are the twelve members plus the footer, with U1 last at
        // position 11.
        today.scrollToPosition(today.getAdapter().getItemCount() - 1);
        idle();
        today.scrollToPosition(today.getAdapter().getItemCount() - 1);
        idle();
        assertEquals(13, today.getAdapter().getItemCount());
        assertEquals("U1", text(view(today, 11, R.id.tv_rank_nickname)));

        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(1).select();
        idle();
        assertEquals("U1", text(view(page(1), 0, R.id.tv_rank_nickname)));
        assertEquals("总收益：19.00元", text(view(page(1), 0, R.id.tv_rank_income)));
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(2).select();
        idle();
        assertEquals("总收益：20.00元", text(view(page(2), 0, R.id.tv_rank_income)));
    }

    @Test
    public void theEndReachedDuringAPullRepeatsNoRow() {
        for (int i = 1; i <= 12; i++) {
            shareRead(server.accounts.create("1380000000" + i, "pw", "U" + i), 0, i + ".00");
        }
        open();
        RecyclerView today = page(0);
        // Reaching the end during a pull still leaves twelve members plus the footer, 13 items,
        // with no row repeated.
        pullAndReachTheEnd(today);
        assertEquals(13, today.getAdapter().getItemCount());
    }
}
