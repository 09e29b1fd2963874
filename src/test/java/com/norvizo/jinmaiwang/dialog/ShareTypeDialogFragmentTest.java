/*
 * Checks that the share sheet opened from an article screen still hands the page to the chat app
 * after the activity is recreated while the sheet is open. It installs the packages the sheet
 * looks for and logs in. Then it opens article 9 and taps the share button. After recreating the
 * activity, it finds the restored dialog fragment and clicks its webpage-share button.
 */
package com.norvizo.jinmaiwang.dialog;

import android.content.Intent;

import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.ui.newsdetail.NewsDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ShareTypeDialogFragmentTest extends AppTest {

    @Test
    public void aSheetMadeAnewStillSharesToWeChat() throws ReflectiveOperationException {
        installApp("com.jmw.reader");
        installWeChat();
        loginAs(server.accounts.create("13800000002", "secret2", "Sharer"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class);
        intent.putExtra("article_id", 9);
        intent.putExtra("url", server.baseUrl() + "h5/article?article_id=9");
        ActivityController<NewsDetailActivity> controller = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup();
        controller.get().findViewById(R.id.tv_news_detail_share_friends).performClick();
        idle();
        // The screen is made anew (e.g. turned) while the sheet is open.
        NewsDetailActivity detail = controller.recreate().get();
        // The fragment is looked up in the recreated activity's manager, so the click goes to the
        // restored instance, not the one shown before recreation.
        shown(detail.getSupportFragmentManager(), ShareTypeDialogFragment.class).getDialog()
                .findViewById(R.id.btn_webpage_share).performClick();
        idle();
        Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The share must start an activity in the chat app's package, taken from the application's
        // queue of started activities.
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
    }
}
