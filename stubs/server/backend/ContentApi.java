package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import static backend.BackendServer.PAGE_SIZE;
import static backend.BackendServer.map;
import static backend.BackendServer.page;

/**
 * Content of the backend stand-in: home channels and articles, shares, search, the top list and
 * uploads. The state is static, seeded afresh by register (each BackendServer.reset); tests read
 * and change it here.
 * Images and pages point at the stand-in itself, so no run calls another address.
 */
public class ContentApi {

    public static class Channel {
        public int id;
        public String name;

        Channel(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public static class Article {
        public int id;
        public int tagId;
        /** 1 article, 2 video. */
        public int type;
        public String title;
        public String price = "0.05";
        /** Its text, a paragraph per line (its web page shows it). */
        public String text;
        public int reads;
        /** Valid visits by day: index 0 is today, 29 is 29 days ago. */
        public int[] visits = new int[30];
    }

    public static class Share {
        public String code;
        /** 0: shared without login. */
        public int accountId;
        public int articleId;
        /** 1 short link, 2 WeChat friends, 3 Moments. */
        public int type;
        public int cardType;
    }

    public static class Upload {
        public int id;
        public int accountId;
        public String url;
        /** 3 reviewing, 1 published, 2 refused. */
        public int state = 3;
        /** The article made of it once published. */
        public Article article;
    }

    public static class HomeWindow {
        public int type;
        public String path;
        public String url;
        public String title;
    }

    public static final List<Channel> channels = new ArrayList<>();
    /** Newest last; lists show the newest first. */
    public static final List<Article> articles = new ArrayList<>();
    public static final List<Share> shares = new ArrayList<>();
    public static final List<Upload> uploads = new ArrayList<>();
    public static final List<HomeWindow> homeWindows = new ArrayList<>();
    /** conf/sign-in-show: whether the sign-in entry shows. */
    public static boolean signInShown;
    /** The newest article id each client (token, or "guest") has been sent, per list. */
    private static final Map<String, Integer> newestSent = new HashMap<>();
    /** The newest article of each client's list at its page 1: later pages continue that list. */
    private static final Map<String, Integer> firstPageTop = new HashMap<>();
    /** The share helper apps: WeChat app id, package, name, and the name of their icon and package files. */
    private static final String[][] THIRD_APPS = {{"wx7d1b9f3e5a2c4680", "com.jmw.reader", "金麦阅读", "reader"},
            {"wx3b5d7f9a1c2e4b68", "com.jmw.news", "金麦头条", "news"}};
    private static final String[] TOPICS = {"春季养生的十个习惯", "理财新手的第一课", "城市周末去哪儿", "孩子读书的好方法",
            "厨房里的省钱妙招", "老人手机使用指南", "跑步前后要注意什么", "家电清洁小窍门", "租房合同怎么看",
            "早餐吃什么更健康", "旅行打包清单", "睡个好觉的秘诀"};
    private static BackendServer sServer;

    static void register(BackendServer server) {
        sServer = server;
        seed();
        server.route("GET", "api/index/tag", request -> channels);
        server.route("GET", "api/index/article_list", request -> {
            int type = request.intParam("type", 1);
            int tagId = request.intParam("tag_id", 0);
            int page = Math.max(1, request.intParam("page", 1));
            String key = clientKey(request, type, tagId);
            List<Article> list = find(a -> a.type == type && (tagId == 0 || a.tagId == tagId));
            if (page == 1) {
                firstPageTop.put(key, list.isEmpty() ? 0 : list.get(0).id);
                newestSent.put(key, firstPageTop.get(key));
            }
            // Articles published since page 1 come with a pull, not on later pages.
            int top = firstPageTop.getOrDefault(key, Integer.MAX_VALUE);
            list.removeIf(a -> a.id > top);
            return articleList(page, page(list, page, PAGE_SIZE));
        });
        server.route("GET", "api/index/pull_down_article_list", request -> {
            int type = request.intParam("type", 1);
            int tagId = request.intParam("tag_id", 0);
            String key = clientKey(request, type, tagId);
            int newest = newestSent.getOrDefault(key, 0);
            List<Article> list = find(a -> a.type == type && (tagId == 0 || a.tagId == tagId) && a.id > newest);
            if (!list.isEmpty()) {
                newestSent.put(key, list.get(0).id);
            }
            return articleList(1, list);
        });
        server.route("GET", "api/app_home_window", request -> {
            int type = request.intParam("type", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (HomeWindow window : homeWindows) {
                if (window.type == type) {
                    list.add(map("path", url(window.path), "url", url(window.url), "title", window.title));
                }
            }
            return list;
        });
        server.route("POST", "conf/sign-in-show", request -> map("sign_in_show", signInShown ? 1 : 0));
        server.route("GET", "api/index/get_share_url", request -> share(request));
        server.route("GET", "img/article/*", request -> {
            String file = request.path.substring(request.path.lastIndexOf('/') + 1);
            if (find(a -> (a.id + ".jpg").equals(file)).isEmpty()) {
                throw new BackendServer.Refusal(404, "Not found: " + request.path);
            }
            return BackendServer.png(320, 240);
        });
        server.route("GET", "img/window/*", request -> {
            for (HomeWindow window : homeWindows) {
                if (window.path.equals(request.path)) {
                    return BackendServer.png(600, 800);
                }
            }
            throw new BackendServer.Refusal(404, "Not found: " + request.path);
        });
        server.route("GET", "h5/article", request -> {
            Article article = article(request.intParam("article_id", 0));
            return new BackendServer.Html(article.title, article.text);
        });
        // A share's link: a reader's visit opens the article's page and pays the member who shared it.
        server.route("GET", "s/*", request -> {
            for (Share share : shares) {
                if (request.path.equals("s/" + share.code)) {
                    Article article = article(share.articleId);
                    Account member = server.accounts.byId(share.accountId);
                    if (member != null) {
                        TeamApi.visit(member, article, BackendServer.now());
                    }
                    return new BackendServer.Html(article.title, article.text);
                }
            }
            throw new BackendServer.Refusal(404, "Not found: " + request.path);
        });
        for (String[] app : THIRD_APPS) {
            byte[] apk = (app[2] + " " + app[1] + "\n").getBytes(StandardCharsets.UTF_8);
            server.route("GET", "img/app/" + app[3] + ".png", request -> BackendServer.png(96, 96));
            server.route("GET", "download/" + app[3] + ".apk", request -> apk);
        }
        server.route("GET", "api/conf/third_application", request -> {
            if (!"android".equals(request.param("type"))) {
                throw new BackendServer.Refusal("不支持的平台");
            }
            return thirdApplications();
        });
        server.route("GET", "api/search", request -> {
            String keyword = request.param("keyword").trim().toLowerCase(Locale.ROOT);
            if (keyword.isEmpty()) {
                throw new BackendServer.Refusal("请输入搜索内容");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Article article : page(find(a -> a.title.toLowerCase(Locale.ROOT).contains(keyword)),
                    request.intParam("page", 1), PAGE_SIZE)) {
                list.add(listItem(article));
            }
            return list;
        });
        server.route("GET", "api/ranking_title", request -> Arrays.asList(map("type", "today", "name", "今日热文"),
                map("type", "sevenDay", "name", "七日热文"), map("type", "monthly", "name", "本月热文")));
        server.route("GET", "api/ranking_list", request -> ranking(request.param("type"), request.intParam("page", 1)));
        server.route("POST", "api/upload_article", request -> {
            Account account = request.requireAccount();
            String url = request.param("url").trim();
            if (url.isEmpty()) {
                throw new BackendServer.Refusal("请粘贴文章链接");
            }
            if (!url.startsWith("https://mp.weixin.qq.com/") && !url.startsWith("http://mp.weixin.qq.com/")) {
                throw new BackendServer.Refusal("只支持微信公众号文章链接");
            }
            for (Upload upload : uploads) {
                if (upload.url.equals(url)) {
                    throw new BackendServer.Refusal("该文章已被上传");
                }
            }
            Upload upload = new Upload();
            upload.id = uploads.size() + 1;
            upload.accountId = account.id;
            upload.url = url;
            uploads.add(upload);
            return null;
        });
        server.route("GET", "api/my_upload", request -> {
            Account account = request.requireAccount();
            List<Upload> mine = new ArrayList<>();
            for (int i = uploads.size() - 1; i >= 0; i--) {
                if (uploads.get(i).accountId == account.id) {
                    mine.add(uploads.get(i));
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Upload upload : page(mine, request.intParam("page", 1), PAGE_SIZE)) {
                Article article = upload.article;
                list.add(map("id", article != null ? article.id : upload.id,
                        "jumpUrl", article != null ? jumpUrl(article) : upload.url,
                        "title", article != null ? article.title : upload.url,
                        "price", article != null ? article.price : "",
                        "share_img", article != null ? url("img/article/" + article.id + ".jpg") : "",
                        "state", upload.state));
            }
            return list;
        });
    }

    // ------------------------------------------------------------------ state changes for tests

    /**
     * Publishes a new article (newest of all) and returns it.
     */
    public static Article publish(int tagId, int type, String title) {
        Article article = new Article();
        article.id = articles.isEmpty() ? 1 : articles.get(articles.size() - 1).id + 1;
        article.tagId = tagId;
        article.type = type;
        article.title = title;
        article.text = "这是《" + title + "》的正文。";
        articles.add(article);
        return article;
    }

    /**
     * Ends the review of an upload: a title publishes it as an article of channel 1, null refuses
     * it.
     */
    public static void review(Upload upload, String title) {
        if (title == null) {
            upload.state = 2;
        } else {
            upload.state = 1;
            upload.article = publish(1, 1, title);
        }
    }

    // ------------------------------------------------------------------ answers

    private static void seed() {
        channels.clear();
        articles.clear();
        shares.clear();
        uploads.clear();
        homeWindows.clear();
        newestSent.clear();
        firstPageTop.clear();
        signInShown = true;
        String[] names = {"热点", "健康", "财经", "生活"};
        for (int i = 0; i < names.length; i++) {
            channels.add(new Channel(i + 1, names[i]));
        }
        // 12 articles and 4 videos per channel, the channels taking turns.
        for (int n = 0; n < 16; n++) {
            for (Channel channel : channels) {
                int type = n < 12 ? 1 : 2;
                Article article = publish(channel.id, type, channel.name + (type == 1 ? "·" : "视频·")
                        + TOPICS[(n + channel.id) % TOPICS.length]);
                article.reads = (article.id * 7919) % 30000;
                for (int day = 0; day < article.visits.length; day++) {
                    article.visits[day] = (article.id * 31 + day * 17) % 97;
                }
            }
        }
        HomeWindow window = new HomeWindow();
        window.type = 1;
        window.path = "img/window/newcomer.png";
        window.url = "h5/activity/newcomer";
        window.title = "新人福利";
        homeWindows.add(window);
    }

    private static String clientKey(BackendServer.Request request, int type, int tagId) {
        String token = request.token == null ? "guest" : request.token;
        return token + "/" + type + "/" + tagId;
    }

    /** Articles that pass the filter, newest first. */
    private static List<Article> find(Predicate<Article> filter) {
        List<Article> list = new ArrayList<>();
        for (int i = articles.size() - 1; i >= 0; i--) {
            if (filter.test(articles.get(i))) {
                list.add(articles.get(i));
            }
        }
        return list;
    }

    private static Map<String, Object> articleList(int page, List<Article> articles) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Article article : articles) {
            list.add(listItem(article));
        }
        return map("page", page, "list", list);
    }

    private static Map<String, Object> listItem(Article article) {
        String image = url("img/article/" + article.id + ".jpg");
        return map("id", article.id, "jumpUrl", jumpUrl(article), "title", article.title,
                "tagsName", tagName(article.tagId), "price", article.price, "share_img", image,
                "img", Collections.singletonList(image), "video_time", videoTime(article),
                "total_times", String.valueOf(article.reads),
                "read_times_w", article.reads >= 10000 ? String.format(Locale.ROOT, "%.1f万", article.reads / 10000.0)
                        : String.valueOf(article.reads),
                "article_type", article.type, "show_img_num", 1);
    }

    private static String tagName(int tagId) {
        for (Channel channel : channels) {
            if (channel.id == tagId) {
                return channel.name;
            }
        }
        return "";
    }

    static String jumpUrl(Article article) {
        return url("h5/article?article_id=" + article.id);
    }

    static String videoTime(Article article) {
        return article.type == 2 ? "03:20" : "";
    }

    /** The article of this id; refused when there is none. */
    static Article article(int id) {
        for (Article article : articles) {
            if (article.id == id) {
                return article;
            }
        }
        throw new BackendServer.Refusal("文章不存在");
    }

    private static Object share(BackendServer.Request request) {
        Article article = article(request.intParam("article_id", 0));
        Account account = request.account();
        Share share = new Share();
        share.code = "S" + (shares.size() + 1);
        share.accountId = account == null ? 0 : account.id;
        share.articleId = article.id;
        share.type = request.intParam("type", 1);
        share.cardType = request.intParam("card_type", 1);
        shares.add(share);
        // A share to WeChat by a member who has not had the share task's red packet yet brings it.
        boolean redPacket = account != null && share.type != 1
                && !TaskApi.codes(TaskApi.claimed, account).contains("1008");
        return map("shareUrl", url("s/" + share.code), "title", article.title,
                "desc", tagName(article.tagId) + "·已有" + article.reads + "人阅读", "path",
                url("img/article/" + article.id + ".jpg"), "isShowRedPacket", redPacket ? 1 : 0);
    }

    private static Object thirdApplications() {
        List<Map<String, Object>> group = new ArrayList<>();
        List<Map<String, Object>> circle = new ArrayList<>();
        for (String[] app : THIRD_APPS) {
            group.add(map("app_id", app[0], "package_name", app[1]));
            circle.add(map("app_id", app[0], "package_name", app[1], "name", app[2],
                    "icon", url("img/app/" + app[3] + ".png"), "down_url", url("download/" + app[3] + ".apk")));
        }
        return map("title", "安装分享助手", "subtitle", "分享到微信需要以下任一应用", "precautions_title", "注意事项",
                "precautions_content", "安装后回到本页再分享", "group", group, "circle", circle);
    }

    /** Articles with visits in the period (today, 7 days, 30 days), most visited first. */
    private static Object ranking(String type, int page) {
        int days = "today".equals(type) ? 1 : "sevenDay".equals(type) ? 7 : "monthly".equals(type) ? 30 : 0;
        if (days == 0) {
            throw new BackendServer.Refusal("未知的榜单");
        }
        List<Article> ranked = new ArrayList<>();
        for (Article article : articles) {
            if (visits(article, days) > 0) {
                ranked.add(article);
            }
        }
        ranked.sort(Comparator.comparingInt((Article a) -> -visits(a, days)).thenComparingInt(a -> a.id));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Article article : page(ranked, page, PAGE_SIZE)) {
            list.add(map("id", article.id, "jumpUrl", jumpUrl(article), "title", article.title, "price", article.price,
                    "share_img", url("img/article/" + article.id + ".jpg"), "valid_visit",
                    String.valueOf(visits(article, days))));
        }
        return list;
    }

    public static int visits(Article article, int days) {
        int sum = 0;
        for (int day = 0; day < days; day++) {
            sum += article.visits[day];
        }
        return sum;
    }

    /** An address on the stand-in. */
    private static String url(String path) {
        return sServer.baseUrl() + path;
    }
}
