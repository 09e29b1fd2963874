/*
 * Starts the Alipay binding requests and reports the results to the view. Each BaseObserver here
 * is built with the view as its constructor argument. Creating and changing a binding share the
 * same outcome mapping: success passes the response status, and failure passes null, both through
 * onBind.
 */
package com.norvizo.jinmaiwang.ui.withdrawbindalipay;

import com.norvizo.jinmaiwang.bean.BindAlipayNotesBean;
import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;

public class BindAlipayPresenter extends BindAlipayContract.AbstractPresenter {
    @Override
    public void getNotes(String key) {
        // If no model and view are attached, nothing is sent and the view gets no callback.
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getNotes(key), new BaseObserver<BaseResponse<BindAlipayNotesBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<BindAlipayNotesBean> response) {
                        // Only non-null notes reach the view. Because there is no onError
                        // override, a failed notes request runs only the base handling.
                        BindAlipayNotesBean data = response.getData();
                        if (data != null) {
                            mView.onGetNotes(data);
                        }
                    }
                }));
    }

    @Override
    public void bind(String realName, String alipayAccount) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.bind(realName, alipayAccount), new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Success passes the response status; the activity does not read it.
                        mView.onBind(true, response.getStatus());
                    }

                    @Override
                    public void onError(NetErrorBean errorBean) {
                        // After the base handling, a null status tells the activity to hide its
                        // loading dialog and keep the form open.
                        super.onError(errorBean);
                        mView.onBind(false, null);
                    }
                }));
    }

    @Override
    public void bindchange(String id, String realName, String alipayAccount) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.bindchange(id, realName, alipayAccount), new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // This reports in the same way as bind, so the activity's single onBind
                        // covers both paths.
                        mView.onBind(true, response.getStatus());
                    }

                    @Override
                    public void onError(NetErrorBean errorBean) {
                        super.onError(errorBean);
                        mView.onBind(false, null);
                    }
                }));
    }
}
