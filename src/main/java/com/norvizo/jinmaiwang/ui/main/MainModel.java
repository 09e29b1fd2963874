package com.norvizo.jinmaiwang.ui.main;

import com.norvizo.jinmaiwang.bean.MineMessagePromptBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;

import io.reactivex.Observable;

/**
 * The main screen's request: the unread prompt of the mine tab.
 */
public class MainModel implements MainContract.IModel {

    @Override
    public Observable<BaseResponse<MineMessagePromptBean>> getMineMessagePrompt() {
        return RetrofitManager.getInstance().createService(ApiService.class).mineMessagePrompt();
    }
}
