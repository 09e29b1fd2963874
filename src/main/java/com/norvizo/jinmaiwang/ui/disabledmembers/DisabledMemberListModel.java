/*
 * Returns the Team API call for one page of banned members as an Observable without subscribing to
 * it; the presenter subscribes through RetrofitManager.request.
 */
package com.norvizo.jinmaiwang.ui.disabledmembers;

import com.norvizo.jinmaiwang.bean.DisabledMemberInfo;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

public class DisabledMemberListModel implements DisabledMemberListContract.IModel {

    @Override
    public Observable<BaseResponse<DisabledMemberInfo[]>> getDisabledMemberList(int page) {
        return RetrofitManager.getInstance().createService(ApiService.Team.class).getDisabledMemberList(page);
    }
}
