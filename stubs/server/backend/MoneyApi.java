package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Money and messages: income, bills, trend, withdrawals and their methods, messages; also the
 * user's master (api/auth/master_info, which the mine tab and My info read). The state lives here,
 * keyed by account id, and is seeded again by each BackendServer.reset(). The SMS code of a WeChat
 * rebinding also lands in BackendServer.sms (the phone's inbox). Binding a phone is AccountApi's.
 */
public class MoneyApi {

    public static final int PAGE_SIZE = 10;
    /**
     * The reason of a withdrawal refused for want of a bound phone (WithdrawActivity reads any 422
     * as that; BaseObserver shows no toast for it).
     */
    public static final String NO_PHONE = "为了您的账号安全，请绑定手机号";

    /**
     * Income of one of the four kinds of api/bill.
     */
    public static class Bill {
        /**
         * 1 in-time income, 2 share income, 3 a friend's contribution, 4 other income.
         */
        public final int type;
        public final BigDecimal amount;
        public String createdAt = now();
        /**
         * Types 1 and 2: the article shared (articleType 1 article, 2 video) and how often it was billed.
         */
        public int articleId;
        public int articleType = 1;
        public String title = "";
        public String tagValue = "";
        public String videoTime = "";
        public String jumpUrl = "";
        public int billNum;
        /**
         * Type 3: the friend who contributed.
         */
        public Account friend;

        public Bill(int type, String amount) {
            this.type = type;
            this.amount = new BigDecimal(amount);
        }
    }

    /**
     * A withdrawal; the backend's review sets state 1 (failed, with a remark) or 2 (done).
     */
    public static class Withdrawal {
        public final String mode;
        public final BigDecimal amount;
        public final String createdAt = now();
        public int state;
        public String remark = "";

        public Withdrawal(String mode, BigDecimal amount) {
            this.mode = mode;
            this.amount = amount;
        }
    }

    public static class Message {
        public final String title;
        public final String content;
        public final String createdAt = now();

        public Message(String title, String content) {
            this.title = title;
            this.content = content;
        }
    }

    /**
     * One account's money, withdrawal methods, notices and visits.
     */
    public static class Wallet {
        public final List<Bill> bills = new ArrayList<>();
        public final List<Withdrawal> withdrawals = new ArrayList<>();
        public final List<Message> notices = new ArrayList<>();
        /**
         * Valid visits of the shared articles by day (yyyy-MM-dd), one count per hour.
         */
        public final Map<String, int[]> visits = new HashMap<>();
        public String alipayId = "";
        public String alipayName = "";
        public String alipayAccount = "";
        public String wechatId = "";
        public String wechatNickname = "";

        /**
         * Income of the bills made on a day ("" for all).
         */
        BigDecimal income(String day) {
            BigDecimal sum = BigDecimal.ZERO;
            for (Bill bill : bills) {
                if (bill.createdAt.startsWith(day)) {
                    sum = sum.add(bill.amount);
                }
            }
            return sum;
        }

        /**
         * All income less the withdrawals not failed.
         */
        public BigDecimal balance() {
            BigDecimal balance = income("");
            for (Withdrawal withdrawal : withdrawals) {
                if (withdrawal.state != 1) {
                    balance = balance.subtract(withdrawal.amount);
                }
            }
            return balance;
        }
    }

    private static final Map<Integer, Wallet> wallets = new HashMap<>();
    /**
     * Bulletins, to every member.
     */
    public static final List<Message> bulletins = new ArrayList<>();
    /**
     * The amounts offered for withdrawal, by money_id.
     */
    public static final Map<Integer, String> amounts = new LinkedHashMap<>();
    /**
     * Stands in for WeChat's server: the authorization codes it has handed out and the nickname of
     * the WeChat user each one stands for.
     */
    public static final Map<String, String> wechatUsers = new HashMap<>();
    /**
     * The codes of WeChat rebinding not yet used, by mobile.
     */
    private static final Map<String, String> smsCodes = new HashMap<>();
    /**
     * Whether Alipay and WeChat are offered for withdrawals ("1").
     */
    public static String showAlipay;
    public static String showWechat;
    private static int nextModeId;
    private static final Random random = new Random();

    public static Wallet wallet(Account account) {
        Wallet wallet = wallets.get(account.id);
        if (wallet == null) {
            wallet = new Wallet();
            wallets.put(account.id, wallet);
        }
        return wallet;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public static String day(int daysFromToday) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis()
                + daysFromToday * 86400000L));
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * The page (from 1) of a list, newest first.
     */
    private static <T> List<T> page(List<T> all, int page) {
        List<T> newestFirst = new ArrayList<>(all);
        Collections.reverse(newestFirst);
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        return from >= newestFirst.size() ? new ArrayList<>()
                : newestFirst.subList(from, Math.min(newestFirst.size(), from + PAGE_SIZE));
    }

    private static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }


    static void register(BackendServer server) {
        wallets.clear();
        bulletins.clear();
        amounts.clear();
        wechatUsers.clear();
        smsCodes.clear();
        showAlipay = "1";
        showWechat = "1";
        nextModeId = 1;
        int id = 1;
        for (String amount : new String[]{"1", "5", "10", "20", "50", "100"}) {
            amounts.put(id++, amount);
        }
        Map<String, String> matter = new LinkedHashMap<>();
        matter.put("wechat_matter", "微信提现须知：提现将在1个工作日内到账");
        matter.put("alipay_matter", "支付宝提现须知：请确认真实姓名与支付宝账号一致");
        server.settings.put("matter_setting", matter);
        if (!server.settings.containsKey("customer_service_setting")) {
            Map<String, String> service = new LinkedHashMap<>();
            service.put("customer_service_num", "jmw_kefu01");
            // A path, not an address: no run reads another host.
            service.put("wechat_qr_code", "images/customer-service-qr.png");
            server.settings.put("customer_service_setting", service);
        }

        server.route("GET", "api/auth/user_info", request -> {
            Account account = request.requireAccount();
            Wallet wallet = wallet(account);
            return row("total_income", money(wallet.income("")), "today_income", money(wallet.income(day(0))),
                    // The mine tab shows it as yesterday's income.
                    "transmit_income", money(wallet.income(day(-1))), "balance", money(wallet.balance()),
                    "headimgurl", account.avatar, "no", String.valueOf(account.id), "name", account.nickname,
                    "invite_code", account.inviteCode, "mobile", account.mobile,
                    "master_id", account.masterId == 0 ? "" : String.valueOf(account.masterId));
        });
        // Read as MyMasterInfoBean (mine tab, My info) and as MasterBean (MyMasterActivity).
        server.route("GET", "api/auth/master_info", request -> {
            Account master = server.accounts.byId(request.requireAccount().masterId);
            if (master == null) {
                throw new BackendServer.Refusal("您还没有绑定师傅");
            }
            return row("id", String.valueOf(master.id), "showName", master.nickname, "name", master.nickname,
                    "headimgurl", master.avatar, "mobile", master.mobile);
        });
        // Types 1 and 2 answer a list of articles' income, 3 and 4 a page {data: [...]}.
        server.route("GET", "api/bill", request -> {
            int type = request.intParam("type", 0);
            if (type < 1 || type > 4) {
                throw new BackendServer.Refusal("收益类型错误");
            }
            List<Bill> ofType = new ArrayList<>();
            for (Bill bill : wallet(request.requireAccount()).bills) {
                if (bill.type == type) {
                    ofType.add(bill);
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Bill bill : page(ofType, request.intParam("page", 1))) {
                if (type <= 2) {
                    rows.add(row("id", bill.articleId, "type", bill.articleType, "title", bill.title,
                            "tag_value", bill.tagValue, "video_time", bill.videoTime, "share_img", "",
                            "amount", money(bill.amount), "created_at", bill.createdAt, "jumpUrl", bill.jumpUrl,
                            "bill_num", String.valueOf(bill.billNum)));
                } else if (type == 3) {
                    rows.add(row("bill_title", "好友贡献", "created_at", bill.createdAt, "amount", money(bill.amount),
                            "headimgurl", bill.friend.avatar, "nickname", bill.friend.nickname,
                            "no", String.valueOf(bill.friend.id)));
                } else {
                    rows.add(row("bill_title", bill.title, "created_at", bill.createdAt, "amount", money(bill.amount)));
                }
            }
            return type <= 2 ? rows : row("data", rows);
        });
        server.route("GET", "api/visit_data/hour_tendency", request -> {
            String date = request.param("hour_data_date");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            format.setLenient(false);
            try {
                format.parse(date);
            } catch (ParseException e) {
                throw new BackendServer.Refusal("日期格式错误");
            }
            int[] visits = wallet(request.requireAccount()).visits.get(date);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int hour = 0; visits != null && hour < visits.length; hour++) {
                list.add(row("hour", hour, "valid_visit", visits[hour]));
            }
            return row("list", list);
        });
        // type 1 the member's notices, 2 the bulletins.
        server.route("GET", "api/message", request -> {
            String type = request.param("type");
            if (!type.equals("1") && !type.equals("2")) {
                throw new BackendServer.Refusal("消息类型错误");
            }
            List<Message> all = type.equals("1") ? wallet(request.requireAccount()).notices : bulletins;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Message message : page(all, request.intParam("page", 1))) {
                rows.add(row("created_at", message.createdAt, "title", message.title, "content", message.content));
            }
            return row("data", rows);
        });
        server.route("GET", "api/withdrawal/get_money", request -> {
            request.requireAccount();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Integer, String> amount : amounts.entrySet()) {
                list.add(row("id", amount.getKey(), "amount", amount.getValue()));
            }
            return list;
        });
        server.route("GET", "api/withdrawal_mode/list", request -> {
            Wallet wallet = wallet(request.requireAccount());
            return row("alipay", row("id", wallet.alipayId, "account", wallet.alipayAccount),
                    "wechat", row("id", wallet.wechatId, "account", wallet.wechatNickname),
                    "is_show_alipay", showAlipay, "is_show_wechat", showWechat);
        });
        server.route("POST", "api/withdrawal", request -> {
            Account account = request.requireAccount();
            Wallet wallet = wallet(account);
            if (account.mobile.isEmpty()) {
                throw new BackendServer.Refusal(NO_PHONE);
            }
            String amount = amounts.get(request.intParam("money_id", 0));
            if (amount == null || !amount.equals(request.param("amount"))) {
                throw new BackendServer.Refusal("提现金额不存在");
            }
            String modeId = request.param("withdrawal_mode_id");
            String mode = modeId.isEmpty() ? "" : modeId.equals(wallet.alipayId) ? "alipay"
                    : modeId.equals(wallet.wechatId) ? "wechat" : "";
            if (mode.isEmpty()) {
                throw new BackendServer.Refusal("请选择提现方式");
            }
            if (wallet.balance().compareTo(new BigDecimal(amount)) < 0) {
                throw new BackendServer.Refusal("余额不足");
            }
            wallet.withdrawals.add(new Withdrawal(mode, new BigDecimal(amount)));
            return null;
        });
        // state 3 all, else 0 pending, 1 failed, 2 done.
        server.route("GET", "api/withdrawal", request -> {
            int state = request.intParam("state", 3);
            List<Withdrawal> ofState = new ArrayList<>();
            for (Withdrawal withdrawal : wallet(request.requireAccount()).withdrawals) {
                if (state == 3 || withdrawal.state == state) {
                    ofState.add(withdrawal);
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Withdrawal withdrawal : page(ofState, request.intParam("page", 1))) {
                rows.add(row("withdrawal_mode", row("mode", withdrawal.mode), "created_at", withdrawal.createdAt,
                        "amount", money(withdrawal.amount), "bill_title", "提现", "state", withdrawal.state,
                        "remark", withdrawal.remark));
            }
            return row("list", row("data", rows));
        });
        server.route("POST", "api/withdrawal_mode/add_alipay", request -> {
            Wallet wallet = wallet(request.requireAccount());
            if (!wallet.alipayId.isEmpty()) {
                throw new BackendServer.Refusal("已绑定支付宝");
            }
            wallet.alipayId = String.valueOf(nextModeId++);
            bindAlipay(wallet, request);
            return null;
        });
        server.route("PUT", "api/withdrawal_mode/update_alipay", request -> {
            Wallet wallet = wallet(request.requireAccount());
            if (wallet.alipayId.isEmpty() || !wallet.alipayId.equals(request.param("id"))) {
                throw new BackendServer.Refusal("支付方式不存在");
            }
            bindAlipay(wallet, request);
            return null;
        });
        // WeChat's code binds its user; changing a bound WeChat while a phone is bound needs the SMS code.
        server.route("POST", "api/withdrawal/binding_we_chat", request -> {
            Account account = request.requireAccount();
            Wallet wallet = wallet(account);
            String nickname = wechatUsers.remove(request.param("code"));
            if (nickname == null) {
                throw new BackendServer.Refusal("微信授权失败");
            }
            if (!request.param("sms").isEmpty()) {
                if (!request.param("sms").equals(smsCodes.get(account.mobile))) {
                    throw new BackendServer.Refusal("验证码错误");
                }
                smsCodes.remove(account.mobile);
            } else if (!wallet.wechatId.isEmpty() && !account.mobile.isEmpty()) {
                throw new BackendServer.Refusal("请先验证手机号");
            }
            wallet.wechatId = String.valueOf(nextModeId++);
            wallet.wechatNickname = nickname;
            return null;
        });
        server.route("GET", "api/send/send_binding_wx_sms", request -> {
            Account account = request.requireAccount();
            if (account.mobile.isEmpty()) {
                throw new BackendServer.Refusal("请先绑定手机号");
            }
            String code = String.format(Locale.US, "%04d", random.nextInt(10000));
            smsCodes.put(account.mobile, code);
            server.sms.put(account.mobile, code);
            return null;
        });
    }

    private static void bindAlipay(Wallet wallet, BackendServer.Request request) {
        if (request.param("true_name").isEmpty() || request.param("account").isEmpty()) {
            throw new BackendServer.Refusal("请填写真实姓名和支付宝账号");
        }
        wallet.alipayName = request.param("true_name");
        wallet.alipayAccount = request.param("account");
    }
}
