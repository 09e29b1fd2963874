package backend;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.PAGE_SIZE;
import static backend.BackendServer.day;
import static backend.BackendServer.map;
import static backend.BackendServer.money;
import static backend.BackendServer.now;

/**
 * Money and messages of the backend stand-in: income, bills, trend, withdrawals and their methods,
 * messages. The state lives here, keyed by account id, and is seeded again by each
 * BackendServer.reset(). An account's bills are those of its wallet and those TeamApi's incomes
 * imply (its share income, its friends' contributions, its invite rewards): TeamApi keeps the
 * team's money, this ledger reads it. The SMS code of a WeChat rebinding is sent by AccountApi (it
 * lands in BackendServer.sms, the phone's inbox); WeChat's codes are AccountApi's WeChat users.
 * Binding a phone is AccountApi's.
 */
public class MoneyApi {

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
     * One account's bills recorded here, withdrawals, withdrawal methods and notices.
     */
    public static class Wallet {
        public final List<Bill> bills = new ArrayList<>();
        public final List<Withdrawal> withdrawals = new ArrayList<>();
        public final List<Message> notices = new ArrayList<>();
        /**
         * How many notices (type "1") and bulletins (type "2") there were when the member last fetched each list:
         * those are read.
         */
        public final Map<String, Integer> read = new HashMap<>();
        public String alipayId = "";
        public String alipayName = "";
        public String alipayAccount = "";
        public String wechatId = "";
        public String wechatNickname = "";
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
     * The purpose of the SMS code of a WeChat rebinding (AccountApi sends and checks it).
     */
    private static final String REBIND_WECHAT = "rebind-wechat";
    /**
     * Whether Alipay and WeChat are offered for withdrawals ("1").
     */
    public static String showAlipay;
    public static String showWechat;
    private static int nextModeId;

    public static Wallet wallet(Account account) {
        Wallet wallet = wallets.get(account.id);
        if (wallet == null) {
            wallet = new Wallet();
            wallets.put(account.id, wallet);
        }
        return wallet;
    }

    /**
     * All bills of the account, oldest first: its wallet's and those TeamApi's incomes imply.
     */
    static List<Bill> bills(BackendServer server, Account account) {
        List<Bill> bills = new ArrayList<>(wallet(account).bills);
        bills.addAll(TeamApi.bills(server, account));
        bills.sort(Comparator.comparing((Bill bill) -> bill.createdAt));
        return bills;
    }

    /**
     * Income of the bills made on a day ("" for all).
     */
    static BigDecimal income(List<Bill> bills, String day) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Bill bill : bills) {
            if (bill.createdAt.startsWith(day)) {
                sum = sum.add(bill.amount);
            }
        }
        return sum;
    }

    /**
     * All income of the account less its withdrawals not failed.
     */
    static BigDecimal balance(BackendServer server, Account account) {
        return income(bills(server, account), "").subtract(withdrawn(account));
    }

    /**
     * The sum of the account's withdrawals not failed.
     */
    static BigDecimal withdrawn(Account account) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Withdrawal withdrawal : wallet(account).withdrawals) {
            if (withdrawal.state != 1) {
                sum = sum.add(withdrawal.amount);
            }
        }
        return sum;
    }

    /**
     * The page (from 1) of a list, newest first.
     */
    private static <T> List<T> page(List<T> all, int page) {
        List<T> newestFirst = new ArrayList<>(all);
        Collections.reverse(newestFirst);
        return BackendServer.page(newestFirst, page, PAGE_SIZE);
    }

    static void register(BackendServer server) {
        wallets.clear();
        bulletins.clear();
        amounts.clear();
        showAlipay = "1";
        showWechat = "1";
        nextModeId = 1;
        int id = 1;
        for (String amount : new String[]{"1", "5", "10", "20", "50", "100"}) {
            amounts.put(id++, amount);
        }
        server.settings.put("matter_setting", map("wechat_matter", "微信提现须知：提现将在1个工作日内到账",
                "alipay_matter", "支付宝提现须知：请确认真实姓名与支付宝账号一致"));

        server.route("GET", "api/auth/user_info", request -> {
            Account account = request.requireAccount();
            List<Bill> bills = bills(server, account);
            return map("total_income", money(income(bills, "")), "today_income", money(income(bills, day(0))),
                    // The mine tab shows it as yesterday's income.
                    "transmit_income", money(income(bills, day(-1))), "balance", money(balance(server, account)),
                    "headimgurl", account.avatar, "no", String.valueOf(account.id), "name", account.nickname,
                    "invite_code", account.inviteCode, "mobile", account.mobile,
                    "master_id", account.masterId == 0 ? "" : String.valueOf(account.masterId));
        });
        // Types 1 and 2 answer a list of articles' income, 3 and 4 a page {data: [...]}.
        server.route("GET", "api/bill", request -> {
            int type = request.intParam("type", 0);
            if (type < 1 || type > 4) {
                throw new BackendServer.Refusal("收益类型错误");
            }
            List<Bill> ofType = new ArrayList<>();
            for (Bill bill : bills(server, request.requireAccount())) {
                if (bill.type == type) {
                    ofType.add(bill);
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Bill bill : page(ofType, request.intParam("page", 1))) {
                if (type <= 2) {
                    rows.add(map("id", bill.articleId, "type", bill.articleType, "title", bill.title,
                            "tag_value", bill.tagValue, "video_time", bill.videoTime, "share_img", "",
                            "amount", money(bill.amount), "created_at", bill.createdAt, "jumpUrl", bill.jumpUrl,
                            "bill_num", String.valueOf(bill.billNum)));
                } else if (type == 3) {
                    rows.add(map("bill_title", "好友贡献", "created_at", bill.createdAt, "amount", money(bill.amount),
                            "headimgurl", bill.friend.avatar, "nickname", bill.friend.nickname,
                            "no", String.valueOf(bill.friend.id)));
                } else {
                    rows.add(map("bill_title", bill.title, "created_at", bill.createdAt, "amount", money(bill.amount)));
                }
            }
            return type <= 2 ? rows : map("data", rows);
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
            Account account = request.requireAccount();
            // The visits of the member's shares that day, by hour; none without any.
            int[] visits = null;
            for (TeamApi.Income income : TeamApi.incomes) {
                if (income.type == TeamApi.SHARE && income.account == account && income.day.equals(date)) {
                    visits = visits == null ? new int[24] : visits;
                    for (int hour = 0; hour < visits.length; hour++) {
                        visits[hour] += income.visits[hour];
                    }
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (int hour = 0; visits != null && hour < visits.length; hour++) {
                list.add(map("hour", hour, "valid_visit", visits[hour]));
            }
            return map("list", list);
        });
        // type 1 the member's notices, 2 the bulletins.
        server.route("GET", "api/message", request -> {
            String type = request.param("type");
            if (!type.equals("1") && !type.equals("2")) {
                throw new BackendServer.Refusal("消息类型错误");
            }
            Wallet wallet = wallet(request.requireAccount());
            List<Message> all = type.equals("1") ? wallet.notices : bulletins;
            wallet.read.put(type, all.size());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Message message : page(all, request.intParam("page", 1))) {
                rows.add(map("created_at", message.createdAt, "title", message.title, "content", message.content));
            }
            return map("data", rows);
        });
        // The mine tab's prompt: 1 where all is read; task 1 while a newbie task's reward waits.
        server.route("GET", "api/message/prompt", request -> {
            Account account = request.requireAccount();
            Wallet wallet = wallet(account);
            boolean noticesRead = wallet.read.getOrDefault("1", 0) >= wallet.notices.size();
            boolean bulletinsRead = wallet.read.getOrDefault("2", 0) >= bulletins.size();
            Set<String> waiting = new HashSet<>(TaskApi.codes(TaskApi.done, account));
            waiting.removeAll(TaskApi.codes(TaskApi.claimed, account));
            return map("isRead", noticesRead && bulletinsRead ? 1 : 0, "isReadNotice", noticesRead ? 1 : 0,
                    "isReadMessage", bulletinsRead ? 1 : 0, "task", waiting.isEmpty() ? 0 : 1);
        });
        server.route("GET", "api/withdrawal/get_money", request -> {
            request.requireAccount();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Integer, String> amount : amounts.entrySet()) {
                list.add(map("id", amount.getKey(), "amount", amount.getValue()));
            }
            return list;
        });
        server.route("GET", "api/withdrawal_mode/list", request -> {
            Wallet wallet = wallet(request.requireAccount());
            return map("alipay", map("id", wallet.alipayId, "account", wallet.alipayAccount),
                    "wechat", map("id", wallet.wechatId, "account", wallet.wechatNickname),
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
            if (balance(server, account).compareTo(new BigDecimal(amount)) < 0) {
                throw new BackendServer.Refusal("余额不足");
            }
            wallet.withdrawals.add(new Withdrawal(mode, new BigDecimal(amount)));
            TeamApi.withdrawn(server, account);
            request.message = "提现申请已提交";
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
                rows.add(map("withdrawal_mode", map("mode", withdrawal.mode), "created_at", withdrawal.createdAt,
                        "amount", money(withdrawal.amount), "bill_title", "提现", "state", withdrawal.state,
                        "remark", withdrawal.remark));
            }
            return map("list", map("data", rows));
        });
        server.route("POST", "api/withdrawal_mode/add_alipay", request -> {
            Wallet wallet = wallet(request.requireAccount());
            if (!wallet.alipayId.isEmpty()) {
                throw new BackendServer.Refusal("已绑定支付宝");
            }
            wallet.alipayId = String.valueOf(nextModeId++);
            bindAlipay(wallet, request);
            request.message = "绑定成功";
            return null;
        });
        server.route("PUT", "api/withdrawal_mode/update_alipay", request -> {
            Wallet wallet = wallet(request.requireAccount());
            if (wallet.alipayId.isEmpty() || !wallet.alipayId.equals(request.param("id"))) {
                throw new BackendServer.Refusal("支付方式不存在");
            }
            bindAlipay(wallet, request);
            request.message = "绑定成功";
            return null;
        });
        // WeChat's code binds its user; changing a bound WeChat while a phone is bound needs the SMS code.
        server.route("POST", "api/withdrawal/binding_we_chat", request -> {
            Account account = request.requireAccount();
            Wallet wallet = wallet(account);
            AccountApi.WeChatUser user = AccountApi.weChatUser(request.param("code"));
            if (!request.param("sms").isEmpty()) {
                AccountApi.use(REBIND_WECHAT, account.mobile, request.param("sms"));
            } else if (!wallet.wechatId.isEmpty() && !account.mobile.isEmpty()) {
                throw new BackendServer.Refusal("请先验证手机号");
            }
            wallet.wechatId = String.valueOf(nextModeId++);
            wallet.wechatNickname = user.nickname;
            request.message = "绑定成功";
            return null;
        });
        server.route("GET", "api/send/send_binding_wx_sms", request -> {
            Account account = request.requireAccount();
            if (account.mobile.isEmpty()) {
                throw new BackendServer.Refusal("请先绑定手机号");
            }
            AccountApi.send(request, REBIND_WECHAT, account.mobile);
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
