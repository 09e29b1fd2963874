/*
 * Provides the invite screen's three network requests as Observables, each getting its service
 * from the RetrofitManager singleton on every call and leaving subscription to the caller.
 * getInviteUrl forwards the invite type unchanged, and getWxAppId sends the fixed platform value
 * "android".
 */
package com.norvizo.jinmaiwang.ui.invite;

import com.norvizo.jinmaiwang.bean.InviteBean;
import com.norvizo.jinmaiwang.bean.InviteImagesBean;
import com.norvizo.jinmaiwang.bean.WXAppIdBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

/**
 * 描述:       我的邀请
 */
public class InviteModel implements InviteContract.IModel {

    @Override
    public Observable<BaseResponse<List<InviteImagesBean>>> getImages() {
        return RetrofitManager.getInstance().createService(ApiService.Invite.class)
                .inviteImages();
    }

    @Override
    public Observable<BaseResponse<InviteBean>> getInviteUrl(int type) {
        return RetrofitManager.getInstance().createService(ApiService.Invite.class)
                .invite(type);
    }

    @Override
    public Observable<BaseResponse<WXAppIdBean>> getWxAppId() {
        return RetrofitManager.getInstance().createService(ApiService.class)
                .wxAppId("android");
    }
}
