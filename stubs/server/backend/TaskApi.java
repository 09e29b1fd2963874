package backend;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.map;

/**
 * Tasks of the backend stand-in: daily sign-in, the task center, red packets, the version setting,
 * and the pages of the newbie guide, the newcomer activity and the rules.
 * <p>
 * The state is static, seeded afresh by register (each BackendServer.reset); tests read and change
 * it here. The red packet of a task (activity/get-activity-bycode, then activity/get-activity-reward)
 * also serves the red packet after an article share (task 1008).
 */
public class TaskApi {

    /** The seven days of the sign-in week and their rewards; the seventh day also earns FULL_ATTENDANCE. */
    static final String[] SIGN_IN_REWARDS = {"0.10", "0.20", "0.30", "0.40", "0.50", "0.60", "1.00"};
    static final String FULL_ATTENDANCE = "5.00";

    /**
     * A task of the task center; newbie tasks have a reward claimed once, through a red packet.
     */
    public static class Task {
        public final int id;
        public final String code;
        public final String name;
        public final String description;
        public final String amount;
        public final String jumpUrl;
        final boolean newbie;

        Task(int id, String code, String name, String description, String amount, String jumpUrl, boolean newbie) {
            this.id = id;
            this.code = code;
            this.name = name;
            this.description = description;
            this.amount = amount;
            this.jumpUrl = jumpUrl;
            this.newbie = newbie;
        }
    }

    /**
     * A member's sign-ins: the days in a row up to the last one.
     */
    public static class SignIn {
        public int consecutiveDays;
        public LocalDate lastDay;
    }

    public static final List<Task> tasks = new ArrayList<>();
    /** Sign-ins by account id. */
    public static final Map<Integer, SignIn> signIns = new HashMap<>();
    /** Codes of the newbie tasks an account has done, by account id. */
    public static final Map<Integer, Set<String>> done = new HashMap<>();
    /** Codes of the newbie tasks whose reward an account has taken, by account id. */
    public static final Map<Integer, Set<String>> claimed = new HashMap<>();
    /** The WeChat id an account filled in (member/my-binding-weixin), by account id. */
    public static final Map<Integer, String> wxIds = new HashMap<>();
    /** The articles the sign-in screen recommends for sharing: maps of id, title, price. */
    public static final List<Map<String, Object>> recommended = new ArrayList<>();
    /** When set, a member who has not signed in today is shown the recommended articles instead. */
    public static boolean recommendBeforeSignIn;
    /** The packages of the published versions, by version code. */
    public static final Map<Integer, byte[]> packages = new HashMap<>();

    private static BackendServer sServer;

    static void register(BackendServer server) {
        sServer = server;
        tasks.clear();
        signIns.clear();
        done.clear();
        claimed.clear();
        wxIds.clear();
        recommended.clear();
        recommendBeforeSignIn = false;
        packages.clear();
        tasks.addAll(Arrays.asList(
                new Task(21, "1002", "绑定微信号", "填写您的微信号，方便客服联系您", "0.50", "", true),
                new Task(27, "1007", "新手攻略", "读完新手赚钱攻略", "0.30", server.baseUrl() + "h5/newbie_guide", true),
                new Task(28, "1008", "分享一篇文章", "从榜单挑一篇文章分享给好友", "0.20", "", true),
                new Task(25, "1005", "分享文章", "好友阅读你分享的文章，你就有收益", "0.05", "", false),
                new Task(26, "1006", "邀请好友", "每邀请一位好友得一份奖励", "1.00", "", false)));
        // The newest three articles (ContentApi registers first), so that their shares work.
        for (ContentApi.Article article : ContentApi.articles.subList(ContentApi.articles.size() - 3, ContentApi.articles.size())) {
            recommended.add(map("id", article.id, "title", article.title, "price", article.price + "元/次"));
        }
        publishVersion(100, "1.0.0", "首个版本");
        byte[] storyImage = BackendServer.png(690, 340);

        server.route("POST", "activity/sign-in-center", request -> signInCenter(request.requireAccount()));
        server.route("GET", "static/sign-in-story.png", request -> storyImage);
        server.route("POST", "activity/show-recommend-list", request -> {
            boolean show = recommendBeforeSignIn && !signedInToday(request.requireAccount());
            return map("isShow", show ? 1 : 0, "list", show ? recommended : new ArrayList<>());
        });
        server.route("POST", "activity/sign-in", request -> signIn(request.requireAccount()));
        server.route("POST", "activity/center", request -> center(request.requireAccount()));
        server.route("POST", "activity/get-activity-bycode", request -> {
            Account account = request.requireAccount();
            Task task = task(request.param("activityCode"));
            if (task == null || !task.newbie) {
                throw new BackendServer.Refusal("没有这个任务的红包");
            }
            if ("1008".equals(task.code)) {
                // Asked after an article was shared: the share task is done.
                codes(done, account).add(task.code);
            }
            checkRewardWaiting(account, task);
            return map("id", task.id, "amount", task.amount);
        });
        server.route("POST", "activity/get-activity-reward", request -> {
            Account account = request.requireAccount();
            Task task = null;
            for (Task t : tasks) {
                if (t.newbie && t.id == request.intParam("activityId", 0)) {
                    task = t;
                }
            }
            if (task == null) {
                throw new BackendServer.Refusal("没有这个任务");
            }
            checkRewardWaiting(account, task);
            codes(claimed, account).add(task.code);
            earn(account, task.name, task.amount);
            request.message = "领取成功";
            return Collections.singletonMap("amount", task.amount);
        });
        server.route("POST", "member/my-binding-weixin", request -> {
            Account account = request.requireAccount();
            String wxId = request.param("account").trim();
            if (wxId.isEmpty()) {
                throw new BackendServer.Refusal("请填写微信号");
            }
            wxIds.put(account.id, wxId);
            codes(done, account).add("1002");
            request.message = "绑定成功";
            return null;
        });
        // The guide of task 1007: opened with a member's token (CommonWebActivity adds it to the
        // address), it does the task.
        server.route("GET", "h5/newbie_guide", request -> {
            Account account = server.accounts.byToken(request.param("token"));
            if (account != null) {
                codes(done, account).add("1007");
            }
            StringBuilder text = new StringBuilder("在任务中心做任务赚钱：");
            for (Task task : tasks) {
                if (!task.code.equals("1007")) {
                    text.append('\n').append(task.name).append("：").append(task.description);
                }
            }
            return new BackendServer.Html("新手攻略", text.append("\n赚到的钱在「我的」提现").toString());
        });
        // The home popup's page: the newbie tasks' red packets.
        server.route("GET", "h5/activity/newcomer", request -> {
            StringBuilder text = new StringBuilder("新用户完成新手任务即领红包，在任务中心领取：");
            for (Task task : tasks) {
                if (task.newbie) {
                    text.append('\n').append(task.name).append("：").append(task.amount).append("元");
                }
            }
            return new BackendServer.Html("新人福利", text.toString());
        });
        server.route("GET", "h5/rules", request -> new BackendServer.Html("收益规则", rules()));
    }

    /**
     * The rules the stand-in applies: task rewards, sign-in rewards, team shares and withdrawals.
     */
    private static String rules() {
        StringBuilder text = new StringBuilder();
        for (Task task : tasks) {
            text.append(task.name).append("：").append(task.description).append("，")
                    .append(task.newbie ? "奖励" + task.amount + "元，领取一次\n" : task.amount + "元/次\n");
        }
        text.append("每日签到：连续第1至").append(SIGN_IN_REWARDS.length).append("天分别得")
                .append(String.join("、", SIGN_IN_REWARDS)).append("元，第").append(SIGN_IN_REWARDS.length)
                .append("天另得全勤奖").append(FULL_ATTENDANCE).append("元；断签或签满一周后从第1天算起\n");
        text.append("好友贡献：一级好友分享收益的").append(TeamApi.percent(TeamApi.FIRST_RATE)).append("、二级好友的")
                .append(TeamApi.percent(TeamApi.SECOND_RATE)).append("归你\n");
        text.append(TeamApi.registerRule.get("title")).append("：").append(TeamApi.registerRule.get("amount_value"))
                .append("元");
        for (Map<String, String> rule : TeamApi.withdrawRules) {
            text.append("\n").append(rule.get("message")).append("：").append(rule.get("amount_value")).append("元");
        }
        return text.append("\n提现：先绑定手机号，可提").append(String.join("、", MoneyApi.amounts.values()))
                .append("元，不超过余额").toString();
    }

    /**
     * Makes this version the newest (api/index/setting?key=version_android_setting) and serves its
     * package at the address the setting gives.
     */
    public static void publishVersion(int code, String name, String content) {
        StringBuilder text = new StringBuilder();
        while (text.length() < 200_000) {
            text.append("jinmaiwang ").append(name).append(" (").append(code).append(")\n");
        }
        byte[] bytes = text.toString().getBytes();
        String path = "download/jinmaiwang-" + code + ".apk";
        packages.put(code, bytes);
        sServer.route("GET", path, request -> bytes);
        sServer.settings.put("version_android_setting", map("android_version_name", name,
                "android_version_number", String.valueOf(code), "android_type", 0, "android_content", content,
                "android_path", sServer.baseUrl() + path));
    }

    /** The days in a row that count now: a week done, or a day missed, starts again at 0. */
    static int streak(Account account) {
        SignIn signIn = signIns.get(account.id);
        if (signIn == null) {
            return 0;
        }
        LocalDate today = LocalDate.now();
        if (today.equals(signIn.lastDay)
                || (today.minusDays(1).equals(signIn.lastDay) && signIn.consecutiveDays < SIGN_IN_REWARDS.length)) {
            return signIn.consecutiveDays;
        }
        return 0;
    }

    static boolean signedInToday(Account account) {
        SignIn signIn = signIns.get(account.id);
        return signIn != null && LocalDate.now().equals(signIn.lastDay);
    }

    private static Map<String, Object> signInCenter(Account account) {
        List<Map<String, Object>> conf = new ArrayList<>();
        for (int day = 1; day <= SIGN_IN_REWARDS.length; day++) {
            conf.add(map("day", day, "reward", SIGN_IN_REWARDS[day - 1]));
        }
        return map("consecutiveDays", streak(account), "ifSignInToday", signedInToday(account) ? 1 : 0,
                "signConf", conf, "notice", "连续签到7天额外奖励" + FULL_ATTENDANCE + "元",
                "sign_in_title", "每日一读：坚持的力量", "sign_in_image", sServer.baseUrl() + "static/sign-in-story.png",
                "sign_in_image_width", 690, "sign_in_image_height", 340,
                "sign_in_content", "每天进步一点点，一年后你会感谢今天的自己。",
                "full_attendance", map("day", SIGN_IN_REWARDS.length, "reward", FULL_ATTENDANCE));
    }

    private static Map<String, Object> signIn(Account account) {
        if (signedInToday(account)) {
            throw new BackendServer.Refusal("今日已签到");
        }
        int day = streak(account) + 1;
        SignIn signIn = new SignIn();
        signIn.consecutiveDays = day;
        signIn.lastDay = LocalDate.now();
        signIns.put(account.id, signIn);
        BigDecimal amount = new BigDecimal(SIGN_IN_REWARDS[day - 1]);
        if (day == SIGN_IN_REWARDS.length) {
            amount = amount.add(new BigDecimal(FULL_ATTENDANCE));
        }
        earn(account, "签到奖励", amount.toPlainString());
        return map("amount", amount.toPlainString(), "describe", day < SIGN_IN_REWARDS.length
                        ? "已连续签到" + day + "天，明天签到可得" + SIGN_IN_REWARDS[day] + "元"
                        : "已连续签到" + day + "天，获得全勤奖励" + FULL_ATTENDANCE + "元",
                "buttonText", "邀请好友赚更多");
    }

    private static Map<String, Object> center(Account account) {
        List<Map<String, Object>> newbie = new ArrayList<>();
        List<Map<String, Object>> daily = new ArrayList<>();
        for (Task task : tasks) {
            // done: 0 to do, 1 reward waiting, 2 done; daily tasks have no reward to claim.
            (task.newbie ? newbie : daily).add(map("activity_code", task.code, "activity_name", task.name,
                    "description", task.description, "amount", task.amount,
                    "done", !task.newbie ? -1 : codes(claimed, account).contains(task.code) ? 2
                            : codes(done, account).contains(task.code) ? 1 : 0,
                    "jump_url", task.jumpUrl));
        }
        return map("list", Arrays.asList(map("code", "1001", "name", "新手任务", "activitys", newbie),
                map("code", "1002", "name", "日常任务", "activitys", daily)));
    }

    private static Task task(String code) {
        for (Task task : tasks) {
            if (task.code.equals(code)) {
                return task;
            }
        }
        return null;
    }

    private static void checkRewardWaiting(Account account, Task task) {
        if (codes(claimed, account).contains(task.code)) {
            throw new BackendServer.Refusal("奖励已领取");
        }
        if (!codes(done, account).contains(task.code)) {
            throw new BackendServer.Refusal("任务还未完成");
        }
    }

    static Set<String> codes(Map<Integer, Set<String>> byAccount, Account account) {
        return byAccount.computeIfAbsent(account.id, id -> new HashSet<>());
    }

    /**
     * A reward goes to the account's ledger as other income.
     */
    private static void earn(Account account, String title, String amount) {
        MoneyApi.Bill bill = new MoneyApi.Bill(4, amount);
        bill.title = title;
        MoneyApi.wallet(account).bills.add(bill);
    }
}
