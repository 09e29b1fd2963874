package com.norvizo.jinmaiwang.ui.inputinvitecode;

import com.norvizo.jinmaiwang.bean.InputInviteCodeBindBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

/**
 * Builds the bind request for one invite code. It gets the API service from the shared
 * RetrofitManager and calls inputInviteCodeBind. The presenter then passes the returned Observable
 * to RetrofitManager.request.
 */
public class InputInviteCodeModel implements InputInviteCodeContract.IModel{
    @Override
    public Observable<BaseResponse<InputInviteCodeBindBean>> bind(String inviteCode) {
        return RetrofitManager.getInstance().createService(ApiService.class)
                .inputInviteCodeBind(inviteCode);
    }
}
