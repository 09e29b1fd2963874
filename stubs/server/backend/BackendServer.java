package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend (the real one is not here): a small HTTP server on 127.0.0.1
 * serving the paths of net/api/Api.java with in-memory state seeded at start. Every answer is
 * computed from that state and the request. Envelope: {"code":200,"status":..,"message":..,"data":..};
 * a refusal is HTTP 422 {"code":422,"message":..}; a path that needs login without a known token
 * is HTTP 401. Logins answer with the token in the Authorization header. The static helpers at the
 * end (dates, maps, money, pages, images) are shared by the Api classes.
 */
public class BackendServer {

    /**
     * One endpoint: returns the data of the envelope (a byte[] is sent as a file, an Html as a web
     * page), or throws Refusal.
     */
    public interface Handler {
        Object handle(Request request);
    }

    /**
     * A refused request: HTTP 422 with the reason, or 401 for a missing login.
     */
    public static class Refusal extends RuntimeException {
        final int httpCode;

        public Refusal(String reason) {
            this(422, reason);
        }

        Refusal(int httpCode, String reason) {
            super(reason);
            this.httpCode = httpCode;
        }
    }

    /**
     * A web page answer: sent as HTML, without the envelope.
     */
    public static class Html {
        final String html;

        /**
         * A plain page: the title as its heading, then the text's paragraphs (one per line).
         */
        public Html(String title, String text) {
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                    .append(escape(title)).append("</title></head><body><h1>").append(escape(title)).append("</h1>");
            for (String paragraph : text.split("\n")) {
                html.append("<p>").append(escape(paragraph)).append("</p>");
            }
            this.html = html.append("</body></html>").toString();
        }

        private static String escape(String text) {
            return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        }
    }

    /**
     * A parsed request: query and form parameters, and the account its token belongs to.
     */
    public class Request {
        /**
         * The path, without the leading slash (a prefix route reads the rest of it).
         */
        public final String path;
        final Map<String, String> params;
        final String token;
        /**
         * Set by a handler that logs an account in: sent back in the Authorization header.
         */
        String newToken;
        /**
         * The text of a successful answer (its status and message); a handler may set it.
         */
        public String message = "ok";

        Request(String path, Map<String, String> params, String token) {
            this.path = path;
            this.params = params;
            this.token = token;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int intParam(String name, int defaultValue) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }

        /**
         * The logged-in account, or null.
         */
        public Account account() {
            return token == null ? null : accounts.byToken(token);
        }

        /**
         * The logged-in account; without one the request ends with HTTP 401.
         */
        public Account requireAccount() {
            Account account = account();
            if (account == null) {
                throw new Refusal(401, "Unauthorized");
            }
            return account;
        }

        /**
         * Logs the account in: a new token, kept by the server and sent back in the header.
         */
        public String login(Account account) {
            newToken = accounts.newToken(account);
            return newToken;
        }
    }

    /**
     * The size of a page of the lists that come in pages.
     */
    public static final int PAGE_SIZE = 10;

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public Accounts accounts;
    /**
     * Settings by key (api/index/setting?key=...): objects serialised as the data.
     */
    public final Map<String, Object> settings = new HashMap<>();
    /**
     * The last SMS code sent to each mobile: the phone's inbox, which a run reads.
     */
    public final Map<String, String> sms = new HashMap<>();

    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer httpServer;

    /**
     * Starts a seeded server on a free loopback port.
     */
    public static BackendServer start() {
        BackendServer server = new BackendServer();
        try {
            server.httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Seeded once the port is known, so that seeds can hold the server's own addresses.
        server.reset();
        server.httpServer.createContext("/", server::serve);
        server.httpServer.setExecutor(Executors.newCachedThreadPool());
        server.httpServer.start();
        return server;
    }

    /**
     * Drops all state and seeds it again, as at start.
     */
    public synchronized void reset() {
        routes.clear();
        settings.clear();
        sms.clear();
        accounts = new Accounts();
        // api/index/setting?key=...: {"<key>": <setting>}
        route("GET", "api/index/setting", request -> {
            String key = request.param("key");
            if (!settings.containsKey(key)) {
                throw new Refusal("Unknown setting: " + key);
            }
            return Collections.singletonMap(key, settings.get(key));
        });
        AccountApi.register(this);
        ContentApi.register(this);
        TeamApi.register(this);
        MoneyApi.register(this);
        TaskApi.register(this);
    }

    public void stop() {
        httpServer.stop(0);
    }

    /**
     * The base URL the app is pointed at (the api.base.url setting).
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + httpServer.getAddress().getPort() + "/";
    }

    /**
     * Adds an endpoint: method "GET", "POST" or "PUT", path without a leading slash. A path ending
     * in "/*" serves every path under it that has no route of its own.
     */
    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath().substring(1);
        Map<String, String> params = new HashMap<>();
        parse(uri.getRawQuery(), params);
        parse(readBody(exchange.getRequestBody()), params);
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        Request request = new Request(path, params, token);
        Handler handler = routes.get(exchange.getRequestMethod() + " " + path);
        for (int slash = path.lastIndexOf('/'); handler == null && slash > 0; slash = path.lastIndexOf('/', slash - 1)) {
            handler = routes.get(exchange.getRequestMethod() + " " + path.substring(0, slash) + "/*");
        }
        int httpCode = 200;
        JsonObject body = new JsonObject();
        byte[] file = null;
        String contentType = "application/octet-stream";
        synchronized (this) {
            try {
                if (handler == null) {
                    throw new Refusal(404, "Not found: " + path);
                }
                Object data = handler.handle(request);
                if (data instanceof byte[]) {
                    // A file (a download): sent as it is, without the envelope.
                    file = (byte[]) data;
                    data = null;
                } else if (data instanceof Html) {
                    file = ((Html) data).html.getBytes(StandardCharsets.UTF_8);
                    contentType = "text/html; charset=utf-8";
                    data = null;
                }
                body.addProperty("code", 200);
                body.addProperty("status", request.message);
                body.addProperty("message", request.message);
                body.add("data", GSON.toJsonTree(data));
            } catch (Refusal refusal) {
                httpCode = refusal.httpCode;
                body.addProperty("code", refusal.httpCode);
                body.addProperty("message", refusal.getMessage());
            }
        }
        if (request.newToken != null) {
            exchange.getResponseHeaders().add("Authorization", request.newToken);
        }
        byte[] bytes = file != null ? file : GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type",
                file != null ? contentType : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(httpCode, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ------------------------------------------------------------------ helpers of the Api classes

    /**
     * The date (yyyy-MM-dd) so many days from today (negative: before).
     */
    public static String day(int daysFromToday) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis()
                + daysFromToday * 86400000L));
    }

    /**
     * The time now, yyyy-MM-dd HH:mm:ss.
     */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * A JSON object of keys and values, in their order.
     */
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * An amount of money as the app shows it: two decimals.
     */
    public static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * The page (from 1) of a list, pages of this size.
     */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = (Math.max(1, page) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /**
     * A blank PNG image of this size.
     */
    public static byte[] png(int width, int height) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void parse(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(name, value);
        }
    }
}
