package com.norvizo.jinmaiwang.ui.incomedetail;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.ui.incomedetailshare.ShareIncomeFragment;
import com.norvizo.jinmaiwang.ui.newsdetail.NewsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import backend.Account;
import backend.MoneyApi;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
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

    private RecyclerView list(Class<? extends Fragment> page) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError(page + " not shown");
    }

    private List<String> row(Class<? extends Fragment> page, int position) {
        return texts(list(page).getChildAt(position));
    }

    private void open() {
        activity = Robolectric.buildActivity(IncomeDetailActivity.class).setup().get();
        idle();
    }

    @Test
    public void theFourTabsListTheirIncomeAndArticleRowsOpenTheArticle() {
        MoneyApi.Bill article = bill(1, "0.50", "好文章");
        article.articleId = 7;
        article.jumpUrl = "https://m.app.example/article/7";
        MoneyApi.Bill video = bill(2, "0.80", "好视频");
        video.articleId = 8;
        video.articleType = 2;
        video.videoTime = "03:20";
        video.billNum = 4;
        MoneyApi.Bill contribution = bill(3, "0.30", "");
        contribution.friend = server.accounts.create("13800000002", "secret", "小红");
        MoneyApi.Bill other = bill(4, "1.00", "签到奖励");
        open();
        assertEquals(asList("好文章", article.createdAt, "0.50"), row(IntimeIncomeFragment.class, 0));
        assertEquals(asList("03:20", "好视频", "计费4次", "0.80"), row(ShareIncomeFragment.class, 0));
        assertEquals(asList("小红", "ID：10002", contribution.createdAt, "0.30"), row(ContributionIncomeFragment.class, 0));
        assertEquals(asList("签到奖励", other.createdAt, "1.00"), row(OthersIncomeFragment.class, 0));

        list(IntimeIncomeFragment.class).getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("article_id", 0));
        assertEquals("https://m.app.example/article/7", next.getStringExtra("url"));
        list(ShareIncomeFragment.class).getChildAt(0).performClick();
        assertEquals(8, shadowOf(activity).getNextStartedActivity().getIntExtra("article_id", 0));
    }

    @Test
    public void aTabLoadsPageAfterPageAndAnEmptyTabShowsItsEmptyView() {
        for (int i = 1; i <= 12; i++) {
            bill(4, "1.00", "奖励" + i);
        }
        open();
        RecyclerView others = list(OthersIncomeFragment.class);
        assertEquals(asList("奖励12", "奖励11"), asList(row(OthersIncomeFragment.class, 0).get(0),
                row(OthersIncomeFragment.class, 1).get(0)));
        others.scrollToPosition(others.getAdapter().getItemCount() - 1);
        idle();
        // Twelve rows and the footer.
        assertEquals(13, others.getAdapter().getItemCount());
        assertEquals(asList("暂无收益记录"), row(IntimeIncomeFragment.class, 0));
        assertEquals(asList("暂无收益记录"), row(ContributionIncomeFragment.class, 0));
    }
}
