/*
 * Declares the Retrofit endpoints for withdrawals, income records and phone, WeChat and Alipay
 * binding. Each method returns LiveData of ApiResponse, so the Retrofit instance needs a call
 * adapter that produces LiveData. GET methods carry their inputs as query parameters, while the
 * POST and PUT methods send form fields. Every method that uses @Field is also marked
 * @FormUrlEncoded, as Retrofit requires.
 */
package com.norvizo.jinmaiwang.data.withdraw.remote;

import androidx.lifecycle.LiveData;

import com.norvizo.jinmaiwang.bean.BindAlipayNotesBean;
import com.norvizo.jinmaiwang.bean.MineIncomeBean;
import com.norvizo.jinmaiwang.bean.PayTypeBean;
import com.norvizo.jinmaiwang.bean.WithDrawInfo;
import com.norvizo.jinmaiwang.bean.WithdrawBean;
import com.norvizo.jinmaiwang.bean.WithdrawalRecordBean;
import com.norvizo.jinmaiwang.data.misc.ApiResponse;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so Retrofit resolves them against its base URL. Several methods
 * share an endpoint. withDrawInfo and bindAlipayNotes both GET api/index/setting with a key query
 * but parse different bean types. bindWx and changeWxBindVerify both POST to binding_we_chat, the
 * latter adding sms. withdraw and withdrawRecord share api/withdrawal, one as POST and one as GET.
 */
public interface WithdrawService {
    /**
     * 查询余额取现金额
     * */
    @GET("api/withdrawal/get_money")
    LiveData<ApiResponse<List<WithdrawBean>>> withdrawAmount();
    /**
     * 取现信息
     * */
    @GET("api/index/setting")
    LiveData<ApiResponse<WithDrawInfo>> withDrawInfo(@Query("key") String key);
    /**
     * 取现
     * */
    @FormUrlEncoded
    @POST("api/withdrawal")
    LiveData<ApiResponse<Void>> withdraw(@Field("withdrawal_mode_id") String withdrawalModeId,
                                         @Field("amount") String amount, @Field("money_id") int moneyId);
    /**
     * 绑定微信
     * */
    @FormUrlEncoded
    @POST("api/withdrawal/binding_we_chat")
    LiveData<ApiResponse<Void>> bindWx(@Field("code") String code);
    /**
     * 获取提现方式列表
     * */
    @GET("api/withdrawal_mode/list")
    LiveData<ApiResponse<PayTypeBean>> getPayType();
    /**
     * 获取收益
     * */
    @GET("api/auth/user_info")
    LiveData<ApiResponse<MineIncomeBean>> income();
    /**
     * 绑定手机-更新或者绑定手机号
     * */
    @FormUrlEncoded
    @POST("api/withdrawal/binding_mobile")
    LiveData<ApiResponse<Void>> bindMobile(@Field("mobile") String mobile,
                                           @Field("code") String code);
    /**
     * 绑定手机- 发送验证码
     * */
    @GET("api/send/send_binding_mobile_sms")
    LiveData<ApiResponse<Void>> bindMobileSendVerificationCode(@Query("mobile") String mobile);
    /**
     * 绑定支付宝  添加支付宝
     * */
    @FormUrlEncoded
    @POST("api/withdrawal_mode/add_alipay")
    LiveData<ApiResponse<Void>> bindAlipay(@Field("true_name") String trueName,
                                           @Field("account") String account);
    /**
     * 换绑支付宝  更新支付宝
     * */
    @FormUrlEncoded
    @PUT("api/withdrawal_mode/update_alipay")
    LiveData<ApiResponse<Void>> bindChange(@Field("id") String id,
                                           @Field("true_name") String trueName,
                                           @Field("account") String account);
    /**
     * 绑定支付宝-页面注意事项
     * */
    @GET("api/index/setting")
    LiveData<ApiResponse<BindAlipayNotesBean>> bindAlipayNotes(@Query("key") String key);
    /**
     * 发送换绑微信
     * */
    @GET("api/send/send_binding_wx_sms")
    LiveData<ApiResponse<Void>> changeWxBindSend();
    /**
     * 换绑微信
     * */
    @FormUrlEncoded
    @POST("api/withdrawal/binding_we_chat")
    LiveData<ApiResponse<Void>> changeWxBindVerify(@Field("code") String code,
                                                   @Field("sms") String sms);
    /**
     * 提现记录
     * */
    @GET("api/withdrawal")
    LiveData<ApiResponse<WithdrawalRecordBean>> withdrawRecord(@Query("state") int state,
                                                               @Query("page") int page);
}
