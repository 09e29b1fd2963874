/*
 * Tests the personal info screen: nickname, id, master and mobile come from the logged-in account.
 * When the account has no mobile, the mobile row shows an arrow, and tapping it starts
 * BindPhoneActivity for a result. A returned OK makes the screen read the account again and hide
 * the arrow. A bound mobile starts nothing when tapped, and an account without a master shows
 * "暂无".
 */
package com.norvizo.jinmaiwang.ui.myinfo;

import android.app.Activity;
import android.view.View;

import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.ui.withdrawbindmobile.BindPhoneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import backend.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MyInfoActivityTest extends AppTest {

    /**
     * Idles after setup so the account request has answered before any view is read.
     */
    private MyInfoActivity open() {
        MyInfoActivity activity = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        idle();
        return activity;
    }

    private static String shown(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    @Test
    public void aTapOnTheMissingMobileBindsOneAndTheScreenShowsIt() {
        Account master = server.accounts.create("13800000001", "secret", "老王");
        // The empty mobile is what makes the mobile row tappable and the arrow visible.
        Account me = server.accounts.create("", "secret", "小明");
        me.masterId = master.id;
        loginAs(me);
        MyInfoActivity activity = open();
        assertEquals("小明", shown(activity, R.id.tv_my_info_nickname));
        assertEquals(String.valueOf(me.id), shown(activity, R.id.tv_my_info_id));
        assertEquals("老王", shown(activity, R.id.tv_my_info_my_master));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_my_info_mobile_arrow).getVisibility());

        activity.findViewById(R.id.tv_my_info_mobile).performClick();
        ShadowActivity.IntentForResult bind = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BindPhoneActivity.class.getName(), bind.intent.getComponent().getClassName());
        // The request code must match the one the activity checks when the result comes back.
        assertEquals(activity.REQUEST_CODE_BIND_MOBILE, bind.requestCode);
        // BindPhoneActivity (the login area's job and endpoints) binds the phone and answers OK.
        me.mobile = "13900000009";
        // Delivers RESULT_OK for that intent to the activity; after idling, the screen shows the
        // mobile just set on the account.
        shadowOf(activity).receiveResult(bind.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals("13900000009", shown(activity, R.id.tv_my_info_mobile));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_my_info_mobile_arrow).getVisibility());
    }

    @Test
    public void aBoundMobileIsNotTappableAndNoMasterShowsNone() {
        // With no masterId set, the account has no master.
        loginAs(server.accounts.create("13800000002", "secret", "小明"));
        MyInfoActivity activity = open();
        assertEquals("13800000002", shown(activity, R.id.tv_my_info_mobile));
        assertEquals("暂无", shown(activity, R.id.tv_my_info_my_master));
        activity.findViewById(R.id.tv_my_info_mobile).performClick();
        // Null here means the tap started nothing at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
