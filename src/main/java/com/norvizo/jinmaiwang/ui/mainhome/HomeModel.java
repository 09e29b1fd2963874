/*
 * Supplies the three home-screen network calls as Retrofit observables. Each method gets the
 * shared RetrofitManager instance, creates the matching service interface and returns the call's
 * observable unchanged. Nothing is sent until the presenter subscribes.
 */
package com.norvizo.jinmaiwang.ui.mainhome;

import com.norvizo.jinmaiwang.bean.HomeChannelBean;
import com.norvizo.jinmaiwang.bean.HomeDialogBean;
import com.norvizo.jinmaiwang.bean.HomeSignInVisibilityBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class HomeModel implements HomeContract.IModel {

    @Override
    public Observable<BaseResponse<List<HomeChannelBean>>> getChannel() {
        // The channel list comes from the top-level ApiService. The other two calls use the nested
        // Home service.
        return RetrofitManager.getInstance().createService(ApiService.class).homeChannel();
    }

    @Override
    public Observable<BaseResponse<List<HomeDialogBean>>> getDialogData(int position) {
        // position is passed to the endpoint unchanged.
        return RetrofitManager.getInstance().createService(ApiService.Home.class).homeDialog(position);
    }

    @Override
    public Observable<BaseResponse<HomeSignInVisibilityBean>> getSignInVisibility() {
        return RetrofitManager.getInstance().createService(ApiService.Home.class).signInVisibility();
    }
}
