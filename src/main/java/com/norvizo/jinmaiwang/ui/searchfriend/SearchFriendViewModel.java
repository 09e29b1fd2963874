/*
 * Holds the friend ID entered for a lookup and the latest result. search() checks the ID, calls
 * the friend info endpoint and publishes any returned data through searchRes, which the screen
 * observes.
 */
package com.norvizo.jinmaiwang.ui.searchfriend;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.norvizo.jinmaiwang.MyApplication;
import com.norvizo.jinmaiwang.base.BaseViewModel;
import com.norvizo.jinmaiwang.bean.FriendInfoBean;
import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;
import com.norvizo.jinmaiwang.util.ToastUtil;

public class SearchFriendViewModel extends BaseViewModel {

    public MutableLiveData<String> searchReq = new MutableLiveData<>();

    public MutableLiveData<FriendInfoBean> searchRes = new MutableLiveData<>();

    public void search(){
        // A null or empty ID only shows a prompt toast and sends no request.
        if (TextUtils.isEmpty(searchReq.getValue())){
            ToastUtil.showToast(MyApplication.getContext(),"请输入好友ID");
            return;
        }
        // The loading dialog is hidden in both the success and the error callback, so it does not
        // stay up after the request ends.
        showLoadingDialog();
        RetrofitManager.getInstance().request(RetrofitManager.getInstance().createService(ApiService.class).getFriendInfo(searchReq.getValue()), new BaseObserver<BaseResponse<FriendInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<FriendInfoBean> response) {
                hideLoadingDialog();
                // A response without data leaves searchRes unchanged, so the rewards shown before
                // stay on screen. postValue hands the value to the main thread for observers.
                if (response.getData()!=null){
                    searchRes.postValue(response.getData());
                }
            }

            @Override
            public void onError(NetErrorBean bean) {
                // The superclass's error handling runs first, then the dialog is closed.
                super.onError(bean);
                hideLoadingDialog();
            }
        });
    }

}
