/*
 * Collects the server endpoint paths as string constants, grouped into nested classes by screen or
 * feature, with a base address beside them. Every value is a compile-time constant, which lets
 * ApiService put it straight into Retrofit method annotations. The paths carry no leading slash,
 * so they resolve relative to a base URL instead of replacing its path. Some paths appear under
 * more than one name, and ApiService tells those calls apart by HTTP method, arguments or response
 * type.
 */
package com.norvizo.jinmaiwang.net.api;

public class Api {

    /**
     * The trailing slash is required by Retrofit for a base URL that slash-free relative paths
     * like those below are resolved against.
     */
    public static final String BASE_URL = "https://api.app.example/";

    public static final String ARTICLE_LIST = "api/index/article_list";
    /**
     * Kept apart from ARTICLE_LIST: ApiService calls this with type and tag_id but no page, while
     * the plain list also takes a page number.
     */
    public static final String REFRESH_ARTICLE_LIST = "api/index/pull_down_article_list";
    public static final String ARTICLE_SEARCH = "api/search";
    public static final String ARTICLE_SHARE = "api/index/get_share_url";
    public static final String BANNER = "api/banner";


    public static final String HOME_CHANNEL = "api/index/tag";

    /**
     * The only path here with a fixed query string, so getCustomServiceInfo takes no parameters,
     * whereas other callers of the same api/index/setting route pass key as a query argument.
     */
    public static final String CUSTOM_SERVICE_INFO = "api/index/setting?key=customer_service_setting";

    /**
     * Same path as MY_INFO; ApiService uses both names, each time expecting MineIncomeBean.
     */
    public static final String MINE_INCOME = "api/auth/user_info";
    public static final String MINE_USER_INFO = "member/my-member-info";

    public static final String TEAM_MEMBER_INCOME_RECORD = "bus/contribution-record-v2";
    public static final String TEAM_MEMBER_FRIENDS = "api/invite/apprentice";
    public static final String TEAM_MEMBER_CONTRIBUTION = "api/invite/index";
    public static final String TOP_LIST = "api/ranking_list";
    public static final String TOP_TITLE = "api/ranking_title";
    public static final String UPLOAD_ARTICLE = "api/upload_article";
    public static final String UPLOAD_HISTORY = "api/my_upload";

    public static final String MY_INFO = "api/auth/user_info";

    public static final String FACE_TO_FACE_INVITE = "member/my-face-to-face-invitation";

    /**
     * ApiService reads several settings through this route, choosing each with the key query
     * argument, and TeamMember.MAKE_MONEY_SKILL holds the same path.
     */
    public static final String VERSION_UPDATE = "api/index/setting";

    public static final String LOGIN_CUSTOMER_SERVICE = "conf/customer-service-tips";

    public static final String MY_MESSAGE = "api/message";

    public static final String MINE_MESSAGE_PROMPT = "api/message/prompt";

    public static final String WX_APP_ID = "api/conf/third_application";

    public static final String FRIEND_INFO = "api/invite/search";

    /**
     * 退出登录
     */
    public static final String SETTINGS_LOGOUT = "backend/logout";

    public static final String INPUT_INVITE_CODE_BIND = "api/invite/invitation_code";

    public static final String INPUT_WX_ID_BIND = "member/my-binding-weixin";

    public static class Login {
        /**
         * 中介登录接口
         */
        public static final String AGENCY_LOGIN = "api/auth/login";

        /**
         * 登录手机号切换开关接口
         */
        public static final String PHONE_LOGIN_SWITCH = "api/switch";

        /**
         * 手机网页端登录接口
         */
        public static final String PHONE_LOGIN = "auth/mobile-login";

        /**
         * 微信一键登录
         */
        public static final String WX_LOGIN = "api/auth/wx_login";

        /**
         * 忘记密码重置密码接口
         */
        public static final String FORGET_PASSWORD = "api/modify_password";

        /**
         * 确认修改密码接口
         */
        public static final String CHANGE_SURE = "api/auth/mod_password";

        /**
         * 已登录获取验证码接口
         */
        public static final String MAKE_CODE = "api/send/send_mod_password_sms";

        /**
         * 忘记密码获取验证码接口
         */
        public static final String CHANGE_CODE = "api/modify_password/send_sms";

        /**
         * 注册确认
         */
        public static final String REGISTER_SURE = "api/auth/register";
        /**
         * Equal to SEND_VERIFICATION_CODE; ApiService sends only mobile under this name and mobile
         * plus type under the other.
         */
        public static final String REGISTER_CODE = "api/auth/send_reg_sms";

        public static final String SEND_VERIFICATION_CODE = "api/auth/send_reg_sms";
    }

    /**
     * Paths under activity/ for daily sign-in; ApiService.SignIn posts to all three without
     * parameters.
     */
    public static class SignIn {

        /**
         * 签到
         */
        public static final String SIGN_IN = "activity/sign-in";
        /**
         * 签到中心首页数据
         */
        public static final String INIT_DATA = "activity/sign-in-center";
        /**
         * 签到成功 是否显示领取弹窗。
         */
        public static final String IS_SHOW_RECOMMEND_ARTICLE_DIALOG = "activity/show-recommend-list";
    }

    public static class Home {

        /**
         * 签到入口接口
         */
        public static final String SIGN_IN_VISIBILITY = "conf/sign-in-show";
        public static final String ACTIVITY_DIALOG = "api/app_home_window";

    }

    /**
     * Holds no constants; ApiService.Mine takes its paths from the top-level MINE_USER_INFO and
     * MINE_INCOME.
     */
    public static class Mine {
    }

    public static class MyMaster {

        /**
         * 我的带教
         */
        public static final String MASTER_INFO = "api/auth/master_info";
    }

    /**
     * One path shared by three ApiService.IncomeDetail methods, each parsing the reply into a
     * different type.
     */
    public static class IncomeDetail {
        /**
         * 今日预估,昨日结算,分享收益请求的接口
         */
        public static final String SHARE_INCOME = "api/bill";
    }

    /**
     * WITHDRAW_RECORD and WITHDRAW are the same path; ApiService reads records with GET and
     * applies for a withdrawal with POST.
     */
    public static class Withdraw {
        public static final String WITHDRAW_RECORD = "api/withdrawal";
        public static final String WITHDRAW_AMOUNT = "api/withdrawal/get_money";
        public static final String PAY_TYPE = "api/withdrawal_mode/list";
        public static final String WITHDRAW = "api/withdrawal";
        public static final String BIND_ALIPAY = "api/withdrawal_mode/add_alipay";
        /**
         * Sent with PUT in ApiService, unlike BIND_ALIPAY, which is posted.
         */
        public static final String BIND_ALIPAY_CHANGE = "api/withdrawal_mode/update_alipay";
        /**
         * 换绑微信发送验证码
         */
        public static final String CHANGE_WX_BIND_SEND = "api/send/send_binding_wx_sms";
        /**
         * 换绑微信
         */
        public static final String CHANGE_WX_BIND_VERIFY = "api/withdrawal/binding_we_chat";

        /**
         * 绑定手机
         */
        public static final String BIND_MOBILE = "api/withdrawal/binding_mobile";
        /**
         * First step of phone binding: ApiService sends the mobile as a query with GET, then posts
         * mobile and code to BIND_MOBILE.
         */
        public static final String BIND_MOBILE_SEND_VERIFICATION_CODE = "api/send/send_binding_mobile_sms";

    }

    public static class TeamMember {

        /**
         * 获取赚钱技巧
         */
        public static final String MAKE_MONEY_SKILL = "api/index/setting";
        /**
         * 我的好友详情
         */
        public static final String MEMBER_DETAIL = "api/invite/apprentice_details";
        /**
         * Fetched by getRewardRules with no parameters.
         */
        public static final String REWARD_RULES = "api/invite/reward_rules"; //收益规则
    }

    public static class Rank {
        /**
         * The ranking list, paged and filtered by a date string in ApiService.Rank.
         */
        public static final String LIST = "api/ranking/transmit_income_ranking";
    }

    /**
     * Invitation link and the images shown with it; both are fetched with GET.
     */
    public static class Invite {

        public static final String INVITE = "api/invite/url";
        public static final String INVITE_IMAGES = "api/conf/invite_image";
    }

    public static class TrendChart {
        public static final String TREND_CHART_MONTHLY = "bus/day-trend-map";

        /**
         * 今日预估请求的接口
         */
        public static final String TREND_CHART_DAILY = "api/visit_data/hour_tendency";

    }

    public static class TaskCenter {
        /**
         * 任务中心组件,列表数据
         */
        public static final String TASK = "activity/center";

        /**
         * 新人任务领取
         */
        public static final String GET_NEWBIE_TASK_REWARD = "activity/get-activity-reward";

        /**
         * 根据活动编号查询任务详情
         */
        public static final String TASK_DETAIL = "activity/get-activity-bycode";
    }

    /**
     * Paths under push/ for listing, reading rules and saving pushes.
     */
    public static class AgencySendPush {

        /**
         * 推送列表
         */
        public static final String LIST = "push/list";

        public static final String NOTES = "push/rule";

        //添加推送
        public static final String SEND = "push/save";

    }

    /**
     * Paged list of friends, read by ApiService.Team into an array.
     */
    public static class Team {
        // 获取违规好友列表
        public static final String GET_DISABLED_MEMBER_LIST = "api/invite/get_illegal_friends";

    }
}
