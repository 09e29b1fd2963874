/*
 * Logs in, opens the customer-service WeChat screen and checks that the id is shown with its
 * label. It also checks that the copy button puts the bare id, without the label, on the clipboard
 * and confirms this with a toast.
 */
package com.norvizo.jinmaiwang.ui.servicewechat;

import android.widget.TextView;

import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class ServiceWeChatActivityTest extends AppTest {

    @Test
    public void itShowsTheServiceWeChatIdAndCopiesIt() {
        loginAs(server.accounts.create("13800000001", "secret", "小明"));
        ServiceWeChatActivity activity = Robolectric.buildActivity(ServiceWeChatActivity.class).setup().get();
        idle();
        assertEquals("微信号:jmw_kefu01", text(activity.findViewById(R.id.tv_service_wechat)));
        activity.findViewById(R.id.tv_service_wechat_copy).performClick();
        assertEquals("jmw_kefu01", clipboard());
        assertEquals("客服微信号已复制", latestToast());
    }
}
