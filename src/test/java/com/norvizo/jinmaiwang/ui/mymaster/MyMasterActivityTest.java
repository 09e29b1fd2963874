/*
 * Tests the "my master" screen. open logs in as me and calls ActivityManagers.startMyMaster on the
 * application. It takes the intent that call started and builds MyMasterActivity from it, so the
 * test goes through the same launch path the app uses. The first test checks the dial intent and
 * copying the WeChat id to the clipboard. The second hides the mobile and dial views when the
 * master has no mobile, shows the unbind toast for a missing WeChat id, and shows the server's
 * no-master message for masterId 0.
 */
package com.norvizo.jinmaiwang.ui.mymaster;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.util.ActivityManagers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Account;
import backend.TaskApi;
import backend.TeamApi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyMasterActivityTest extends AppTest {

    /**
     * Must be assigned before open, which logs in as this account.
     */
    private Account me;

    private MyMasterActivity open() {
        loginAs(me);
        Application app = RuntimeEnvironment.getApplication();
        // The started intent is reused so that whatever the helper puts on it also reaches the
        // activity under test.
        ActivityManagers.startMyMaster(app);
        MyMasterActivity screen = Robolectric.buildActivity(MyMasterActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        return screen;
    }

    @Test
    public void showsTheMasterWhoseMobileCanBeDialledAndWeChatIdCopied() {
        Account master = server.accounts.create("13800000001", "pw", "Master");
        me = server.accounts.create("13800000002", "pw", "Me");
        me.masterId = master.id;
        // The master's WeChat id is registered in the backend by master id; without it the copy
        // shows the unbind toast instead.
        TaskApi.wxIds.put(master.id, "master_wx");
        MyMasterActivity screen = open();

        assertEquals("Master", text((TextView) screen.findViewById(R.id.tv_my_master_nickname)));
        assertEquals(String.valueOf(master.id), text((TextView) screen.findViewById(R.id.tv_my_master_id)));
        assertEquals("13800000001", text((TextView) screen.findViewById(R.id.tv_my_master_mobile)));
        screen.findViewById(R.id.tv_my_master_mobile_dial).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL with a tel: URI opens the dialler with the number filled in and does not
        // place the call.
        assertEquals("tel:13800000001", dial.getDataString());
        assertEquals("master_wx", text((TextView) screen.findViewById(R.id.tv_my_master_wx)));
        screen.findViewById(R.id.tv_my_master_wx_copy).performClick();
        assertEquals("master_wx", clipboard());
        assertEquals(screen.getString(R.string.toast_copy_to_clipboard), latestToast());
    }

    @Test
    public void aMasterWithoutMobileHidesTheDialAndNoMasterShowsTheServersMessage() {
        // An empty mobile makes both the number and the dial button GONE.
        Account master = server.accounts.create("", "pw", "Master");
        me = server.accounts.create("13800000002", "pw", "Me");
        me.masterId = master.id;
        MyMasterActivity screen = open();
        assertEquals(View.GONE, screen.findViewById(R.id.tv_my_master_mobile).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_my_master_mobile_dial).getVisibility());
        // Nor has this master given a WeChat id.
        screen.findViewById(R.id.tv_my_master_wx_copy).performClick();
        assertEquals(screen.getString(R.string.unbind), latestToast());

        // A masterId of 0 means no master; the second open logs in again and builds a fresh
        // screen.
        me.masterId = 0;
        open();
        // Only the toast is checked: it carries the backend's own message text.
        assertEquals(TeamApi.NO_MASTER, latestToast());
    }
}
