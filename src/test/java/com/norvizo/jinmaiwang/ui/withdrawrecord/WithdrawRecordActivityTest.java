/*
 * Drives the withdrawal record screen under Robolectric against the server held by AppTest, and
 * reads each list row as the texts of its views. Every test first logs in a new account, then
 * seeds withdrawals straight into that account's wallet with withdrawal(). open() builds and sets
 * up the activity, so rows seeded after it only show after a reload such as filter(). filter()
 * goes through the action bar's popup as a user would, and rows() sees only the child views the
 * RecyclerView has laid out, any empty view or footer included.
 */
package com.norvizo.jinmaiwang.ui.withdrawrecord;

import android.view.View;
import android.view.WindowManagerGlobal;

import androidx.recyclerview.widget.RecyclerView;

import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import backend.Account;
import backend.MoneyApi;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WithdrawRecordActivityTest extends AppTest {

    private Account me;
    private WithdrawRecordActivity activity;

    @Before
    public void logIn() {
        me = server.accounts.create("13800000001", "secret", "小明");
        loginAs(me);
    }

    /**
     * The int state picks the status text: as the first test shows, 0 gives 进行中, 1 gives 提现失败 and
     * 2 gives 已到账. The amount goes in as a BigDecimal string and is shown with two decimals, so
     * "10" appears as "10.00".
     */
    private MoneyApi.Withdrawal withdrawal(String mode, String amount, int state) {
        MoneyApi.Withdrawal withdrawal = new MoneyApi.Withdrawal(mode, new BigDecimal(amount));
        withdrawal.state = state;
        MoneyApi.wallet(me).withdrawals.add(withdrawal);
        return withdrawal;
    }

    private void open() {
        activity = Robolectric.buildActivity(WithdrawRecordActivity.class).setup().get();
        idle();
    }

    private RecyclerView records() {
        return activity.findViewById(R.id.recyclerView);
    }

    private List<List<String>> rows() {
        List<List<String>> rows = new ArrayList<>();
        // Counts attached children, not the adapter's item count, so rows scrolled out of view are
        // missed. An empty list gives one row, the empty view's ["暂无数据"].
        for (int i = 0; i < records().getChildCount(); i++) {
            rows.add(texts(records().getChildAt(i)));
        }
        return rows;
    }

    /**
     * Opens the filter popup and picks an entry.
     */
    private void filter(String name) {
        activity.findViewById(R.id.tv_action_bar_right).performClick();
        idle();
        // The popup is taken to be the last window added. Its list has the same id as the
        // screen's, so the lookup runs inside that window only.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        RecyclerView entries = windows.get(windows.size() - 1).findViewById(R.id.recyclerView);
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (texts(entries.getChildAt(i)).contains(name)) {
                entries.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        // An entry missing from the popup fails the test here, instead of leaving the list
        // unfiltered.
        throw new AssertionError(name + " not offered");
    }

    @Test
    public void theFilterReloadsTheRecordsOfAState() {
        MoneyApi.Withdrawal pending = withdrawal("wechat", "1", 0);
        MoneyApi.Withdrawal failed = withdrawal("alipay", "5", 1);
        failed.remark = "支付宝账号与姓名不符";
        MoneyApi.Withdrawal done = withdrawal("wechat", "10", 2);
        open();
        // Rows come in reverse of the seeding order. A failed row adds two texts after its status:
        // the reason label and the remark.
        assertEquals(asList(asList("微信提现", done.createdAt, "10.00", "已到账"),
                asList("支付宝提现", failed.createdAt, "5.00", "提现失败", "失败原因：", "支付宝账号与姓名不符"),
                asList("微信提现", pending.createdAt, "1.00", "进行中")), rows());
        filter("审核失败");
        assertEquals(1, rows().size());
        // Index 3 of a row is its status text.
        assertEquals("提现失败", rows().get(0).get(3));
        filter("已完成");
        assertEquals(asList(asList("微信提现", done.createdAt, "10.00", "已到账")), rows());
        filter("审核中");
        assertEquals("进行中", rows().get(0).get(3));
        filter("全部");
        assertEquals(3, rows().size());
    }

    @Test
    public void recordsLoadPageAfterPageAndNoneShowTheEmptyView() {
        open();
        assertEquals(asList(asList("暂无数据")), rows());
        for (int i = 0; i < 12; i++) {
            withdrawal("alipay", "1", 0);
        }
        // The twelve were seeded after open(), so it is the filter's reload that brings them in.
        filter("审核中");
        // Started after the filter, so the scroll that follows is what adds the page-2 rows
        // checked below.
        List<String> inserted = insertions(records());
        records().scrollToPosition(records().getAdapter().getItemCount() - 1);
        idle();
        // Twelve rows and the footer; the two of page 2 come in as new rows.
        assertEquals(13, records().getAdapter().getItemCount());
        assertTrue(inserted.contains("10+2"));
    }

    @Test
    public void theEndReachedDuringAPullRepeatsNoRow() {
        for (int i = 0; i < 12; i++) {
            withdrawal("alipay", "1", 0);
        }
        open();
        pullAndReachTheEnd(records());
        // Twelve rows and the footer again, so reaching the end during the pull has added no row
        // twice.
        assertEquals(13, records().getAdapter().getItemCount());
    }
}
