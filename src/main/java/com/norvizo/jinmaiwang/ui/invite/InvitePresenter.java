/*
 * Loads the WeChat app id, the invite link for a type and the list of invite images, and hands
 * each result to the view through its own callback. Each public method returns early when the
 * model or view is missing, builds the request from the model, and registers its subscription with
 * mRxManager. The observers get mView, so BaseObserver's own success and error handling runs
 * alongside the overrides here.
 */
package com.norvizo.jinmaiwang.ui.invite;

import com.norvizo.jinmaiwang.bean.InviteBean;
import com.norvizo.jinmaiwang.bean.InviteImagesBean;
import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.bean.WXAppIdBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;

import java.util.List;

public class InvitePresenter extends InviteContract.AbstractPresenter {

    @Override
    public void getWxAppId() {
        // When either side is detached nothing is sent and the view gets no callback at all.
        if (mModel == null || mView == null) return;
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getWxAppId(),
                new BaseObserver<BaseResponse<WXAppIdBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<WXAppIdBean> baseResponse) {
                        WXAppIdBean data = baseResponse.getData();
                        // Success is judged only by whether data is present, so a response with
                        // null data reports false with null.
                        mView.onGetWxAppId(data != null, data);
                    }

                    @Override
                    public void onError(NetErrorBean errorBean) {
                        // The base error handling runs first; only then is the view told the load
                        // failed.
                        super.onError(errorBean);
                        mView.onGetWxAppId(false, null);
                    }
                }));
    }

    @Override
    public void getInviteUrl(int type) {
        if (mModel == null || mView == null) return;
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getInviteUrl(type),
                new BaseObserver<BaseResponse<InviteBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<InviteBean> baseResponse) {
                        InviteBean data = baseResponse.getData();
                        mView.onGetInviteUrl(data != null, data);
                    }

                    @Override
                    public void onError(NetErrorBean errorBean) {
                        // Same order as above: base handling, then a false result with null data.
                        super.onError(errorBean);
                        mView.onGetInviteUrl(false, null);
                    }
                }));
    }

    @Override
    public void getImages() {
        if (mModel == null || mView == null) return;
        // Only onSuccess is overridden here, so a failure gets only BaseObserver's handling and
        // onGetImages is not called.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getImages(),
                new BaseObserver<BaseResponse<List<InviteImagesBean>>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<List<InviteImagesBean>> baseResponse) {
                        List<InviteImagesBean> images = baseResponse.getData();
                        // The list goes to the view as received, and may be null.
                        mView.onGetImages(images);
                    }
                }));
    }
}
