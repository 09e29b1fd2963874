package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

/**
 * Tasks: daily sign-in, the task center, red packets, the version setting.
 * <p>
 * The state of a server is {@code TaskApi.of(server)}, seeded afresh at each reset. The red packet
 * of a task (activity/get-activity-bycode, then activity/get-activity-reward) also serves the red
 * packet after an article share (task 1008).
 */
public class TaskApi {

    private static final Map<BackendServer, TaskApi> STATES = new WeakHashMap<>();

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

    public final List<Task> tasks = Arrays.asList(
            new Task(21, "1002", "绑定微信号", "填写您的微信号，方便客服联系您", "0.50", "", true),
            new Task(27, "1007", "新手攻略", "读完新手赚钱攻略", "0.30", "http://api.example/newbie_guide", true),
            new Task(28, "1008", "分享一篇文章", "从榜单挑一篇文章分享给好友", "0.20", "", true),
            new Task(25, "1005", "分享文章", "好友阅读你分享的文章，你就有收益", "0.05", "", false),
            new Task(26, "1006", "邀请好友", "每邀请一位好友得一份奖励", "1.00", "", false));
    /** Sign-ins by account id. */
    public final Map<Integer, SignIn> signIns = new HashMap<>();
    /** Codes of the newbie tasks an account has done, by account id. */
    public final Map<Integer, Set<String>> done = new HashMap<>();
    /** Codes of the newbie tasks whose reward an account has taken, by account id. */
    public final Map<Integer, Set<String>> claimed = new HashMap<>();
    /** The WeChat id an account filled in (member/my-binding-weixin), by account id. */
    public final Map<Integer, String> wxIds = new HashMap<>();
    /** What sign-ins and task rewards have earned, by account id. */
    public final Map<Integer, BigDecimal> earned = new HashMap<>();
    /** The articles the sign-in screen recommends for sharing: maps of id, title, price. */
    public final List<Map<String, Object>> recommended = new ArrayList<>();
    /** When set, a member who has not signed in today is shown the recommended articles instead. */
    public boolean recommendBeforeSignIn;
    /** The packages of the published versions, by version code. */
    public final Map<Integer, byte[]> packages = new HashMap<>();

    private final BackendServer server;

    private TaskApi(BackendServer server) {
        this.server = server;
    }

    public static TaskApi of(BackendServer server) {
        return STATES.get(server);
    }

    static void register(BackendServer server) {
        TaskApi api = new TaskApi(server);
        STATES.put(server, api);
        api.recommend(3001, "年轻人存钱的五个习惯", "0.30元/次");
        api.recommend(3002, "今年最值得去的十座小城", "0.25元/次");
        api.recommend(3003, "一碗面里的家乡味", "0.20元/次");
        api.publishVersion(100, "1.0.0", "首个版本");
        byte[] storyImage = png(690, 340);

        server.route("POST", "activity/sign-in-center", request -> api.signInCenter(request.requireAccount()));
        server.route("GET", "static/sign-in-story.png", request -> storyImage);
        server.route("POST", "activity/show-recommend-list", request -> {
            boolean show = api.recommendBeforeSignIn && !api.signedInToday(request.requireAccount());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("isShow", show ? 1 : 0);
            data.put("list", show ? api.recommended : new ArrayList<>());
            return data;
        });
        server.route("POST", "activity/sign-in", request -> api.signIn(request.requireAccount()));
        server.route("POST", "activity/center", request -> api.center(request.requireAccount()));
        server.route("POST", "activity/get-activity-bycode", request -> {
            Account account = request.requireAccount();
            Task task = api.task(request.param("activityCode"));
            if (task == null || !task.newbie) {
                throw new BackendServer.Refusal("没有这个任务的红包");
            }
            if ("1008".equals(task.code)) {
                // Asked after an article was shared: the share task is done.
                api.codes(api.done, account).add(task.code);
            }
            api.checkRewardWaiting(account, task);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", task.id);
            data.put("amount", task.amount);
            return data;
        });
        server.route("POST", "activity/get-activity-reward", request -> {
            Account account = request.requireAccount();
            Task task = null;
            for (Task t : api.tasks) {
                if (t.newbie && t.id == request.intParam("activityId", 0)) {
                    task = t;
                }
            }
            if (task == null) {
                throw new BackendServer.Refusal("没有这个任务");
            }
            api.checkRewardWaiting(account, task);
            api.codes(api.claimed, account).add(task.code);
            api.earn(account, task.amount);
            request.message = "领取成功";
            return Collections.singletonMap("amount", task.amount);
        });
        server.route("POST", "member/my-binding-weixin", request -> {
            Account account = request.requireAccount();
            String wxId = request.param("account").trim();
            if (wxId.isEmpty()) {
                throw new BackendServer.Refusal("请填写微信号");
            }
            api.wxIds.put(account.id, wxId);
            api.codes(api.done, account).add("1002");
            return null;
        });
    }

    public void recommend(int id, String title, String price) {
        Map<String, Object> article = new LinkedHashMap<>();
        article.put("id", id);
        article.put("title", title);
        article.put("price", price);
        recommended.add(article);
    }

    /**
     * Makes this version the newest (api/index/setting?key=version_android_setting) and serves its
     * package at the address the setting gives.
     */
    public void publishVersion(int code, String name, String content) {
        StringBuilder text = new StringBuilder();
        while (text.length() < 200_000) {
            text.append("jinmaiwang ").append(name).append(" (").append(code).append(")\n");
        }
        byte[] bytes = text.toString().getBytes();
        String path = "download/jinmaiwang-" + code + ".apk";
        packages.put(code, bytes);
        server.route("GET", path, request -> bytes);
        Map<String, Object> setting = new LinkedHashMap<>();
        setting.put("android_version_name", name);
        setting.put("android_version_number", String.valueOf(code));
        setting.put("android_type", 0);
        setting.put("android_content", content);
        setting.put("android_path", server.baseUrl() + path);
        server.settings.put("version_android_setting", setting);
    }

    /** The days in a row that count now: a week done, or a day missed, starts again at 0. */
    int streak(Account account) {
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

    boolean signedInToday(Account account) {
        SignIn signIn = signIns.get(account.id);
        return signIn != null && LocalDate.now().equals(signIn.lastDay);
    }

    private Map<String, Object> signInCenter(Account account) {
        List<Map<String, Object>> conf = new ArrayList<>();
        for (int day = 1; day <= SIGN_IN_REWARDS.length; day++) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("day", day);
            item.put("reward", SIGN_IN_REWARDS[day - 1]);
            conf.add(item);
        }
        Map<String, Object> fullAttendance = new LinkedHashMap<>();
        fullAttendance.put("day", SIGN_IN_REWARDS.length);
        fullAttendance.put("reward", FULL_ATTENDANCE);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("consecutiveDays", streak(account));
        data.put("ifSignInToday", signedInToday(account) ? 1 : 0);
        data.put("signConf", conf);
        data.put("notice", "连续签到7天额外奖励" + FULL_ATTENDANCE + "元");
        data.put("sign_in_title", "每日一读：坚持的力量");
        data.put("sign_in_image", server.baseUrl() + "static/sign-in-story.png");
        data.put("sign_in_image_width", 690);
        data.put("sign_in_image_height", 340);
        data.put("sign_in_content", "每天进步一点点，一年后你会感谢今天的自己。");
        data.put("full_attendance", fullAttendance);
        return data;
    }

    private Map<String, Object> signIn(Account account) {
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
        earn(account, amount.toPlainString());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("amount", amount.toPlainString());
        data.put("describe", day < SIGN_IN_REWARDS.length
                ? "已连续签到" + day + "天，明天签到可得" + SIGN_IN_REWARDS[day] + "元"
                : "已连续签到" + day + "天，获得全勤奖励" + FULL_ATTENDANCE + "元");
        data.put("buttonText", "邀请好友赚更多");
        return data;
    }

    private Map<String, Object> center(Account account) {
        List<Map<String, Object>> newbie = new ArrayList<>();
        List<Map<String, Object>> daily = new ArrayList<>();
        for (Task task : tasks) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("activity_code", task.code);
            item.put("activity_name", task.name);
            item.put("description", task.description);
            item.put("amount", task.amount);
            // 0 to do, 1 reward waiting, 2 done; daily tasks have no reward to claim.
            item.put("done", !task.newbie ? -1 : codes(claimed, account).contains(task.code) ? 2
                    : codes(done, account).contains(task.code) ? 1 : 0);
            item.put("jump_url", task.jumpUrl);
            (task.newbie ? newbie : daily).add(item);
        }
        Map<String, Object> newbieSection = new LinkedHashMap<>();
        newbieSection.put("code", "1001");
        newbieSection.put("name", "新手任务");
        newbieSection.put("activitys", newbie);
        Map<String, Object> dailySection = new LinkedHashMap<>();
        dailySection.put("code", "1002");
        dailySection.put("name", "日常任务");
        dailySection.put("activitys", daily);
        return Collections.singletonMap("list", Arrays.asList(newbieSection, dailySection));
    }

    private Task task(String code) {
        for (Task task : tasks) {
            if (task.code.equals(code)) {
                return task;
            }
        }
        return null;
    }

    private void checkRewardWaiting(Account account, Task task) {
        if (codes(claimed, account).contains(task.code)) {
            throw new BackendServer.Refusal("奖励已领取");
        }
        if (!codes(done, account).contains(task.code)) {
            throw new BackendServer.Refusal("任务还未完成");
        }
    }

    Set<String> codes(Map<Integer, Set<String>> byAccount, Account account) {
        return byAccount.computeIfAbsent(account.id, id -> new HashSet<>());
    }

    private void earn(Account account, String amount) {
        earned.merge(account.id, new BigDecimal(amount), BigDecimal::add);
    }

    private static byte[] png(int width, int height) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
