/*
 * Sends the logout request while the view shows a loading dialog. It answers onLogout with the
 * server's verdict, or with false on any error, and the subscription goes to mRxManager.
 */
package com.norvizo.jinmaiwang.ui.settings;

import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;

public class SettingsPresenter extends SettingsContract.AbstractPresenter {
    @Override
    public void logout() {
        // If the view or model is not attached, nothing is sent and onLogout is never called.
        if (mModel == null || mView == null) {
            return;
        }
        mView.showLoadingDialog();
        mRxManager.add(RetrofitManager.getInstance().request(mModel.logout(),
                new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // A 400 answer also arrives here, so the code decides.
                        mView.onLogout(response.success());
                    }

                    @Override
                    public void onError(NetErrorBean errorBean) {
                        super.onError(errorBean);
                        // Any network or parsing failure counts as a failed logout, so the user
                        // stays logged in.
                        mView.onLogout(false);
                    }
                }));
    }
}
