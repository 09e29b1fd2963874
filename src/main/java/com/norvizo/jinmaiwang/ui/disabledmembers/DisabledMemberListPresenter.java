/*
 * Requests one page through the model and reports the result to the view, turning the response
 * array into a list.
 */
package com.norvizo.jinmaiwang.ui.disabledmembers;

import com.norvizo.jinmaiwang.bean.DisabledMemberInfo;
import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;

import java.util.Arrays;

public class DisabledMemberListPresenter extends DisabledMemberListContract.AbstractPresenter {

    @Override
    public void getDisabledMemberList(int page) {
        // Until both model and view are attached the call returns at once, and no callback reaches
        // the view.
        if (mModel == null || mView == null) return;
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getDisabledMemberList(page), new BaseObserver<BaseResponse<DisabledMemberInfo[]>>() {

            @Override
            public void onSuccess(BaseResponse<DisabledMemberInfo[]> response) {
                DisabledMemberInfo[] lists = response.getData();
                // A null data array is passed on as a null list with success true, which the view
                // handles like an empty page.
                if (lists != null) {
                    mView.onGetDisabledMemberList(true, Arrays.asList(lists));
                } else {
                    mView.onGetDisabledMemberList(true, null);
                }
            }

            @Override
            public void onError(NetErrorBean errorBean) {
                // The base observer's error handling runs before the view is told the request
                // failed.
                super.onError(errorBean);
                mView.onGetDisabledMemberList(false, null);
            }
        }));
    }
}
