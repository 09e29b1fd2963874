/*
 * Requests the master profile and reports the outcome through onGetMasterInfo, adding the
 * subscription to mRxManager. Null data on success and any error both report failure with a null
 * bean. One specific server error message is also shown to the user as a toast.
 */
package com.norvizo.jinmaiwang.ui.mymaster;

import com.norvizo.jinmaiwang.bean.MasterBean;
import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;

public class MyMasterPresenter extends MyMasterContract.AbstractPresenter {
    @Override
    public void getMasterInfo() {
        // Without both model and view, nothing is requested and no callback is made.
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getMasterInfo(),
                new BaseObserver<BaseResponse<MasterBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<MasterBean> response) {
                        MasterBean bean = response.getData();
                        // bean != null serves as the success flag, so a response with no data is
                        // treated like a failure.
                        mView.onGetMasterInfo(bean != null, bean);
                    }

                    @Override
                    public void onError(NetErrorBean errorBean) {
                        super.onError(errorBean);
                        // BaseObserver leaves the no-master message to the screen, which shows it.
                        if (errorBean != null && "您还没有绑定师傅".equals(errorBean.getMessage())) {
                            mView.showToast(errorBean.getMessage());
                        }
                        // Reported after any toast so the activity still hides its loading dialog
                        // on every error.
                        mView.onGetMasterInfo(false, null);
                    }
                }));
    }
}
