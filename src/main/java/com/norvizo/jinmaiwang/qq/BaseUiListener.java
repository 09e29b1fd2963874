/*
 * QQ share callback that only writes a debug log line on completion, error or cancel; the response
 * and the UiError details are not logged.
 */
package com.norvizo.jinmaiwang.qq;

import com.norvizo.jinmaiwang.util.LogUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * 分享回调监听
 */
public class BaseUiListener implements IUiListener {

    @Override
    public void onComplete(Object response) {
        LogUtils.d("分享到qq完成");
    }

    @Override
    public void onError(UiError error) {
        LogUtils.d("分享到qq出错");
    }

    @Override
    public void onCancel() {
        LogUtils.d("分享到qq取消");
    }
}
