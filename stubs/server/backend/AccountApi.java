package backend;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import static backend.BackendServer.map;

/**
 * Accounts of the backend stand-in: logins, registration, SMS codes, passwords and settings of the
 * login screens.
 * <p>
 * SMS codes: four digits, one per purpose and mobile, valid until used or replaced by a newer one;
 * each sent code also lands in {@link BackendServer#sms} (the phone's inbox). WeChat: the
 * stand-in knows the WeChat users of {@link #wechatUsers}; an authorization code "wx-code-N"
 * is the answer of WeChat user "wx-openid-N" (logins and the withdrawal WeChat binding read it).
 * A WeChat user without an account gets a new one without a mobile. The state is static, seeded
 * afresh by register (each BackendServer.reset); tests read and change it here.
 */
public class AccountApi {

    /**
     * A WeChat user: what WeChat answers for an authorization code.
     */
    public static class WeChatUser {
        public final String openId;
        public String nickname;

        public WeChatUser(String openId, String nickname) {
            this.openId = openId;
            this.nickname = nickname;
        }
    }

    /**
     * The WeChat users known to the stand-in, by the authorization code that stands for each.
     */
    public static final Map<String, WeChatUser> wechatUsers = new LinkedHashMap<>();

    /**
     * api/switch: the setting that shows phone login on the login screen.
     */
    public static final String PHONE_LOGIN_SWITCH = "mobile_phone_login_switch_setting";
    /**
     * The customer service's WeChat (also read by the login screen's tips).
     */
    public static final String CUSTOMER_SERVICE = "customer_service_setting";

    /**
     * The red packet a new member gets with the first login (LoginBean's register_switch and
     * register_amount), or null while the offer is off.
     */
    public static String registerRedPacket;

    private static final String REGISTER = "register";
    private static final String LOGIN = "login";
    private static final String RESET = "reset";
    private static final String CHANGE = "change";
    private static final String BIND = "bind";

    private static BackendServer sServer;
    /**
     * Codes not yet used, by purpose and mobile ("login:13800000000").
     */
    private static final Map<String, String> codes = new HashMap<>();
    private static Random random;

    static void register(BackendServer server) {
        sServer = server;
        codes.clear();
        random = new Random(3);
        wechatUsers.clear();
        registerRedPacket = "1.88";
        for (int i = 1; i <= 3; i++) {
            wechatUsers.put("wx-code-" + i, new WeChatUser("wx-openid-" + i, "微信用户" + i));
        }
        server.settings.put(PHONE_LOGIN_SWITCH, Collections.singletonMap("switch", "1"));
        server.settings.put(CUSTOMER_SERVICE, map("customer_service_num", "jmw_kefu01",
                "wechat_qr_code", server.baseUrl() + "images/customer-service-qr.png"));
        byte[] qrCode = BackendServer.png(258, 258);

        server.route("GET", "images/customer-service-qr.png", request -> qrCode);
        server.route("GET", "api/switch", request ->
                Collections.singletonMap(PHONE_LOGIN_SWITCH, server.settings.get(PHONE_LOGIN_SWITCH)));
        server.route("POST", "conf/customer-service-tips", request -> {
            Object setting = server.settings.get(CUSTOMER_SERVICE);
            String wechat = setting == null ? "" : ((Map<?, ?>) setting).get("customer_service_num").toString();
            return Collections.singletonMap("customerServiceTips", "客服微信：" + wechat);
        });

        server.route("POST", "api/auth/login", request -> {
            Account account = server.accounts.byMobile(request.param("mobile"));
            if (account == null || !account.password.equals(request.param("password"))) {
                throw new BackendServer.Refusal("手机号或密码错误");
            }
            return login(request, account, false);
        });
        server.route("POST", "api/auth/send_reg_sms", request -> {
            String mobile = request.param("mobile");
            // type 1004: a code to log in with (phone login); without a type: to register.
            if (request.intParam("type", 0) == 1004) {
                return send(request, LOGIN, mobile);
            }
            if (server.accounts.byMobile(mobile) != null) {
                throw new BackendServer.Refusal("该手机号已注册");
            }
            return send(request, REGISTER, mobile);
        });
        server.route("POST", "auth/mobile-login", request -> {
            String mobile = request.param("mobile");
            use(LOGIN, mobile, request.param("msgCode"));
            Account account = server.accounts.byMobile(mobile);
            if (account != null) {
                return login(request, account, false);
            }
            account = server.accounts.create(mobile, "", "用户" + mobile.substring(7));
            invitedBy(account, request.param("inviteCode"));
            return login(request, account, true);
        });
        server.route("POST", "api/auth/wx_login", request -> {
            WeChatUser user = weChatUser(request.param("code"));
            for (Account account : server.accounts.all) {
                if (user.openId.equals(account.wxOpenId)) {
                    return login(request, account, false);
                }
            }
            Account account = server.accounts.create("", "", user.nickname);
            account.wxOpenId = user.openId;
            invitedBy(account, request.param("e"));
            return login(request, account, true);
        });
        server.route("POST", "api/auth/register", request -> {
            String mobile = request.param("mobile");
            if (server.accounts.byMobile(mobile) != null) {
                throw new BackendServer.Refusal("该手机号已注册");
            }
            String password = newPassword(request);
            Account master = server.accounts.byInviteCode(request.param("invite_code"));
            if (master == null) {
                throw new BackendServer.Refusal("邀请码不存在");
            }
            use(REGISTER, mobile, request.param("code"));
            Account account = server.accounts.create(mobile, password, request.param("name"));
            account.masterId = master.id;
            return String.valueOf(account.id);
        });

        server.route("POST", "api/modify_password/send_sms", request -> {
            if (server.accounts.byMobile(request.param("mobile")) == null) {
                throw new BackendServer.Refusal("该手机号未注册");
            }
            return send(request, RESET, request.param("mobile"));
        });
        server.route("PUT", "api/modify_password", request -> {
            Account account = server.accounts.byMobile(request.param("mobile"));
            if (account == null) {
                throw new BackendServer.Refusal("该手机号未注册");
            }
            String password = newPassword(request);
            use(RESET, account.mobile, request.param("code"));
            account.password = password;
            request.message = "密码已重置";
            return String.valueOf(account.id);
        });
        server.route("GET", "api/send/send_mod_password_sms", request -> {
            Account account = request.requireAccount();
            if (account.mobile.isEmpty()) {
                throw new BackendServer.Refusal("请先绑定手机号");
            }
            return send(request, CHANGE, account.mobile);
        });
        server.route("POST", "api/auth/mod_password", request -> {
            Account account = request.requireAccount();
            if (request.param("password").isEmpty()) {
                throw new BackendServer.Refusal("请输入密码");
            }
            use(CHANGE, account.mobile, request.param("sms"));
            account.password = request.param("password");
            request.message = "密码修改成功";
            return String.valueOf(account.id);
        });

        server.route("GET", "api/send/send_binding_mobile_sms", request -> {
            request.requireAccount();
            if (server.accounts.byMobile(request.param("mobile")) != null) {
                throw new BackendServer.Refusal("该手机号已被绑定");
            }
            return send(request, BIND, request.param("mobile"));
        });
        server.route("POST", "api/withdrawal/binding_mobile", request -> {
            Account account = request.requireAccount();
            String mobile = request.param("mobile");
            if (server.accounts.byMobile(mobile) != null) {
                throw new BackendServer.Refusal("该手机号已被绑定");
            }
            use(BIND, mobile, request.param("code"));
            account.mobile = mobile;
            request.message = "手机号绑定成功";
            return mobile;
        });

        server.route("POST", "backend/logout", request -> {
            request.requireAccount();
            server.accounts.logout(request.token);
            return null;
        });
    }

    /**
     * The WeChat user an authorization code stands for; refused for a code WeChat did not give.
     */
    static WeChatUser weChatUser(String code) {
        WeChatUser user = wechatUsers.get(code);
        if (user == null) {
            throw new BackendServer.Refusal("微信授权失败");
        }
        return user;
    }

    /**
     * Sends a new code for this purpose to the mobile: kept here and put in its inbox.
     */
    static String send(BackendServer.Request request, String purpose, String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            throw new BackendServer.Refusal("手机号格式不正确");
        }
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(purpose + ":" + mobile, code);
        sServer.sms.put(mobile, code);
        request.message = "验证码已发送";
        return mobile;
    }

    /**
     * Uses up the code sent for this purpose to the mobile; refuses any other code.
     */
    static void use(String purpose, String mobile, String code) {
        if (code.isEmpty() || !code.equals(codes.get(purpose + ":" + mobile))) {
            throw new BackendServer.Refusal("验证码错误");
        }
        codes.remove(purpose + ":" + mobile);
    }

    /**
     * The new password of the request, when it is given twice alike.
     */
    private static String newPassword(BackendServer.Request request) {
        String password = request.param("password");
        if (password.isEmpty()) {
            throw new BackendServer.Refusal("请输入密码");
        }
        if (!password.equals(request.param("password_confirmation"))) {
            throw new BackendServer.Refusal("两次输入的密码不一致");
        }
        return password;
    }

    /**
     * A new member's master: the owner of the invite code, if it is known.
     */
    private static void invitedBy(Account account, String inviteCode) {
        Account master = sServer.accounts.byInviteCode(inviteCode);
        if (master != null) {
            account.masterId = master.id;
        }
    }

    /**
     * Logs the account in: the LoginBean, with the new token (also sent in the header).
     */
    private static Map<String, Object> login(BackendServer.Request request, Account account, boolean isNew) {
        boolean redPacket = isNew && registerRedPacket != null;
        if (redPacket) {
            MoneyApi.Bill bill = new MoneyApi.Bill(4, registerRedPacket);
            bill.title = "新人红包";
            MoneyApi.wallet(account).bills.add(bill);
        }
        return map("memberId", String.valueOf(account.id), "token", request.login(account),
                "isNewMember", isNew ? 1 : 0, "levelCode", account.levelCode, "mobile", account.mobile,
                "register_switch", redPacket ? "1" : "0", "register_amount", redPacket ? registerRedPacket : "");
    }
}
