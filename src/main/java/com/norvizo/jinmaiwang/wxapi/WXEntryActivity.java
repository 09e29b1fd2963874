package com.norvizo.jinmaiwang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norvizo.jinmaiwang.event.WXEntryEvent;
import com.norvizo.jinmaiwang.wx.WxUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * The screen WeChat answers to (its package and name are fixed by the SDK). It has no UI: a
 * successful login answer is posted as a WXEntryEvent with the code; share answers only close it.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Always the app's own id, whatever id a share used.
        mApi = WXAPIFactory.createWXAPI(this, WxUtils.WX_APP_ID, true);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent on the latest answer.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * An intent that is not a WeChat message reaches neither callback, so the screen closes here.
     */
    private void handleIntent(Intent intent) {
        if (!mApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not served; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Failed or cancelled logins and share answers post nothing; subscribers only get a code
        // from a successful login.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new WXEntryEvent(((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
