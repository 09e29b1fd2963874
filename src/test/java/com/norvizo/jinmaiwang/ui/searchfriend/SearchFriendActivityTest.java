/*
 * Drives the friend-search screen against the test server: the helpers type an id, press search
 * and read fields out of the reward list's rows. The first test links a friend to me, lets the
 * friend make a withdrawal while logged in as the friend, then logs back in as me and checks the
 * friend's reward rows. The second test checks the refusals for an empty id and an unknown id.
 */
package com.norvizo.jinmaiwang.ui.searchfriend;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.ui.withdraw.WithdrawActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Account;
import backend.MoneyApi;

import static org.junit.Assert.assertEquals;

/**
 * Searching a friend by id: the data-bound input and button, and the friend's rewards.
 */
public class SearchFriendActivityTest extends AppTest {

    private SearchFriendActivity screen;

    /**
     * Types the id into the search field and clicks the search button; idle() then lets the queued
     * lookup finish, so the list and the toast are updated before any assertion runs.
     */
    private void search(String id) {
        ((EditText) screen.findViewById(R.id.et_search_friend)).setText(id);
        screen.findViewById(R.id.tv_search_friend_search).performClick();
        idle();
    }

    /**
     * Reads the text of one view inside the reward row at the given adapter position. The row must
     * already be laid out, because the view holder lookup returns null for a row that is not.
     */
    private String reward(int position, int id) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        return text((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id));
    }

    @Test
    public void anIdShowsThatFriendsRewards() {
        Account me = server.accounts.create("13800000001", "pw", "Me");
        Account friend = server.accounts.create("13800000002", "pw", "Friend");
        // Points the friend's masterId at me; the withdrawal below runs with this link already in
        // place.
        friend.masterId = me.id;
        // The friend's first withdrawal (1 yuan) pays its reward.
        MoneyApi.wallet(friend).bills.add(new MoneyApi.Bill(4, "30.00"));
        MoneyApi.wallet(friend).alipayId = "41";
        MoneyApi.wallet(friend).alipayAccount = "friend@example.com";
        loginAs(friend);
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        idle();
        withdraw.findViewById(R.id.tv_withdraw_confirm).performClick();
        idle();
        // Switches back to my login before the search screen opens, so the lookup runs as the
        // master.
        loginAs(me);
        screen = Robolectric.buildActivity(SearchFriendActivity.class).setup().get();
        search(String.valueOf(friend.id));

        // There are three reward rows: row 0 (invite registration) is still 未获得, and row 1 pays
        // 2.00 and shows 已获得 after the withdrawal.
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("邀请好友注册", reward(0, R.id.dialog_member_tv_reward));
        assertEquals("未获得", reward(0, R.id.dialog_member_tv_status));
        assertEquals("2.00", reward(1, R.id.dialog_member_tv_rmb));
        assertEquals("已获得", reward(1, R.id.dialog_member_tv_status));
    }

    @Test
    public void anEmptyOrUnknownIdIsRefused() {
        loginAs(server.accounts.create("13800000001", "pw", "Me"));
        screen = Robolectric.buildActivity(SearchFriendActivity.class).setup().get();
        // An empty id is refused with a prompt, and an unknown id leaves the reward list with no
        // rows.
        search("");
        assertEquals("请输入好友ID", latestToast());
        search("99999");
        assertEquals("没有找到该好友", latestToast());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
