/*
 * Supplies the video tab's two requests: the channel list from ApiService and the sign-in
 * visibility from its nested Home service. Each is built through the shared RetrofitManager and
 * returned unsubscribed, so the presenter controls when it runs.
 */
package com.norvizo.jinmaiwang.ui.mainvideo;

import com.norvizo.jinmaiwang.bean.HomeChannelBean;
import com.norvizo.jinmaiwang.bean.HomeSignInVisibilityBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class VideoModel implements VideoContract.IModel {
    @Override
    public Observable<BaseResponse<List<HomeChannelBean>>> getChannel() {
        return RetrofitManager.getInstance().createService(ApiService.class).homeChannel();
    }

    @Override
    public Observable<BaseResponse<HomeSignInVisibilityBean>> getSignInVisibility() {
        return RetrofitManager.getInstance().createService(ApiService.Home.class).signInVisibility();
    }
}
