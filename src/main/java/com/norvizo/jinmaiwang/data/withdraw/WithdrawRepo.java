/*
 * Exposes the withdrawal, income and account-binding requests as LiveData of Response. Each method
 * wraps one WithdrawService call in a fresh anonymous SimpleNetworkResource. Its null starting
 * value always triggers the fetch, so every invocation issues its own request and nothing is
 * cached between calls. The service is obtained from HttpManager inside createCall each time, and
 * a successful body comes back as the success data.
 */
package com.norvizo.jinmaiwang.data.withdraw;

import androidx.lifecycle.LiveData;

import com.norvizo.jinmaiwang.AppExecutors;
import com.norvizo.jinmaiwang.bean.BindAlipayNotesBean;
import com.norvizo.jinmaiwang.bean.MineIncomeBean;
import com.norvizo.jinmaiwang.bean.PayTypeBean;
import com.norvizo.jinmaiwang.bean.WithDrawInfo;
import com.norvizo.jinmaiwang.bean.WithdrawBean;
import com.norvizo.jinmaiwang.bean.WithdrawalRecordBean;
import com.norvizo.jinmaiwang.data.Response;
import com.norvizo.jinmaiwang.data.misc.ApiResponse;
import com.norvizo.jinmaiwang.data.misc.SimpleNetworkResource;
import com.norvizo.jinmaiwang.data.withdraw.remote.WithdrawService;
import com.norvizo.jinmaiwang.http.HttpManager;

import java.util.List;

public class WithdrawRepo {

    /**
     * Passed to every resource, which uses its disk executor to save results and its main-thread
     * executor to republish them.
     */
    private AppExecutors mAppExecutors;
    public WithdrawRepo(AppExecutors appExecutors) {
        this.mAppExecutors = appExecutors;
    }
    public LiveData<Response<List<WithdrawBean>>> withdrawAmount() {
        // The anonymous subclass overrides only createCall; loading, shouldFetch and saving all
        // come from SimpleNetworkResource, and createCall runs only after the returned LiveData
        // gains an observer.
        return new SimpleNetworkResource<List<WithdrawBean>>(mAppExecutors) {
            @Override
            protected LiveData<ApiResponse<List<WithdrawBean>>> createCall() {
                return HttpManager.getInstance().createService(WithdrawService.class)
                        .withdrawAmount();
            }
        }.asLiveData();
    }
    /**
     * key is passed through unchanged as the query of the settings endpoint, which bindAlipayNotes
     * also uses with its own key and result type.
     */
    public LiveData<Response<WithDrawInfo>> withDrawInfo(String key) {
        return new SimpleNetworkResource<WithDrawInfo>(mAppExecutors) {
            @Override
            protected LiveData<ApiResponse<WithDrawInfo>> createCall() {
                return HttpManager.getInstance().createService(WithdrawService.class)
                        .withDrawInfo(key);
            }
        }.asLiveData();
    }
    /**
     * amount stays a String and is sent unchanged as a form field; no parsing or range check
     * happens here, so validity is left to the server.
     */
    public LiveData<Response<Void>> withdraw(String withdrawalModeId, String amount, int moneyId) {
        // With Void as the result type, the success data can only be null, so callers learn just
        // the status and message.
        return new SimpleNetworkResource<Void>(mAppExecutors) {
            @Override
            protected LiveData<ApiResponse<Void>> createCall() {
                return HttpManager.getInstance().createService(WithdrawService.class)
                        .withdraw(withdrawalModeId, amount, moneyId);
            }
        }.asLiveData();
    }
    /**
     * wxCode goes out as the code field to the same endpoint changeWxBindVerify posts to, but
     * without the sms field.
     */
    public LiveData<Response<Void>> bindWx(String wxCode) {
        return new SimpleNetworkResource<Void>(mAppExecutors) {
            @Override
            protected LiveData<ApiResponse<Void>> createCall() {
                return HttpManager.getInstance().createService(WithdrawService.class)
                        .bindWx(wxCode);
            }
        }.asLiveData();
    }
    public LiveData<Response<PayTypeBean>> getPayType() {
        return new SimpleNetworkResource<PayTypeBean>(mAppExecutors) {
            @Override
            protected LiveData<ApiResponse<PayTypeBean>> createCall() {
                return HttpManager.getInstance().createService(WithdrawService.class)
                        .getPayType();
            }
        }.asLiveData();
    }
    /**
     * Reads the user info endpoint, parsed into MineIncomeBean.
     */
    public LiveData<Response<MineIncomeBean>> income() {
        return new SimpleNetworkResource<MineIncomeBean>(mAppExecutors) {
            @Override
            protected LiveData<ApiResponse<MineIncomeBean>> createCall() {
                return HttpManager.getInstance().createService(WithdrawService.class)
                        .income();
            }
        }.asLiveData();
    }
    /**
     * smsCode is sent as the form field named code, alongside mobile.
     */
    public LiveData<Response<Void>> bindMobile(String mobile, String smsCode) {
        return new SimpleNetworkResource<Void>(mAppExecutors) {
            @Override
            protected LiveData<ApiResponse<Void>> createCall() {
                return HttpManager.getInstance().createService(WithdrawService.class)
                        .bindMobile(mobile, smsCode);
            }
        }.asLiveData();
    }
    /**
     * A GET with mobile as the query; the response body is Void, so success carries no data.
     */
    public LiveData<Response<Void>> bindMobileSendVerificationCode(String mobile) {
        return new SimpleNetworkResource<Void>(mAppExecutors) {
            @Override
            protected LiveData<ApiResponse<Void>> createCall() {
                return HttpManager.getInstance().createService(WithdrawService.class)
                        .bindMobileSendVerificationCode(mobile);
            }
        }.asLiveData();
    }
    /**
     * realName and alipayAccount become the true_name and account form fields of an add request.
     */
    public LiveData<Response<Void>> bindAlipay(String realName, String alipayAccount)  {
        return new SimpleNetworkResource<Void>(mAppExecutors) {
            @Override
            protected LiveData<ApiResponse<Void>> createCall() {
                return HttpManager.getInstance().createService(WithdrawService.class)
                        .bindAlipay(realName, alipayAccount);
            }
        }.asLiveData();
    }
    /**
     * Sends the same fields as bindAlipay plus id, as a form-encoded PUT to the update endpoint
     * instead of a POST.
     */
    public LiveData<Response<Void>> bindChange(String id, String realName, String alipayAccount)  {
        return new SimpleNetworkResource<Void>(mAppExecutors) {
            @Override
            protected LiveData<ApiResponse<Void>> createCall() {
                return HttpManager.getInstance().createService(WithdrawService.class)
                        .bindChange(id, realName, alipayAccount);
            }
        }.asLiveData();
    }
    /**
     * Shares the settings endpoint with withDrawInfo; the two calls differ only in the key passed
     * and the bean the body is parsed into.
     */
    public LiveData<Response<BindAlipayNotesBean>> bindAlipayNotes(String key) {
        return new SimpleNetworkResource<BindAlipayNotesBean>(mAppExecutors) {
            @Override
            protected LiveData<ApiResponse<BindAlipayNotesBean>> createCall() {
                return HttpManager.getInstance().createService(WithdrawService.class)
                        .bindAlipayNotes(key);
            }
        }.asLiveData();
    }
    /**
     * 发送换绑微信
     * */
    public LiveData<Response<Void>> changeWxBindSend() {
        // No parameters are sent; the request has neither a body nor a query.
        return new SimpleNetworkResource<Void>(mAppExecutors) {
            @Override
            protected LiveData<ApiResponse<Void>> createCall() {
                return HttpManager.getInstance().createService(WithdrawService.class)
                        .changeWxBindSend();
            }
        }.asLiveData();
    }
    /**
     * wxCode goes out as the code field and smsCode as the sms field.
     */
    public LiveData<Response<Void>> changeWxBindVerify(String wxCode, String smsCode){
        // Unlike bindWx, this post adds the sms field to the same endpoint.
        return new SimpleNetworkResource<Void>(mAppExecutors) {
            @Override
            protected LiveData<ApiResponse<Void>> createCall() {
                return HttpManager.getInstance().createService(WithdrawService.class)
                        .changeWxBindVerify(wxCode, smsCode);
            }
        }.asLiveData();
    }
    /**
     * state selects which withdrawal state is listed; page selects the page of results.
     */
    public LiveData<Response<WithdrawalRecordBean>> withdrawRecord(int state, int page) {
        // state and page are sent as integer query parameters, with no bounds check here.
        return new SimpleNetworkResource<WithdrawalRecordBean>(mAppExecutors) {
            @Override
            protected LiveData<ApiResponse<WithdrawalRecordBean>> createCall() {
                return HttpManager.getInstance().createService(WithdrawService.class)
                        .withdrawRecord(state, page);
            }
        }.asLiveData();
    }
}
