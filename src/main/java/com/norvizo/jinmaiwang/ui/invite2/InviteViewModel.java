/*
 * Holds state that the invite activity and its page fragments share. Network callbacks fill the
 * two response LiveData with postValue. The screenshot pair works as a handshake: the activity
 * sets screenshotReq to a page index, the matching fragment clears it and posts its ScrollView to
 * screenshotRes, and the activity clears that and sends the bitmap to shareToWx.
 */
package com.norvizo.jinmaiwang.ui.invite2;

import android.graphics.Bitmap;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norvizo.jinmaiwang.bean.InviteBean;
import com.norvizo.jinmaiwang.bean.InviteImagesBean;
import com.norvizo.jinmaiwang.bean.NetErrorBean;
import com.norvizo.jinmaiwang.bean.WXAppIdBean;
import com.norvizo.jinmaiwang.net.BaseResponse;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.ApiService;
import com.norvizo.jinmaiwang.net.observer.BaseObserver;
import com.norvizo.jinmaiwang.wx.WxUtils;

import java.util.List;

public class InviteViewModel extends ViewModel {
    /**
     * Holds the server response, or an empty BaseResponse after a failed load.
     */
    public MutableLiveData<BaseResponse<List<InviteImagesBean>>> inviteStyles = new MutableLiveData<>();
    /**
     * Set only on success; a failed request posts nothing, so observers keep whatever value was
     * there before.
     */
    public MutableLiveData<BaseResponse<InviteBean>> inviteInfo = new MutableLiveData<>();
    /**
     * Carries the view of the page to be captured back to the activity, which clears it once
     * captured.
     */
    public MutableLiveData<View> screenshotRes = new MutableLiveData<>();
    /**
     * Holds the requested page index until the page of that position clears it; fragments compare
     * it with their own position.
     */
    public MutableLiveData<Integer> screenshotReq = new MutableLiveData<>();

    public void getInviteStyles() {
        RetrofitManager.getInstance().request(
                RetrofitManager.getInstance().createService(ApiService.Invite.class).inviteImages(),
                new BaseObserver<BaseResponse<List<InviteImagesBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<InviteImagesBean>> baseResponse) {
                        // postValue is used because the callback may run off the main thread; it
                        // delivers on the main thread later.
                        inviteStyles.postValue(baseResponse);
                    }

                    @Override
                    public void onError(NetErrorBean netErrorBean) {
                        super.onError(netErrorBean);
                        // A failure reaches the observers as an unsuccessful response, so the
                        // loading dialog is hidden.
                        inviteStyles.postValue(new BaseResponse<>());
                    }
                });
    }

    /**
     * The type is passed straight to the invite request; the activity uses 2.
     */
    public void getInviteInfo(int type) {
        RetrofitManager.getInstance().request(
                RetrofitManager.getInstance().createService(ApiService.Invite.class).invite(type),
                new BaseObserver<BaseResponse<InviteBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<InviteBean> baseResponse) {
                        inviteInfo.postValue(baseResponse);
                    }
                });
    }

    public void shareToWx(Bitmap shareBitmap) {
        // The app id is fetched again on every share, with "android" as the argument, before
        // anything is sent.
        RetrofitManager.getInstance().request(RetrofitManager.getInstance().createService(ApiService.class).wxAppId("android"),
                new BaseObserver<BaseResponse<WXAppIdBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<WXAppIdBean> wxAppIdBeanBaseResponse) {
                        // When the response is unsuccessful the bitmap is dropped without notice.
                        if (wxAppIdBeanBaseResponse.success()) {
                            // The WxUtils instance is built from the returned app id data, and
                            // shareImageToWx then takes the bitmap.
                            WxUtils.getInstance(wxAppIdBeanBaseResponse.getData(), 0).shareImageToWx(shareBitmap, 0);
                        }
                    }
                });
    }
}
