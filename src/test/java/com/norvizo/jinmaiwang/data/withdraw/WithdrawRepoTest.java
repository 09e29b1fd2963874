/*
 * Checks the withdraw repository's LiveData answers against the test backend, going by what the
 * server then holds. Each call is observed until it leaves the loading state. The observe helper
 * keeps calling idle() until an answer arrives or five seconds pass, and answer() requires that
 * the first value was LOADING. One test reads the amounts, binds an account and reads the binding
 * back. The other checks that a server refusal becomes an ERROR whose reason is also toasted, and
 * that a replaced token yields ERROR_TOKEN_INVALID with no data.
 */
package com.norvizo.jinmaiwang.data.withdraw;

import androidx.lifecycle.LiveData;

import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.bean.WithdrawBean;
import com.norvizo.jinmaiwang.data.DataProvider;
import com.norvizo.jinmaiwang.data.Response;
import com.norvizo.jinmaiwang.util.LoginUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import backend.Account;
import backend.MoneyApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class WithdrawRepoTest extends AppTest {

    /**
     * What the LiveData gives, up to its first answer that is not loading (or five seconds).
     */
    private static <T> List<Response<T>> observe(LiveData<Response<T>> live) throws InterruptedException {
        List<Response<T>> seen = new ArrayList<>();
        // observeForever needs no lifecycle owner; the observer is never removed, so it stays
        // attached for the rest of the test.
        live.observeForever(seen::add);
        long end = System.currentTimeMillis() + 5000;
        // Loops while nothing has arrived or the last value is still LOADING; idle() runs queued
        // work so the repository can post its answer, and the deadline means the returned list can
        // still end in LOADING if the call hangs.
        while ((seen.isEmpty() || seen.get(seen.size() - 1).getStatus() == Response.Status.LOADING)
                && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        return seen;
    }

    /**
     * The answer after the loading ones.
     */
    private static <T> Response<T> answer(LiveData<Response<T>> live) throws InterruptedException {
        List<Response<T>> seen = observe(live);
        // seen.get(0) needs at least one value, so an observation that received nothing throws
        // here rather than passing.
        assertEquals(Response.Status.LOADING, seen.get(0).getStatus());
        return seen.get(seen.size() - 1);
    }

    @Test
    public void aCallAnswersLoadingThenSuccessWithTheServersData() throws InterruptedException {
        Account me = server.accounts.create("13800000001", "secret", "小明");
        loginAs(me);
        Response<List<WithdrawBean>> answer = answer(DataProvider.getWithdrawRepo().withdrawAmount());
        assertEquals(Response.Status.SUCCESS, answer.getStatus());
        List<WithdrawBean> amounts = answer.getData();
        assertEquals(6, amounts.size());
        // Index 2 of the six amounts must be "10" with id 3, the same id the refusal test passes
        // to withdraw.
        assertEquals("10", amounts.get(2).getAmount());
        assertEquals(3, amounts.get(2).getId());

        assertEquals(Response.Status.SUCCESS, answer(DataProvider.getWithdrawRepo()
                .bindAlipay("王小明", "xiaoming@example.com")).getStatus());
        // The binding is checked both in the server wallet and through getPayType, so the
        // repository must send the values and also read them back correctly.
        assertEquals("xiaoming@example.com", MoneyApi.wallet(me).alipayAccount);
        assertEquals("xiaoming@example.com", answer(DataProvider.getWithdrawRepo().getPayType())
                .getData().getAlipay().getAccount());
    }

    @Test
    public void aRefusalAnswersAnErrorWithTheServersReason() throws InterruptedException {
        // The account has an empty mobile while its wallet gets a bill of 30 and a bound id 41, so
        // the withdrawal is expected to be refused with NO_PHONE rather than for lack of money or
        // account.
        Account me = server.accounts.create("", "secret", "小明");
        MoneyApi.wallet(me).bills.add(new MoneyApi.Bill(4, "30"));
        MoneyApi.wallet(me).alipayId = "41";
        loginAs(me);
        Response<Void> refused = answer(DataProvider.getWithdrawRepo().withdraw("41", "10", 3));
        assertEquals(Response.Status.ERROR, refused.getStatus());
        assertEquals(MoneyApi.NO_PHONE, refused.getMessage());
        assertEquals(MoneyApi.NO_PHONE, latestToast());

        // Replacing the saved token makes the next call fail authentication, which must surface as
        // its own status with null data.
        LoginUtils.saveToken("expired");
        Response<?> noLogin = answer(DataProvider.getWithdrawRepo().income());
        assertEquals(Response.Status.ERROR_TOKEN_INVALID, noLogin.getStatus());
        assertNull(noLogin.getData());
    }
}
