/*
 * Tests the list of a member's disabled friends. twelveDisabledFriends seeds the test server with
 * thirteen friends, twelve of them with a disabled time. It logs in, starts the screen through
 * ActivityManagers and returns its RecyclerView. Rows are expected newest-disabled first, with the
 * last two inserted as new rows when the list is scrolled to its end. A pull that reaches the end
 * must not duplicate rows, and without a login only the empty view is shown.
 */
package com.norvizo.jinmaiwang.ui.disabledmembers;

import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.util.ActivityManagers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.Account;
import backend.TeamApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DisabledMemberListActivityTest extends AppTest {

    private static String text(RecyclerView list, int position, int id) {
        return text((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id));
    }

    /**
     * Opens the list of a member with thirteen friends, twelve of them disabled.
     */
    private static RecyclerView twelveDisabledFriends() {
        Account me = server.accounts.create("13800000001", "pw", "Me");
        for (int i = 1; i <= 13; i++) {
            // The member is created first, so friend i gets the next id; F12 is then shown as ID
            // 10013.
            Account friend = server.accounts.create("1390000000" + i, "pw", "F" + i);
            friend.masterId = me.id;
            if (i <= 12) {
                // The disabled time grows with i, so F12 is the newest and heads the list; F13 is
                // never disabled and never appears.
                TeamApi.disabled.put(friend.id, String.format("2024-05-%02d 10:00:00", i));
            }
        }
        loginAs(me);
        Application app = RuntimeEnvironment.getApplication();
        // The screen is started the way the app does it, and the intent that call produced is used
        // to build the activity.
        ActivityManagers.startViolationApprentices(app);
        DisabledMemberListActivity screen = Robolectric.buildActivity(DisabledMemberListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        return screen.findViewById(R.id.rv_member_list);
    }

    @Test
    public void listsTheDisabledFriendsPageAfterPage() {
        RecyclerView list = twelveDisabledFriends();
        assertEquals("F12", text(list, 0, R.id.tv_member_list_item_nickname));
        assertEquals("ID：10013", text(list, 0, R.id.tv_member_list_item_id));
        assertEquals("2024-05-12 10:00:00", text(list, 0, R.id.tv_member_list_item_time));
        List<String> inserted = insertions(list);
        // The list is scrolled to the end twice so the second page loads and the end is then
        // reached; 13 is the twelve rows plus one footer.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        assertEquals(13, list.getAdapter().getItemCount());
        // The two of page 2 come in as new rows.
        assertTrue(inserted.contains("10+2"));
        // F1, disabled earliest, is the last row at position 11.
        assertEquals("F1", text(list, 11, R.id.tv_member_list_item_nickname));
    }

    @Test
    public void theEndReachedDuringAPullRepeatsNoRow() {
        RecyclerView list = twelveDisabledFriends();
        pullAndReachTheEnd(list);
        // After the pull reaches the end, the count must still be twelve rows plus the footer.
        assertEquals(13, list.getAdapter().getItemCount());
    }

    @Test
    public void withoutALoginTheListIsEmpty() {
        DisabledMemberListActivity screen = Robolectric.buildActivity(DisabledMemberListActivity.class).setup().get();
        idle();
        RecyclerView list = screen.findViewById(R.id.rv_member_list);
        // Only the empty view.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
