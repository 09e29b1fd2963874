/*
 * Builds the ApiService through RetrofitManager and returns the Observable for one page of
 * messages without subscribing to it; the presenter subscribes.
 */
package com.norvizo.jinmaiwang.ui.mymessage;

import com.norvizo.jinmaiwang.bean.MyMessageBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

public class MessageContentModel implements MessageContentContract.IModel {
    @Override
    public Observable<BaseResponse<MyMessageBean>> requestMyMessage(String type, String page) {
        return RetrofitManager.getInstance().createService(ApiService.class).myMessage(type, page);
    }
}
