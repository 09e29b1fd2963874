/*
 * Fetches the customer-service info. It shows the view's loading dialog, runs the model's request
 * through RetrofitManager, and reports to the view with onGetCustomServiceInfo, passing the info
 * only when the answer is usable. The subscription is added to mRxManager.
 */
package com.norvizo.jinmaiwang.ui.servicewechat;

import com.norvizo.jinmaiwang.bean.CustomServiceBean;
import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;

public class ServiceWeChatPresenter extends ServiceWeChatContract.AbstractPresenter {
    @Override
    public void getCustomServiceInfo() {
        // Without an attached model and view the call does nothing, and no loading dialog appears.
        if (mModel == null || mView == null) {
            return;
        }
        mView.showLoadingDialog();
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getCustomServiceInfo(),
                new BaseObserver<BaseResponse<CustomServiceBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<CustomServiceBean> response) {
                        CustomServiceBean bean = response.getData();
                        // No data or no setting counts as failure, so the view never reads null.
                        if (bean != null && bean.getInfo() != null) {
                            mView.onGetCustomServiceInfo(true, bean.getInfo());
                        } else {
                            mView.onGetCustomServiceInfo(false, null);
                        }
                    }

                    @Override
                    public void onError(NetErrorBean errorBean) {
                        // The base handling runs first, and then the view still gets a failure so
                        // it can hide the dialog.
                        super.onError(errorBean);
                        mView.onGetCustomServiceInfo(false, null);
                    }
                }));
    }
}
