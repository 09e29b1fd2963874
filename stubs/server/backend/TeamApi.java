package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.PAGE_SIZE;
import static backend.BackendServer.day;
import static backend.BackendServer.map;
import static backend.BackendServer.money;
import static backend.BackendServer.page;

/**
 * Team of the backend stand-in: contribution, friends, invites, master, ranking, and the pages of
 * the invite and the team activity.
 * <p>
 * A member's friends are the accounts whose master (Account.masterId) is the member (first level)
 * or one of the member's first-level friends (second level). A friend contributes to the member a
 * share (FIRST_RATE, SECOND_RATE) of the friend's share income; the ranking sums share income.
 * Binding an invite code pays the master the register reward. These incomes are the team's money:
 * MoneyApi's bills of an account include the ones they imply (see bills). The state lives here and
 * is seeded again by each BackendServer.reset().
 */
public class TeamApi {

    /**
     * The refusal of api/auth/master_info without a master (BaseObserver shows no toast for it).
     */
    public static final String NO_MASTER = "您还没有绑定师傅";
    /**
     * The setting (api/index/setting?key=) with the team switches; is_show_friends "1" shows the
     * friend list.
     */
    public static final String MAKE_MONEY_SETTING = "make_money_setting";
    public static final BigDecimal FIRST_RATE = new BigDecimal("0.20");
    public static final BigDecimal SECOND_RATE = new BigDecimal("0.10");

    /**
     * Kinds of income.
     */
    public static final int SHARE = 1;
    public static final int INVITE = 2;

    /**
     * Income of an account on a day: its own share income, or a reward for inviting a friend.
     */
    public static class Income {
        public final Account account;
        public final int type;
        public final String day;
        public BigDecimal amount;
        /**
         * INVITE: the friend invited and the reward rule met (its name).
         */
        public Account friend;
        public String rule = "";
        /**
         * SHARE: the article shared and the visits that paid it that day, by hour.
         */
        public ContentApi.Article article;
        public final int[] visits = new int[24];

        public Income(Account account, int type, String day, String amount) {
            this.account = account;
            this.type = type;
            this.day = day;
            this.amount = new BigDecimal(amount);
        }
    }

    /**
     * A banner of api/banner: action 1001 web page, 1002 a main tab (url "1001" home, "1003"
     * mine), 1003 the invite sheet.
     */
    public static class Banner {
        public final int type;
        public final int position;
        public final String path;
        public final int actionCode;
        public final String url;

        public Banner(int type, int position, String path, int actionCode, String url) {
            this.type = type;
            this.position = position;
            this.path = path;
            this.actionCode = actionCode;
            this.url = url;
        }
    }

    public static final List<Income> incomes = new ArrayList<>();
    public static final List<Banner> banners = new ArrayList<>();
    /**
     * Accounts disabled for breaking the rules, with the time they were disabled.
     */
    public static final Map<Integer, String> disabled = new LinkedHashMap<>();
    /**
     * Is stored in the settings under MAKE_MONEY_SETTING.
     */
    public static final Map<String, String> makeMoneySetting = new LinkedHashMap<>();
    /**
     * Reward rules: the register reward {title, message, amount_value} and the withdraw rewards
     * {message, amount_value, reach}, paid once the friend's withdrawals come to reach in all.
     */
    public static final Map<String, String> registerRule = new LinkedHashMap<>();
    public static final List<Map<String, String>> withdrawRules = new ArrayList<>();

    /**
     * A reader's visit, at this time (yyyy-MM-dd HH:mm:ss), of the account's share of the article:
     * the article's price is added to the account's share income of that article and day.
     */
    public static void visit(Account account, ContentApi.Article article, String time) {
        Income income = null;
        for (Income other : incomes) {
            if (other.type == SHARE && other.account == account && other.article == article
                    && time.startsWith(other.day)) {
                income = other;
            }
        }
        if (income == null) {
            income = new Income(account, SHARE, time.substring(0, 10), "0");
            income.article = article;
            incomes.add(income);
        }
        income.amount = income.amount.add(new BigDecimal(article.price));
        income.visits[Integer.parseInt(time.substring(11, 13))]++;
    }

    static void register(BackendServer server) {
        incomes.clear();
        banners.clear();
        disabled.clear();
        banners.add(new Banner(1, 2, image(server, "images/banner-team-activity.png", 690, 240), 1001, "h5/activity"));
        banners.add(new Banner(1, 2, image(server, "images/banner-team-mine.png", 690, 240), 1002, "1003"));
        banners.add(new Banner(1, 2, image(server, "images/banner-team-invite.png", 690, 240), 1003, ""));
        makeMoneySetting.clear();
        makeMoneySetting.put("is_show", "1");
        makeMoneySetting.put("is_show_friends", "1");
        makeMoneySetting.put("money_skill_pic", image(server, "images/money-skill.png", 690, 300));
        server.settings.put(MAKE_MONEY_SETTING, makeMoneySetting);
        registerRule.clear();
        registerRule.put("title", "邀请好友注册");
        registerRule.put("message", "好友填写你的邀请码");
        registerRule.put("amount_value", "1.00");
        withdrawRules.clear();
        withdrawRules.add(rule("好友首次提现", "2.00"));
        withdrawRules.add(rule("好友累计提现满10元", "5.00"));
        // Any withdrawal reaches the first, 10 in all the second.
        withdrawRules.get(0).put("reach", "0.01");
        withdrawRules.get(1).put("reach", "10");
        String inviteIcon = image(server, "images/invite-icon.png", 120, 120);
        List<Map<String, Object>> inviteStyles = new ArrayList<>();
        for (int n = 1; n <= 3; n++) {
            inviteStyles.add(map("style", n == 2 ? 2 : 1,
                    "image_max_url", image(server, "images/invite-style-" + n + ".png", 750, 1334),
                    "image_min_url", image(server, "images/invite-style-" + n + "-min.png", 150, 267)));
        }

        server.route("GET", "api/invite/index", request -> {
            Account account = request.requireAccount();
            return map("total_amount", money(contribution(server, account, null, "")),
                    "today_amount", money(contribution(server, account, null, day(0))),
                    "yesterday_amount", money(contribution(server, account, null, day(-1))),
                    "make_money_setting", makeMoneySetting);
        });
        server.route("GET", "api/banner", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Banner banner : banners) {
                if (banner.type == request.intParam("type", 0) && banner.position == request.intParam("position", 0)) {
                    // A web page is on this server; a tab code stays as it is.
                    String url = banner.actionCode == 1001 ? server.baseUrl() + banner.url : banner.url;
                    list.add(map("path", banner.path, "action_code", banner.actionCode, "url", url));
                }
            }
            return list;
        });
        server.route("GET", "api/invite/reward_rules", request -> map("register", registerRule,
                "withdraw", withdrawRules, "enlightening", map(
                        "first_commission_rate", percent(FIRST_RATE), "second_commission_rate", percent(SECOND_RATE))));
        // Friends of type 0 (all), 1 or 2 (level), of one id ("no"), with what they contributed
        // up to the date, most first.
        server.route("GET", "api/invite/apprentice", request -> {
            Account account = request.requireAccount();
            boolean show = "1".equals(makeMoneySetting.get("is_show_friends"));
            String date = request.param("date");
            List<Map<String, Object>> rows = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            if (show) {
                for (Account friend : friends(server, account)) {
                    String level = String.valueOf(level(server, account, friend));
                    String type = request.param("type");
                    String no = request.param("no");
                    if ((type.isEmpty() || type.equals("0") || type.equals(level))
                            && (no.isEmpty() || no.equals(String.valueOf(friend.id)))) {
                        BigDecimal amount = contributionUpTo(server, account, friend, date);
                        total = total.add(amount);
                        rows.add(map("user_id", String.valueOf(friend.id), "headimgurl", friend.avatar,
                                "no", String.valueOf(friend.id), "name", friend.nickname, "type", level,
                                "type_value", level.equals("1") ? "一级好友" : "二级好友", "amount", money(amount),
                                "mobile", friend.mobile));
                    }
                }
                rows.sort(Comparator.comparing((Map<String, Object> row) -> new BigDecimal((String) row.get("amount")))
                        .reversed());
            }
            return map("list", map("data", page(rows, request.intParam("page", 1), PAGE_SIZE)),
                    "isShowFriends", show ? "1" : "0", "totalUserNum", String.valueOf(rows.size()),
                    "totalAmount", money(total));
        });
        server.route("POST", "api/invite/apprentice_details", request -> {
            Account account = request.requireAccount();
            Account friend = friend(server, account, request.param("user_id"));
            return map("id", String.valueOf(friend.id), "nickname", friend.nickname, "headimgurl", friend.avatar,
                    "last_login_time", friend.lastLoginTime,
                    "today_contribution", money(contribution(server, account, friend, day(0))),
                    "yesterday_contribution", money(contribution(server, account, friend, day(-1))),
                    "total_contribution", money(contribution(server, account, friend, "")),
                    "list", rewards(account, friend));
        });
        server.route("GET", "api/invite/search", request -> {
            Account account = request.requireAccount();
            return map("reward_list", rewards(account, friend(server, account, request.param("user_id"))));
        });
        server.route("GET", "api/invite/get_illegal_friends", request -> {
            Account account = request.requireAccount();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Account friend : friends(server, account)) {
                if (disabled.containsKey(friend.id)) {
                    rows.add(map("headimgurl", friend.avatar, "no", String.valueOf(friend.id),
                            "updated_at", disabled.get(friend.id), "nickname", friend.nickname));
                }
            }
            rows.sort(Comparator.comparing((Map<String, Object> row) -> (String) row.get("updated_at")).reversed());
            return page(rows, request.intParam("page", 1), PAGE_SIZE);
        });
        // Type 1: what friends contributed, one row per share income; type 2: invite rewards;
        // newest first.
        server.route("POST", "bus/contribution-record-v2", request -> {
            Account account = request.requireAccount();
            int type = request.intParam("type", 0);
            if (type != 1 && type != 2) {
                throw new BackendServer.Refusal("记录类型错误");
            }
            List<Object[]> records = new ArrayList<>();
            for (Income income : incomes) {
                if (type == 1 && income.type == SHARE && level(server, account, income.account) > 0) {
                    records.add(new Object[]{income.account, income.day,
                            income.amount.multiply(rate(server, account, income.account))});
                } else if (type == 2 && income.type == INVITE && income.account == account) {
                    records.add(new Object[]{income.friend, income.day, income.amount});
                }
            }
            records.sort(Comparator.comparing((Object[] record) -> (String) record[1]).reversed());
            BigDecimal today = BigDecimal.ZERO;
            BigDecimal yesterday = BigDecimal.ZERO;
            BigDecimal last30Days = BigDecimal.ZERO;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object[] record : records) {
                Account friend = (Account) record[0];
                String day = (String) record[1];
                BigDecimal amount = (BigDecimal) record[2];
                today = day.equals(day(0)) ? today.add(amount) : today;
                yesterday = day.equals(day(-1)) ? yesterday.add(amount) : yesterday;
                last30Days = day.compareTo(day(-29)) >= 0 ? last30Days.add(amount) : last30Days;
                rows.add(map("head_img_url", friend.avatar, "show_name", friend.nickname,
                        "member_id", String.valueOf(friend.id), "amount", money(amount)));
            }
            return map("todayMoney", money(today), "yesterdayMoney", money(yesterday),
                    "thirtyDaysTotalMoney", money(last30Days),
                    "list", page(rows, request.intParam("page", 1), request.intParam("per_page", PAGE_SIZE)));
        });
        // Share income of today, yesterday or the last 7 days, most first.
        server.route("GET", "api/ranking/transmit_income_ranking", request -> {
            List<String> dates = Arrays.asList("today", "yesterday", "week");
            int date = dates.indexOf(request.param("date"));
            if (date < 0) {
                throw new BackendServer.Refusal("排行类型错误");
            }
            Map<Account, BigDecimal> sums = new LinkedHashMap<>();
            for (Income income : incomes) {
                boolean in = date == 0 ? income.day.equals(day(0)) : date == 1 ? income.day.equals(day(-1))
                        : income.day.compareTo(day(-6)) >= 0 && income.day.compareTo(day(0)) <= 0;
                if (income.type == SHARE && in) {
                    BigDecimal sum = sums.get(income.account);
                    sums.put(income.account, sum == null ? income.amount : sum.add(income.amount));
                }
            }
            List<Map.Entry<Account, BigDecimal>> ranked = new ArrayList<>(sums.entrySet());
            ranked.sort(Map.Entry.<Account, BigDecimal>comparingByValue().reversed());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<Account, BigDecimal> entry : ranked) {
                rows.add(map("user", map("name", entry.getKey().nickname), "transmitIncome", money(entry.getValue())));
            }
            return page(rows, request.intParam("page", 1), PAGE_SIZE);
        });
        // Type 1 WeChat friends, 2 the poster's QR code, 3 Moments, 4 the link to copy.
        server.route("GET", "api/invite/url", request -> {
            Account account = request.requireAccount();
            int type = request.intParam("type", 0);
            if (type < 1 || type > 4) {
                throw new BackendServer.Refusal("邀请类型错误");
            }
            return map("invite_title", account.nickname + "邀请你一起来金麦网赚钱",
                    "invite_desc", "填写邀请码" + account.inviteCode + "，分享文章就有收益",
                    "invite_icon", inviteIcon,
                    "url", server.baseUrl() + "h5/invite?code=" + account.inviteCode + "&type=" + type,
                    "inviteContentLink", server.baseUrl() + "i/" + account.inviteCode);
        });
        server.route("GET", "api/conf/invite_image", request -> inviteStyles);
        // The invite's pages (api/invite/url): a friend opens them to learn the inviter's code.
        server.route("GET", "h5/invite", request -> invitePage(server, request.param("code")));
        server.route("GET", "i/*", request -> invitePage(server, request.path.substring("i/".length())));
        // The team banner's activity page: the rewards of inviting.
        server.route("GET", "h5/activity", request -> {
            StringBuilder text = new StringBuilder(registerRule.get("message")).append("，你得")
                    .append(registerRule.get("amount_value")).append("元");
            for (Map<String, String> rule : withdrawRules) {
                text.append('\n').append(rule.get("message")).append("，你再得").append(rule.get("amount_value")).append("元");
            }
            return new BackendServer.Html("邀请好友", text.append("\n好友分享文章的收益，一级好友的").append(percent(FIRST_RATE))
                    .append("、二级好友的").append(percent(SECOND_RATE)).append("也归你").toString());
        });
        server.route("POST", "api/invite/invitation_code", request -> {
            Account account = request.requireAccount();
            Account master = server.accounts.byInviteCode(request.param("invite_code"));
            if (account.masterId != 0) {
                throw new BackendServer.Refusal("您已绑定过师傅");
            }
            if (master == null) {
                throw new BackendServer.Refusal("邀请码不存在");
            }
            if (master == account || level(server, account, master) > 0) {
                throw new BackendServer.Refusal("不能绑定自己或自己的好友为师傅");
            }
            account.masterId = master.id;
            reward(master, account, registerRule.get("title"), registerRule.get("amount_value"));
            request.message = "绑定成功";
            return null;
        });
        // Read as MyMasterInfoBean (mine tab, My info) and as MasterBean (MyMasterActivity); wechat
        // is the WeChat id the master filled in, if any.
        server.route("GET", "api/auth/master_info", request -> {
            Account master = server.accounts.byId(request.requireAccount().masterId);
            if (master == null) {
                throw new BackendServer.Refusal(NO_MASTER);
            }
            return map("id", String.valueOf(master.id), "showName", master.nickname, "name", master.nickname,
                    "headimgurl", master.avatar, "mobile", master.mobile,
                    "wechat", TaskApi.wxIds.getOrDefault(master.id, ""));
        });
    }

    /**
     * The account's friends, first level then second, in the order they joined.
     */
    static List<Account> friends(BackendServer server, Account account) {
        List<Account> friends = new ArrayList<>();
        for (int level = 1; level <= 2; level++) {
            for (Account other : server.accounts.all) {
                if (level(server, account, other) == level) {
                    friends.add(other);
                }
            }
        }
        return friends;
    }

    /**
     * 1 or 2 when the other account is a friend of that level, else 0.
     */
    static int level(BackendServer server, Account account, Account other) {
        if (other.masterId == 0 || other == account) {
            return 0;
        }
        if (other.masterId == account.id) {
            return 1;
        }
        Account master = server.accounts.byId(other.masterId);
        return master != null && master.masterId == account.id ? 2 : 0;
    }

    /**
     * The bills these incomes imply for the account (MoneyApi's ledger reads them): its own share
     * income (types 1 and 2), what its friends contributed (type 3) and its invite rewards (type 4).
     */
    static List<MoneyApi.Bill> bills(BackendServer server, Account account) {
        List<MoneyApi.Bill> bills = new ArrayList<>();
        for (Income income : incomes) {
            MoneyApi.Bill bill = null;
            if (income.type == SHARE && income.account == account) {
                // Today's visits are in-time income, an earlier day's share income billed for its visits.
                bill = new MoneyApi.Bill(income.day.equals(day(0)) ? 1 : 2, income.amount.toPlainString());
                bill.articleId = income.article.id;
                bill.articleType = income.article.type;
                bill.title = income.article.title;
                bill.videoTime = ContentApi.videoTime(income.article);
                bill.jumpUrl = ContentApi.jumpUrl(income.article);
                bill.billNum = Arrays.stream(income.visits).sum();
            } else if (income.type == SHARE && level(server, account, income.account) > 0) {
                bill = new MoneyApi.Bill(3, income.amount.multiply(rate(server, account, income.account)).toPlainString());
                bill.friend = income.account;
            } else if (income.type == INVITE && income.account == account) {
                bill = new MoneyApi.Bill(4, income.amount.toPlainString());
                bill.title = income.rule;
            }
            if (bill != null) {
                bill.createdAt = income.day + " 00:00:00";
                bills.add(bill);
            }
        }
        return bills;
    }

    private static BigDecimal rate(BackendServer server, Account account, Account friend) {
        int level = level(server, account, friend);
        return level == 1 ? FIRST_RATE : level == 2 ? SECOND_RATE : BigDecimal.ZERO;
    }

    /**
     * One friend of the account by id; refused otherwise.
     */
    private static Account friend(BackendServer server, Account account, String id) {
        for (Account friend : friends(server, account)) {
            if (String.valueOf(friend.id).equals(id)) {
                return friend;
            }
        }
        throw new BackendServer.Refusal("没有找到该好友");
    }

    /**
     * What friends (one, or all when null) contributed to the account on a day ("" for all days).
     */
    private static BigDecimal contribution(BackendServer server, Account account, Account friend, String day) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Income income : incomes) {
            if (income.type == SHARE && (friend == null || income.account == friend) && income.day.startsWith(day)) {
                sum = sum.add(income.amount.multiply(rate(server, account, income.account)));
            }
        }
        return sum;
    }

    private static BigDecimal contributionUpTo(BackendServer server, Account account, Account friend, String date) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Income income : incomes) {
            if (income.type == SHARE && income.account == friend && (date.isEmpty() || income.day.compareTo(date) <= 0)) {
                sum = sum.add(income.amount.multiply(rate(server, account, friend)));
            }
        }
        return sum;
    }

    /**
     * The invite rewards a friend brings the account, each with state 1 once paid.
     */
    private static List<Map<String, Object>> rewards(Account account, Account friend) {
        List<Map<String, String>> rules = new ArrayList<>();
        rules.add(rule(registerRule.get("title"), registerRule.get("amount_value")));
        rules.addAll(withdrawRules);
        List<Map<String, Object>> rewards = new ArrayList<>();
        for (Map<String, String> rule : rules) {
            rewards.add(map("name", rule.get("message"), "amount", rule.get("amount_value"),
                    "amount_value", rule.get("amount_value"),
                    "state", paid(account, friend, rule.get("message")) ? 1 : 0));
        }
        return rewards;
    }

    /**
     * After a withdrawal of the friend: pays its master each withdraw reward that the friend's
     * withdrawals (those not failed) now reach in all, once.
     */
    static void withdrawn(BackendServer server, Account friend) {
        Account master = server.accounts.byId(friend.masterId);
        BigDecimal total = MoneyApi.withdrawn(friend);
        for (Map<String, String> rule : withdrawRules) {
            if (master != null && total.compareTo(new BigDecimal(rule.get("reach"))) >= 0
                    && !paid(master, friend, rule.get("message"))) {
                reward(master, friend, rule.get("message"), rule.get("amount_value"));
            }
        }
    }

    /**
     * Whether the account has had the reward of this rule (its name) for the friend.
     */
    private static boolean paid(Account account, Account friend, String rule) {
        for (Income income : incomes) {
            if (income.type == INVITE && income.account == account && income.friend == friend
                    && income.rule.equals(rule)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pays the account the reward of a rule (its name) the friend met.
     */
    private static void reward(Account account, Account friend, String rule, String amount) {
        Income reward = new Income(account, INVITE, day(0), amount);
        reward.friend = friend;
        reward.rule = rule;
        incomes.add(reward);
    }

    private static Map<String, String> rule(String message, String amount) {
        Map<String, String> rule = new HashMap<>();
        rule.put("message", message);
        rule.put("amount_value", amount);
        return rule;
    }

    /**
     * Serves a blank image of this size at the path; returns its address.
     */
    private static String image(BackendServer server, String path, int width, int height) {
        server.route("GET", path, request -> BackendServer.png(width, height));
        return server.baseUrl() + path;
    }

    /**
     * The page of an invite code: who invites, and the code to fill in; none for an unknown code.
     */
    private static BackendServer.Html invitePage(BackendServer server, String code) {
        Account master = server.accounts.byInviteCode(code);
        if (master == null) {
            throw new BackendServer.Refusal(404, "邀请码不存在");
        }
        return new BackendServer.Html(master.nickname + "邀请你一起来金麦网赚钱", "下载金麦网，注册后填写邀请码"
                + master.inviteCode + "\n分享文章，好友每次阅读你都有收益");
    }

    static String percent(BigDecimal rate) {
        return rate.movePointRight(2).stripTrailingZeros().toPlainString() + "%";
    }
}
