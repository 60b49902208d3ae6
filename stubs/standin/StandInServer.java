/*
 * Stand-in for the servers the app talks to (the app API, later the live-chat socket and the
 * video cloud), for tests and the start command. It runs in-process on 127.0.0.1 and a free port
 * (JDK HttpServer + Gson), keeps its state in memory, and computes each answer from the requests
 * it gets. start() also points the app at it: the system property api.base.url (read by ApiUrl)
 * and lecloud.base.url (read by the SDK's HostSetting).
 *
 * API answers are {"status":0,"result":...}; a refused request gets HTTP 4xx and
 * {"status":code,"message":...}. The signed-in user is the one whose access token comes in the
 * X-Access-Token header.
 */
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class StandInServer {
    /** A request as the routes see it: form and query fields, uploaded files, the caller. */
    public static class Request {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public Long userId;

        Request(String path) {
            this.path = path;
        }

        public String get(String name) {
            String value = params.get(name);
            if (value == null) {
                throw new ApiError(400, "missing " + name);
            }
            return value;
        }

        public long getLong(String name) {
            try {
                return Long.parseLong(get(name));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "bad " + name);
            }
        }

        public long requireUser() {
            if (userId == null) {
                throw new ApiError(401, "sign in first");
            }
            return userId;
        }
    }

    /** Refuses a request with an HTTP status and a message. */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public interface Route {
        Object handle(Request request);
    }

    /** A route's answer that is a web page rather than JSON. */
    public static class Html {
        final String page;

        public Html(String page) {
            this.page = page;
        }
    }

    /** A raw route's answer that is a live stream: sent without a length, as it has no end. */
    public static class LiveStream {
        final byte[] start;

        public LiveStream(byte[] start) {
            this.start = start;
        }
    }

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    /** Routes whose answer is sent as it is (a JSON object or bytes), without the API envelope. */
    private final Map<String, Route> rawRoutes = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    /** Users by id, each the JSON fields of the app's User model. */
    public final Map<Long, Map<String, Object>> users = new ConcurrentHashMap<>();
    final Map<Long, String> passwords = new ConcurrentHashMap<>();
    final Map<String, Long> accessTokens = new ConcurrentHashMap<>();
    final Map<String, Long> refreshTokens = new ConcurrentHashMap<>();

    final Accounts accounts;
    final Content content;
    final Videos videos;
    final Cloud cloud;
    final Events events;
    final Rooms rooms;
    final Lives lives;
    /** Uploaded files by path, served back under /files/. */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** The newest Android build this server offers, and where to get it. */
    public volatile int latestVersionCode = 1;
    public volatile String updateUrl = "https://vidfeed.example/download/android.apk";

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        rooms = new Rooms();
        accounts = new Accounts(this);
        accounts.register();
        content = new Content(this);
        content.register();
        videos = new Videos(this, content);
        videos.register();
        cloud = new Cloud(this, content);
        cloud.register();
        new Users(this, content, videos).register();
        events = new Events(this, content, videos);
        events.register();
        lives = new Lives(this, content, rooms);
        lives.register();
    }

    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer();
        server.http.start();
        server.content.seed();
        System.setProperty("api.base.url", server.baseUrl());
        System.setProperty("lecloud.base.url", server.baseUrl());
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        rooms.stop();
        System.clearProperty("api.base.url");
        System.clearProperty("lecloud.base.url");
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    void raw(String path, Route route) {
        rawRoutes.put(path, route);
    }

    /** A raw route for every path that starts with prefix (which ends with /). */
    void rawPrefix(String prefix, Route route) {
        rawRoutes.put(prefix, route);
    }

    public long nextId() {
        return ids.incrementAndGet();
    }

    /** Gives the user a new pair of tokens, as sign-in does: {access_token, refresh_token}. */
    public Map<String, Object> issueTokens(long userId) {
        Map<String, Object> tokens = new LinkedHashMap<>();
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, userId);
        refreshTokens.put(refresh, userId);
        tokens.put("access_token", access);
        tokens.put("refresh_token", refresh);
        return tokens;
    }

    /** Adds an account (username, password, display name) and returns its user fields. */
    public Map<String, Object> addUser(String username, String password, String displayName) {
        return accounts.addUser(username, password, displayName);
    }

    /** The verify code last sent to a number, as the user would read it from the SMS. */
    public String verifyCode(String cellphone) {
        return accounts.verifyCodes.get(cellphone);
    }

    /** The push registration id the user's device registered, or null. */
    public String pushRegistration(long userId) {
        return accounts.pushIds.get(userId);
    }

    /** The account that a cellphone number signs in to, or null. */
    public Long userByPhone(String cellphone) {
        return accounts.phones.get(cellphone);
    }

    /** Whether the user has a WeChat or Weibo account bound. */
    public boolean isBound(long userId, String vendor) {
        for (Map.Entry<String, Long> entry : accounts.social.entrySet()) {
            if (entry.getValue() == userId && entry.getKey().startsWith(vendor + ":")) {
                return true;
            }
        }
        return false;
    }

    /** Whether the user subscribed to the live. */
    public boolean hasSubscribed(long userId, long liveId) {
        return Content.set(content.subscriptions, userId).contains(liveId);
    }

    /** Makes the first user follow the second, as /v1/user/follow does. */
    public void follow(long userId, long followed) {
        Content.set(content.follows, userId).add(followed);
    }

    /** A stored video's fields. */
    public Map<String, Object> video(long videoId) {
        return content.videos.get(videoId);
    }

    /** A stored tag, playlist or event ("tag", "playlist", "event") by its display name, or null. */
    public Map<String, Object> find(String kind, String name) {
        Map<Long, Map<String, Object>> store = "tag".equals(kind) ? content.tags
                : "event".equals(kind) ? content.events : content.playlists;
        for (Map<String, Object> item : store.values()) {
            if (name.equals(item.get("display_name"))) {
                return item;
            }
        }
        return null;
    }

    public long idOf(String kind, String name) {
        return ((Number) find(kind, name).get("id")).longValue();
    }

    /** How many users the user follows. */
    public int follows(long userId) {
        return Content.set(content.follows, userId).size();
    }

    /** Adds an upcoming live hosted by the user; returns its id. */
    public long addLive(long userId, String title, long startTs) {
        return ((Number) content.addLive(userId, title, startTs, false).get("id")).longValue();
    }

    /** The id of the live with the title. */
    public long liveIdOf(String title) {
        for (Map<String, Object> live : content.lives.values()) {
            if (title.equals(live.get("title"))) {
                return Content.id(live, "id");
            }
        }
        throw new IllegalStateException("no live " + title);
    }

    /** How many sockets are connected to the live's room. */
    public int roomConnections(long liveId) {
        return rooms.connections(liveId);
    }

    /** Whether the user is in the live's room. */
    public boolean inRoom(long userId, long liveId) {
        return Content.set(lives.viewers, liveId).contains(userId);
    }

    /** A stored live's fields, or null once deleted. */
    public Map<String, Object> live(long liveId) {
        return content.lives.get(liveId);
    }

    /** Puts an ad of the given seconds on the ad server, shown before videos from then on. */
    public void addAd(int seconds, String click) {
        cloud.addAd(seconds, click);
    }

    public void clearAds() {
        cloud.ads.clear();
    }

    /** Marks the cloud's videos with a watermark image at a corner (1 to 4). */
    public void setWatermark(String imageUrl, String position) {
        cloud.watermarkUrl = imageUrl;
        cloud.watermarkPosition = position;
    }

    /** Turns a live's time shift on the cloud on (or off). */
    public void timeShift(long liveId, boolean on) {
        if (on) {
            cloud.timeShifted.add(liveId);
        } else {
            cloud.timeShifted.remove(liveId);
        }
    }

    /** How far back (seconds, negative) the live's latest stream request was shifted. */
    public long streamShift(long liveId) {
        return cloud.streamShifts.getOrDefault(liveId, 0L);
    }

    /** Makes a video's stream fail to open (or open again). */
    public void breakStream(long videoId, boolean broken) {
        String vu = (String) content.videos.get(videoId).get("video_unique");
        if (broken) {
            cloud.brokenStreams.add(vu);
        } else {
            cloud.brokenStreams.remove(vu);
        }
    }

    /** Adds an upload of the user in the category; returns its id. */
    public long addVideo(long userId, long categoryId, String title) {
        return ((Number) content.addVideo(userId, categoryId, title).get("video_id")).longValue();
    }

    /** Puts a video into an event, as entering it does. */
    public void putInEvent(long videoId, long eventId) {
        content.videos.get(videoId).put("event_id", eventId);
    }

    /** The ids of an event's entries, newest first. */
    public java.util.List<Long> eventEntries(long eventId) {
        java.util.List<Long> ids = new java.util.ArrayList<>();
        for (Map<String, Object> video : events.entries(eventId)) {
            ids.add(((Number) video.get("video_id")).longValue());
        }
        return ids;
    }

    /** Sets how many coins a user holds. */
    public void setCoins(long userId, int coins) {
        users.get(userId).put("coins", coins);
    }

    public void bookmark(long userId, long videoId) {
        Content.set(videos.bookmarks, userId).add(videoId);
    }

    public boolean hasBookmarked(long userId, long videoId) {
        return Content.set(videos.bookmarks, userId).contains(videoId);
    }

    /** The id of the user's newest upload. */
    public long latestUpload(long userId) {
        for (Map<String, Object> video : content.newestVideos()) {
            if (((Number) video.get("user_id")).longValue() == userId) {
                return ((Number) video.get("video_id")).longValue();
            }
        }
        throw new IllegalStateException("no upload");
    }

    /** The newest video's id. */
    public long anyVideo() {
        return ((Number) content.newestVideos().get(0).get("video_id")).longValue();
    }

    /** How many comments a video has. */
    public int commentCount(long videoId) {
        return videos.comments(videoId).size();
    }

    /** How many feeds of the type (1 upload, 2 like, 10 share ...) the user has. */
    public int feedCount(long userId, int type) {
        int count = 0;
        synchronized (content.feeds) {
            for (Map<String, Object> feed : content.feeds) {
                count += Content.id(feed, "user_id") == userId && Content.id(feed, "feed_type") == type ? 1 : 0;
            }
        }
        return count;
    }

    /** The last feedback received, with the sender's user_id. */
    public Map<String, String> lastFeedback() {
        synchronized (accounts.feedback) {
            return accounts.feedback.isEmpty() ? null : accounts.feedback.get(accounts.feedback.size() - 1);
        }
    }

    /** Keeps an uploaded file and returns the URL it is served at. */
    public String store(byte[] content, String extension) {
        String name = "/files/" + nextId() + "." + extension;
        files.put(name, content);
        return baseUrl() + name;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Request request = new Request(path);
        int status = 200;
        Object body;
        try {
            readParams(exchange, request);
            String token = exchange.getRequestHeaders().getFirst("X-Access-Token");
            request.userId = token == null ? null : accessTokens.get(token);
            if (files.containsKey(path)) {
                send(exchange, 200, "application/octet-stream", files.get(path));
                return;
            }
            Route raw = rawRoutes.get(path);
            for (int slash = path.lastIndexOf('/'); raw == null && slash > 0; slash = path.lastIndexOf('/', slash - 1)) {
                raw = rawRoutes.get(path.substring(0, slash + 1));
            }
            if (raw != null) {
                Object result = raw.handle(request);
                if (result instanceof LiveStream) {
                    exchange.getResponseHeaders().set("Content-Type", "video/mp2t");
                    exchange.sendResponseHeaders(200, 0);
                    exchange.getResponseBody().write(((LiveStream) result).start);
                    exchange.close();
                } else if (result instanceof byte[]) {
                    send(exchange, 200, "video/mp2t", (byte[]) result);
                } else {
                    send(exchange, 200, "application/json; charset=utf-8", gson.toJson(result).getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                throw new ApiError(404, "no such API: " + path);
            }
            Object result = route.handle(request);
            if (result instanceof Html) {
                send(exchange, 200, "text/html; charset=utf-8", ((Html) result).page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("status", 0);
            answer.put("result", result);
            body = answer;
        } catch (RuntimeException e) {
            status = e instanceof ApiError ? ((ApiError) e).code : 500;
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("status", status);
            answer.put("message", e.getMessage());
            body = answer;
        }
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static void readParams(HttpExchange exchange, Request request) throws IOException {
        parseUrlEncoded(exchange.getRequestURI().getRawQuery(), request.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            Multipart.parse(type, body, request.params, request.files);
        } else if (body.length > 0) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), request.params);
        }
    }

    static void parseUrlEncoded(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(name, value);
        }
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0;) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
