package com.norvizo.jinmaiwang.ui.myinfo;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.ui.withdrawbindmobile.BindPhoneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import backend.Account;
import backend.MoneyApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyInfoActivityTest extends AppTest {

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
        BindPhoneActivity bindPhone = Robolectric.buildActivity(BindPhoneActivity.class, bind.intent).setup().get();
        ((EditText) bindPhone.findViewById(R.id.et_bind_phone_mobile)).setText("13900000009");
        bindPhone.findViewById(R.id.tv_bind_phone_send).performClick();
        idle();
        ((EditText) bindPhone.findViewById(R.id.et_bind_phone_verification_code))
                .setText(MoneyApi.smsCodes.get("13900000009"));
        bindPhone.findViewById(R.id.tv_bind_phone_confirm).performClick();
        idle();
        assertTrue(bindPhone.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(bindPhone).getResultCode());

        shadowOf(activity).receiveResult(bind.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals("13900000009", shown(activity, R.id.tv_my_info_mobile));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_my_info_mobile_arrow).getVisibility());
    }

    @Test
    public void aBoundMobileIsNotTappableAndNoMasterShowsNone() {
        loginAs(server.accounts.create("13800000002", "secret", "小明"));
        MyInfoActivity activity = open();
        assertEquals("13800000002", shown(activity, R.id.tv_my_info_mobile));
        assertEquals("暂无", shown(activity, R.id.tv_my_info_my_master));
        activity.findViewById(R.id.tv_my_info_mobile).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
