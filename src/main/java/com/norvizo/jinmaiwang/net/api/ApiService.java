/*
 * Declares the app's HTTP calls as Retrofit interfaces, with paths taken from the Api constants
 * and parameters bound by annotation to query strings or form fields. Each method returns an
 * RxJava Observable of BaseResponse wrapping the expected payload, so a request runs only when
 * something subscribes to it. Calls are split into nested interfaces by screen, plus ungrouped
 * calls on the outer interface; each interface is a separate Retrofit service, so a caller creates
 * the one holding the method it needs. Several methods share a path and differ only in HTTP
 * method, arguments or the type the reply is parsed into.
 */
package com.norvizo.jinmaiwang.net.api;

import com.norvizo.jinmaiwang.bean.ArticleListBean;
import com.norvizo.jinmaiwang.bean.ArticleShareBean;
import com.norvizo.jinmaiwang.bean.BannerBean;
import com.norvizo.jinmaiwang.bean.BindAlipayNotesBean;
import com.norvizo.jinmaiwang.bean.ContributeInComeBean;
import com.norvizo.jinmaiwang.bean.CustomServiceBean;
import com.norvizo.jinmaiwang.bean.DisabledMemberInfo;
import com.norvizo.jinmaiwang.bean.FaceToFaceInviteBean;
import com.norvizo.jinmaiwang.bean.FriendBean;
import com.norvizo.jinmaiwang.bean.FriendInfoBean;
import com.norvizo.jinmaiwang.bean.HomeChannelBean;
import com.norvizo.jinmaiwang.bean.HomeDialogBean;
import com.norvizo.jinmaiwang.bean.HomeSignInVisibilityBean;
import com.norvizo.jinmaiwang.bean.IncomeRecordBean;
import com.norvizo.jinmaiwang.bean.InputInviteCodeBindBean;
import com.norvizo.jinmaiwang.bean.InviteBean;
import com.norvizo.jinmaiwang.bean.InviteImagesBean;
import com.norvizo.jinmaiwang.bean.LoginBean;
import com.norvizo.jinmaiwang.bean.LoginCustomerServiceBean;
import com.norvizo.jinmaiwang.bean.MasterBean;
import com.norvizo.jinmaiwang.bean.MemberDetailBean;
import com.norvizo.jinmaiwang.bean.MineIncomeBean;
import com.norvizo.jinmaiwang.bean.MineMessagePromptBean;
import com.norvizo.jinmaiwang.bean.MineUserInfoBean;
import com.norvizo.jinmaiwang.bean.MyMasterInfoBean;
import com.norvizo.jinmaiwang.bean.MyMessageBean;
import com.norvizo.jinmaiwang.bean.PayTypeBean;
import com.norvizo.jinmaiwang.bean.PhoneLoginSwitchBean;
import com.norvizo.jinmaiwang.bean.RankPageBean;
import com.norvizo.jinmaiwang.bean.RewardRulesBean;
import com.norvizo.jinmaiwang.bean.ShareIncomeBean;
import com.norvizo.jinmaiwang.bean.SignInBean;
import com.norvizo.jinmaiwang.bean.SignInInitDataBean;
import com.norvizo.jinmaiwang.bean.SignInIsShowRecommedArticleDialogBean;
import com.norvizo.jinmaiwang.bean.TaskCenterBean;
import com.norvizo.jinmaiwang.bean.TaskCenterTaskDetailBean;
import com.norvizo.jinmaiwang.bean.TeamMemberContributionBean;
import com.norvizo.jinmaiwang.bean.TeamMemberMakeMoneySkillBean;
import com.norvizo.jinmaiwang.bean.TopArticleBean;
import com.norvizo.jinmaiwang.bean.TopTitleBean;
import com.norvizo.jinmaiwang.bean.TrendChartDailyBean;
import com.norvizo.jinmaiwang.bean.UploadHistoryBean;
import com.norvizo.jinmaiwang.bean.WXAppIdBean;
import com.norvizo.jinmaiwang.bean.WithDrawInfo;
import com.norvizo.jinmaiwang.bean.WithdrawBean;
import com.norvizo.jinmaiwang.bean.WithdrawalRecordBean;
import com.norvizo.jinmaiwang.bean.base.BasePageBean;
import com.norvizo.jinmaiwang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Nested interfaces do not inherit the outer methods, so a service created from ApiService exposes
 * only the ungrouped calls such as articleList, and each group such as Login needs its own created
 * instance.
 */
public interface ApiService {

    //------------登录界面==========start==============
    public interface Login {

        //中介登录
        @FormUrlEncoded
        @POST(Api.Login.AGENCY_LOGIN)
        Observable<BaseResponse<LoginBean>> agencyLogin(@FieldMap Map<String, String> params);

        /**
         * Unlike the form-encoded calls in this group, this GET sends nothing; agencyLogin,
         * phoneLogin and wxLogin take a field map, in which Retrofit rejects a null key or value,
         * and sendVerificationCode leaves out its type field when given null.
         */
        @GET(Api.Login.PHONE_LOGIN_SWITCH)
        Observable<BaseResponse<PhoneLoginSwitchBean>> phoneLoginSwitch();

        //手机号登录界面请求登录
        @FormUrlEncoded
        @POST(Api.Login.PHONE_LOGIN)
        Observable<BaseResponse<LoginBean>> phoneLogin(@FieldMap Map<String, String> params);

        //微信一键登录
        @FormUrlEncoded
        @POST(Api.Login.WX_LOGIN)
        Observable<BaseResponse<LoginBean>> wxLogin(@FieldMap Map<String, String> params);

        //发送验证码
        @FormUrlEncoded
        @POST(Api.Login.SEND_VERIFICATION_CODE)
        Observable<BaseResponse> sendVerificationCode(@Field("mobile") String mobile, @Field("type") Integer type);

        //注册发送验证码
        @FormUrlEncoded
        @POST(Api.Login.REGISTER_CODE)
        Observable<BaseResponse<String>> sendRegisterCode(@Field("mobile") String mobile);

        //注册界面确定按钮请求
        @FormUrlEncoded
        @POST(Api.Login.REGISTER_SURE)
        Observable<BaseResponse<String>> registerConfirm(@FieldMap HashMap<String, String> map);
    }
    //------------登录界面==========end==============

    //------------主页面界面==========start==============
    public interface Home {

        /**
         * Posted with no parameters, so it carries no FormUrlEncoded annotation, which would need
         * at least one field.
         */
        @POST(Api.Home.SIGN_IN_VISIBILITY)
        Observable<BaseResponse<HomeSignInVisibilityBean>> signInVisibility();

        /**
         * The primitive type argument is always sent, even when zero, and the reply is parsed as a
         * list of HomeDialogBean.
         */
        @GET(Api.Home.ACTIVITY_DIALOG)
        Observable<BaseResponse<List<HomeDialogBean>>> homeDialog(@Query("type") int type);
    }
    //------------主页面==========end==============

    //------------首页==========start==============
    //首页列表
    @GET(Api.ARTICLE_LIST)
    Observable<BaseResponse<ArticleListBean>> articleList(@Query("tag_id") int tagId, @Query("page") int
            page, @Query("type") int type);


    //首页频道列表
    @GET(Api.HOME_CHANNEL)
    Observable<BaseResponse<List<HomeChannelBean>>> homeChannel();


    /**
     * All three ints go out on every call, so a caller cannot leave card_type out; a value of 0
     * reaches the server as card_type=0.
     */
    @GET(Api.ARTICLE_SHARE)
    Observable<BaseResponse<ArticleShareBean>> articleShare(@Query("article_id") int articleId, @Query("type") int
            type, @Query("card_type") int cardType);


    /**
     * Takes no page, and its order is type then tagId, whereas articleList takes tagId first; both
     * are int, so swapping them still compiles.
     */
    @GET(Api.REFRESH_ARTICLE_LIST)
    Observable<BaseResponse<ArticleListBean>> refreshArticleList(@Query("type") int type, @Query("tag_id") int tagId);

    //轮播图
    @GET(Api.BANNER)
    Observable<BaseResponse<List<BannerBean>>> banner(@Query("type") int type, @Query("position") int position);

    //我的消息
    @GET(Api.MY_MESSAGE)
    Observable<BaseResponse<MyMessageBean>> myMessage(@Query("type") String type, @Query("page") String page);

    //未读信息提示
    @GET(Api.MINE_MESSAGE_PROMPT)
    Observable<BaseResponse<MineMessagePromptBean>> mineMessagePrompt();

    //首页搜索
    @GET(Api.ARTICLE_SEARCH)
    Observable<BaseResponse<List<ArticleListBean.ListBean>>> articleSearch(@Query("keyword") String keyword, @Query
            ("page") int page);

    /**
     * Same path and payload type as Mine.income and Withdraw.income, declared here for callers
     * holding the outer service.
     */
    @GET(Api.MY_INFO)
    Observable<BaseResponse<MineIncomeBean>> myInfo();

    //------------首页==========end==============

    //我的带教
    @GET(Api.MyMaster.MASTER_INFO)
    Observable<BaseResponse<MyMasterInfoBean>> masterInfo();

    //好友贡献列表
    @GET(Api.TEAM_MEMBER_FRIENDS)
    Observable<BaseResponse<FriendBean>> teamMemberFriends(@Query("date") String date, @Query("type") String
            type, @Query("no") String no, @Query("page") int page);

    //团队贡献列表
    @GET(Api.TEAM_MEMBER_CONTRIBUTION)
    Observable<BaseResponse<TeamMemberContributionBean>> teamMemberContribution();

    //贡献收益记录
    @FormUrlEncoded
    @POST(Api.TEAM_MEMBER_INCOME_RECORD)
    Observable<BaseResponse<IncomeRecordBean>> teamMemberIncomeRecord(@Field("page") int page, @Field("per_page") int
            perPage, @Field("type") int type);


    //关于文章
    //上传文章
    @FormUrlEncoded
    @POST(Api.UPLOAD_ARTICLE)
    Observable<BaseResponse> uploadArticle(@Field("url") String url);

    //我的上传历史
    @GET(Api.UPLOAD_HISTORY)
    Observable<BaseResponse<List<UploadHistoryBean>>> uploadHistory(@Query("page") int page);

    //top榜单
    @GET(Api.TOP_LIST)
    Observable<BaseResponse<List<TopArticleBean>>> topList(@Query("type") String type, @Query("page") int page);

    //面对面邀请
    @POST(Api.FACE_TO_FACE_INVITE)
    Observable<BaseResponse<FaceToFaceInviteBean>> faceToFaceInvite();

    //top榜单标题
    @GET(Api.TOP_TITLE)
    Observable<BaseResponse<List<TopTitleBean>>> rankingTitle();

    //获取第三方应用的appid
    @GET(Api.WX_APP_ID)
    Observable<BaseResponse<WXAppIdBean>> wxAppId(@Query("type") String type);

    //获取客服信息
    @GET(Api.CUSTOM_SERVICE_INFO)
    Observable<BaseResponse<CustomServiceBean>> getCustomServiceInfo();

    //获取登录界面客服信息
    @POST(Api.LOGIN_CUSTOMER_SERVICE)
    Observable<BaseResponse<LoginCustomerServiceBean>> loginCustomerService();

    //获取好友详情
    @GET(Api.FRIEND_INFO)
    Observable<BaseResponse<FriendInfoBean>> getFriendInfo(@Query("user_id") String userId);

    //-----------忘记密码界面===========start============
    //忘记密码重置密码
    @FormUrlEncoded
    @PUT(Api.Login.FORGET_PASSWORD)
    Observable<BaseResponse<String>> forgetPassWord(@Field("mobile") String mobile, @Field("code") String code, @Field
            ("password") String password, @Field("password_confirmation") String passwordConfirmation);
    //-----------忘记密码界面===========end============

    //确认修改密码
    @FormUrlEncoded
    @POST(Api.Login.CHANGE_SURE)
    Observable<BaseResponse<String>> changePwdSure(@Field("sms") String sms, @Field("password") String password);

    //已登录修改密码获取验证码
    @GET(Api.Login.MAKE_CODE)
    Observable<BaseResponse<String>> sendCode();

    //未登录修改密码获取验证码
    @FormUrlEncoded
    @POST(Api.Login.CHANGE_CODE)
    Observable<BaseResponse<String>> sendPhoneCode(@Field("mobile") String mobile);

    //退出登录接口
    @POST(Api.SETTINGS_LOGOUT)
    Observable<BaseResponse> logout();

    //输入好友邀请码绑定邀请界面
    @FormUrlEncoded
    @POST(Api.INPUT_INVITE_CODE_BIND)
    Observable<BaseResponse<InputInviteCodeBindBean>> inputInviteCodeBind(@Field("invite_code") String inviteCode);

    //输入微信号绑定
    @FormUrlEncoded
    @POST(Api.INPUT_WX_ID_BIND)
    Observable<BaseResponse> inputWxIdBind(@Field("account") String account);

    /**
     * Task-centre calls; task sends no fields, while the two form posts each send one field keyed
     * in camel case, unlike the snake_case fields elsewhere.
     */
    public interface TaskCenter {

        /**
         * 任务中心组件,列表数据
         *
         */
        @POST(Api.TaskCenter.TASK)
        Observable<BaseResponse<TaskCenterBean>> task();

        /**
         * Raw BaseResponse: no payload type is declared for the converter.
         */
        @FormUrlEncoded
        @POST(Api.TaskCenter.GET_NEWBIE_TASK_REWARD)
        Observable<BaseResponse> getNewbieTaskReward(@Field("activityId") int activityId);


        /**
         * Looks up a task by its string activityCode, whereas getNewbieTaskReward identifies one
         * by the int activityId.
         */
        @FormUrlEncoded
        @POST(Api.TaskCenter.TASK_DETAIL)
        Observable<BaseResponse<TaskCenterTaskDetailBean>> taskDetail(@Field("activityCode") String activityCode);
    }

    /**
     * userInfo posts to a member/ path with no fields, while income reads api/auth/user_info with
     * GET, the same route as myInfo.
     */
    public interface Mine {

        /**
         * 首页数据获取
         *
         */
        @POST(Api.MINE_USER_INFO)
        Observable<BaseResponse<MineUserInfoBean>> userInfo();

        /**
         * 中介首页数据获取
         *
         */
        @GET(Api.MINE_INCOME)
        Observable<BaseResponse<MineIncomeBean>> income();

    }

    /**
     * Both methods GET the same MASTER_INFO path and differ only in the type the reply is parsed
     * into, MyMasterInfoBean or MasterBean; the outer masterInfo duplicates the first.
     */
    public interface MyMaster {

        /**
         * 我的带教
         *
         */
        @GET(Api.MyMaster.MASTER_INFO)
        Observable<BaseResponse<MyMasterInfoBean>> masterInfo();

        /**
         * 我的带教
         *
         */
        @GET(Api.MyMaster.MASTER_INFO)
        Observable<BaseResponse<MasterBean>> master();
    }

    /**
     * All three methods read the SHARE_INCOME path with the same type and page queries; only the
     * declared payload differs, so the method chosen decides how the JSON data is read.
     */
    public interface IncomeDetail {

        /**
         * 更多获取收益详情
         *
         */
        @GET(Api.IncomeDetail.SHARE_INCOME)
        Observable<BaseResponse<ContributeInComeBean>> moreIncome(@Query("type") int type, @Query("page") int page);


        /**
         * 今日预估,昨日结算,分享收益请求的接口
         *
         *
         */
        @GET(Api.IncomeDetail.SHARE_INCOME)
        Observable<BaseResponse<List<ShareIncomeBean>>> shareIncome(@Query("type") int type, @Query("page") int
                page);


        /**
         * Parses the data as a BasePageBean of ContributeInComeBean.DataBean items, whereas
         * moreIncome with identical arguments yields the whole ContributeInComeBean.
         */
        @GET(Api.IncomeDetail.SHARE_INCOME)
        Observable<BaseResponse<BasePageBean<ContributeInComeBean.DataBean>>> moreOther(@Query("type") int type,
                                                                                        @Query("page") int page);

    }

    /**
     * Withdrawal calls: reading records and applying share one path, split by GET versus POST;
     * Alipay is added with POST and changed with PUT; the two setting reads pass a key to the
     * shared api/index/setting route.
     */
    public interface Withdraw {

        /**
         * 提现记录
         *
         * @param state 提现状态
         * @param page  页码
         */
        @GET(Api.Withdraw.WITHDRAW_RECORD)
        Observable<BaseResponse<WithdrawalRecordBean>> withdrawRecord(@Query("state") int state, @Query("page") int
                page);

        /**
         * 提现金额
         */
        @GET(Api.Withdraw.WITHDRAW_AMOUNT)
        Observable<BaseResponse<List<WithdrawBean>>> withdrawAmount();

        /**
         * 打款方式
         */
        @GET(Api.Withdraw.PAY_TYPE)
        Observable<BaseResponse<PayTypeBean>> getPayType();

        /**
         * 申请提现
         *
         * @param withdrawalModeId 提现方式id
         * @param amount           提现金额
         * @param moneyId          提现金额对应的id
         */
        @FormUrlEncoded
        @POST(Api.Withdraw.WITHDRAW)
        Observable<BaseResponse> withdraw(@Field("withdrawal_mode_id") String withdrawalModeId, @Field("amount")
                String amount, @Field("money_id") int moneyId);

        //用户收益信息
        @GET(Api.MINE_INCOME)
        Observable<BaseResponse<MineIncomeBean>> income();


        //绑定支付宝说明
        @GET(Api.VERSION_UPDATE)
        Observable<BaseResponse<BindAlipayNotesBean>> bindAlipayNotes(@Query("key") String key);


        /**
         * 添加支付宝
         *
         * @param trueName 真实姓名
         * @param account  支付宝账号
         */
        @FormUrlEncoded
        @POST(Api.Withdraw.BIND_ALIPAY)
        Observable<BaseResponse> bindAlipay(@Field("true_name") String trueName, @Field("account") String account);

        /**
         * 修改支付宝
         *
         * @param id       提现id
         * @param trueName 真实姓名
         * @param account  支付宝账号
         */
        @FormUrlEncoded
        @PUT(Api.Withdraw.BIND_ALIPAY_CHANGE)
        Observable<BaseResponse> bindchange(@Field("id") String id, @Field("true_name") String trueName, @Field
                ("account") String account);

        //获取设置页面接口
        @GET(Api.VERSION_UPDATE)
        Observable<BaseResponse<WithDrawInfo>> withDrawInfo(@Query("key") String key);

        //绑定微信
        @FormUrlEncoded
        @POST(Api.Withdraw.CHANGE_WX_BIND_VERIFY)
        Observable<BaseResponse> bindWx(@Field("code") String code);


        /**
         * 换绑微信发送验证码
         */
        @GET(Api.Withdraw.CHANGE_WX_BIND_SEND)
        Observable<BaseResponse> changeWxBindSend();

        /**
         * Posts to the same path as bindWx but adds an sms field, which carries a verification
         * code; changeWxBindSend is the GET that requests one.
         */
        @FormUrlEncoded
        @POST(Api.Withdraw.CHANGE_WX_BIND_VERIFY)
        Observable<BaseResponse> changeWxBindVerify(@Field("code") String code, @Field("sms") String sms);

        //绑定手机第一步（获取验证码）
        @GET(Api.Withdraw.BIND_MOBILE_SEND_VERIFICATION_CODE)
        Observable<BaseResponse> bindMobileSendVerificationCode(@Query("mobile") String mobile);

        //绑定手机第二步
        @FormUrlEncoded
        @POST(Api.Withdraw.BIND_MOBILE)
        Observable<BaseResponse> bindMobile(@Field("mobile") String mobile, @Field("code") String code);
    }

    /**
     * Every sign-in call is a POST without fields, so none is marked FormUrlEncoded.
     */
    public interface SignIn {

        /**
         * 签到
         */
        @POST(Api.SignIn.SIGN_IN)
        Observable<BaseResponse<SignInBean>> signIn();

        /**
         * 签到中心-首页数据
         */
        @POST(Api.SignIn.INIT_DATA)
        Observable<BaseResponse<SignInInitDataBean>> initData();

        /**
         * 签到成功-是否显示推荐包裹文章弹窗
         */
        @POST(Api.SignIn.IS_SHOW_RECOMMEND_ARTICLE_DIALOG)
        Observable<BaseResponse<SignInIsShowRecommedArticleDialogBean>> isShowRecommedArticleDialog();
    }

    /**
     * invite sends its int type on every call; inviteImages takes no arguments and reads a list.
     */
    public interface Invite {

        /**
         * 获取邀请
         */
        @GET(Api.Invite.INVITE)
        Observable<BaseResponse<InviteBean>> invite(@Query("type") int type);

        /**
         * 邀请展示图片的接口
         *
         */
        @GET(Api.Invite.INVITE_IMAGES)
        Observable<BaseResponse<List<InviteImagesBean>>> inviteImages();
    }

    /**
     * The date is a string, and Retrofit leaves the query out when it is null, while page is
     * always sent.
     */
    public interface Rank {
        /**
         * 获取排行榜接口
         *
         * @param page 页数
         */
        @GET(Api.Rank.LIST)
        Observable<BaseResponse<List<RankPageBean>>> list(@Query("date") String date, @Query("page") int page);

    }

    /**
     * makeMoneySkill hits api/index/setting with a caller-chosen key; getMemberDetail posts the
     * user id as a form field, whereas getFriendInfo on the outer service sends user_id as a query
     * to a different path.
     */
    public interface TeamMember {

        /**
         * 获取赚钱技巧
         */
        @GET(Api.TeamMember.MAKE_MONEY_SKILL)
        Observable<BaseResponse<TeamMemberMakeMoneySkillBean>> makeMoneySkill(@Query("key") String key);
        /**
         * 我的好友详情
         */
        @FormUrlEncoded
        @POST(Api.TeamMember.MEMBER_DETAIL)
        Observable<BaseResponse<MemberDetailBean>> getMemberDetail(@Field("user_id") String userId);


        /**
         * GET without arguments; the reply is parsed as RewardRulesBean.
         */
        @GET(Api.TeamMember.REWARD_RULES)
        Observable<BaseResponse<RewardRulesBean>> getRewardRules();

    }

    /**
     * The payload is declared as a Java array, so the converter reads a JSON array straight into
     * DisabledMemberInfo[] instead of a List.
     */
    public interface Team {

        /**
         * 违规好友成员列表
         */
        @GET(Api.Team.GET_DISABLED_MEMBER_LIST)
        Observable<BaseResponse<DisabledMemberInfo[]>> getDisabledMemberList(@Query("page") int page);

    }

    /**
     * The date string goes out as hour_data_date, and a null value drops that query from the
     * request.
     */
    public interface TrendChart {

        //每日趋势图
        @GET(Api.TrendChart.TREND_CHART_DAILY)
        Observable<BaseResponse<TrendChartDailyBean>> trendChartDaily(@Query("hour_data_date") String hourDataDate);

    }

}
