package com.norvizo.jinmaiwang.ui.main;

import com.norvizo.jinmaiwang.bean.MineMessagePromptBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;

/**
 * Asks the unread prompt of the mine tab and hands it to the view.
 */
public class MainPresenter extends MainContract.AbstractPresenter {

    @Override
    public void getMineMessagePrompt() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getMineMessagePrompt(), new BaseObserver<BaseResponse<MineMessagePromptBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<MineMessagePromptBean> response) {
                if (response.getData() != null) {
                    mView.onGetMineMessagePrompt(response.getData());
                }
            }
        }));
    }
}
