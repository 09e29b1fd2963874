/*
 * Returns the logout request from a fresh ApiService of the shared RetrofitManager; the presenter
 * subscribes to it and reads the result.
 */
package com.norvizo.jinmaiwang.ui.settings;

import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

public class SettingsModel implements SettingsContract.IModel {
    @Override
    public Observable<BaseResponse> logout() {
        return RetrofitManager.getInstance().createService(ApiService.class).logout();
    }
}
