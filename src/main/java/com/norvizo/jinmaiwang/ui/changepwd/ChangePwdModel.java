/*
 * Turns each of the two requests into a call on the ApiService built by RetrofitManager, with no
 * processing of its own; the presenter subscribes to what it returns.
 */
package com.norvizo.jinmaiwang.ui.changepwd;

import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

public class ChangePwdModel implements ChangePwdContract.IModel {
    @Override
    public Observable<BaseResponse<String>> sendCode() {
        return RetrofitManager.getInstance().createService(ApiService.class).sendCode();
    }

    @Override
    public Observable<BaseResponse<String>> changePwdSure(String sms, String password) {
        return RetrofitManager.getInstance().createService(ApiService.class).changePwdSure(sms, password);
    }

}
