/*
 * Part of the stand-in server: hosting and watching lives. A live is upcoming (status 0), on air
 * (2) once its host reports it open, and closed (5). Each live has a room: the signed-in viewers
 * in it, and the comments, hearts and coins it got; what happens in a room is sent to the room's
 * WebSocket (Rooms) under the names the app reads (new_enter, new_leave, new_comment, new_heart,
 * new_reward, host_leave, new_close).
 *   /v1/live/ and /v1/live2/ enter, leave, add_comment (message), give_heart,
 *       give_coins (reward_type, amount; refused when the viewer has fewer coins)
 *       enter answers {balance, total (viewers in the room), open_ts}
 *   /v1/live2/did_open, /host_leave, /close (the host only); close answers {live} with its
 *       statistics {duration, viewcount, commentcount, balance} and its replay as its video
 *   /v1/live2/create (title, upcoming_live_id, cover) -> {live}; /v1/live2/create_upcoming
 *       (title, start_time "yyyy-MM-dd HH:mm", cover_type, cover) -> {live}
 *   /v1/user/list_live2_upcoming  the caller's upcoming lives, soonest first
 *   /v1/user/list_live            user_id's lives, newest first
 */
package standin;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class Lives {
    final StandInServer server;
    final Content content;
    final Rooms rooms;
    /** The signed-in viewers in each live's room. */
    final Map<Long, Set<Long>> viewers = new ConcurrentHashMap<>();

    Lives(StandInServer server, Content content, Rooms rooms) {
        this.server = server;
        this.content = content;
        this.rooms = rooms;
    }

    Map<String, Object> live(StandInServer.Request r) {
        Map<String, Object> live = content.lives.get(r.getLong("live_id"));
        if (live == null) {
            throw new StandInServer.ApiError(404, "no such live");
        }
        return live;
    }

    private Map<String, Object> hostedLive(StandInServer.Request r) {
        Map<String, Object> live = live(r);
        if (Content.id(live, "user_id") != r.requireUser()) {
            throw new StandInServer.ApiError(403, "only the host does that");
        }
        return live;
    }

    private Map<String, Object> status(Map<String, Object> live) {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("balance", live.get("balance"));
        status.put("total", Content.set(viewers, Content.id(live, "id")).size());
        status.put("open_ts", live.get("open_ts"));
        return status;
    }

    private static void add(Map<String, Object> item, String field, long amount) {
        item.put(field, Content.number(item, field) + amount);
    }

    void register() {
        for (String prefix : new String[]{"/v1/live/", "/v1/live2/"}) {
            server.route(prefix + "enter", r -> {
                Map<String, Object> live = live(r);
                long id = Content.id(live, "id");
                add(live, "view_count", 1);
                if (r.userId != null && Content.set(viewers, id).add(r.userId)) {
                    rooms.broadcast(id, "new_enter", content.user(r.userId, null));
                }
                return status(live);
            });
            server.route(prefix + "leave", r -> {
                Map<String, Object> live = live(r);
                long id = Content.id(live, "id");
                if (r.userId != null && Content.set(viewers, id).remove(r.userId)) {
                    rooms.broadcast(id, "new_leave", content.user(r.userId, null));
                }
                return status(live);
            });
            server.route(prefix + "add_comment", r -> {
                long userId = r.requireUser();
                Map<String, Object> live = live(r);
                String message = r.get("message").trim();
                if (message.isEmpty()) {
                    throw new StandInServer.ApiError(400, "empty comment");
                }
                add(live, "comment_count", 1);
                Map<String, Object> user = server.users.get(userId);
                Map<String, Object> comment = new LinkedHashMap<>();
                comment.put("user_id", userId);
                comment.put("username", user.get("display_name"));
                comment.put("avatar", user.get("avatar"));
                comment.put("comment", message);
                rooms.broadcast(Content.id(live, "id"), "new_comment", comment);
                return comment;
            });
            server.route(prefix + "give_heart", r -> {
                Map<String, Object> live = live(r);
                add(live, "heart_count", 1);
                // a heart from someone signed out comes as an empty user
                Object from = r.userId == null ? new LinkedHashMap<>() : content.user(r.userId, null);
                rooms.broadcast(Content.id(live, "id"), "new_heart", from);
                return status(live);
            });
            server.route(prefix + "give_coins", r -> giveCoins(r));
        }
        server.route("/v1/live2/did_open", r -> {
            Map<String, Object> live = hostedLive(r);
            if (Content.number(live, "status") == 5) {
                throw new StandInServer.ApiError(410, "the live is closed");
            }
            live.put("status", 2);
            live.put("did_open", true);
            if (Content.number(live, "open_ts") == 0) {
                live.put("open_ts", Content.now());
                content.addFeed(Content.id(live, "user_id"), 8, Content.id(live, "id"), live);
            }
            return status(live);
        });
        server.route("/v1/live2/host_leave", r -> {
            Map<String, Object> live = hostedLive(r);
            rooms.broadcast(Content.id(live, "id"), "host_leave", content.user(r.userId, null));
            return status(live);
        });
        server.route("/v1/live2/close", r -> {
            Map<String, Object> live = hostedLive(r);
            if (Content.number(live, "status") != 5) {
                long now = Content.now();
                live.put("status", 5);
                live.put("close_ts", now);
                Map<String, Object> statistics = new LinkedHashMap<>();
                long openTs = Content.number(live, "open_ts");
                statistics.put("duration", openTs == 0 ? 0 : now - openTs);
                statistics.put("viewcount", Content.number(live, "view_count"));
                statistics.put("commentcount", Content.number(live, "comment_count"));
                statistics.put("balance", Content.number(live, "balance"));
                live.put("statistics", statistics);
                content.publish(Content.cast(live.get("video")));
                rooms.broadcast(Content.id(live, "id"), "new_close", content.user(r.userId, null));
            }
            return result(live, r);
        });
        server.route("/v1/live2/create", r -> {
            long userId = r.requireUser();
            String title = r.get("title").trim();
            if (title.isEmpty()) {
                throw new StandInServer.ApiError(400, "a live needs a title");
            }
            Map<String, Object> live = null;
            if (r.params.containsKey("upcoming_live_id")) {
                Map<String, Object> upcoming = content.lives.get(r.getLong("upcoming_live_id"));
                if (upcoming != null && Content.id(upcoming, "user_id") == userId
                        && Content.number(upcoming, "status") == 0) {
                    live = upcoming;
                }
            }
            if (live == null) {
                live = content.addLive(userId, title, Content.now(), false);
            }
            live.put("title", title);
            live.put("description", title);
            live.put("vendor", r.params.containsKey("vendor") ? r.params.get("vendor") : "letv");
            if (r.files.containsKey("cover")) {
                String cover = server.store(r.files.get("cover"), "jpg");
                live.put("cover", cover);
                Content.cast(live.get("cover_images")).put("type_1x1", cover);
            }
            return result(live, r);
        });
        server.route("/v1/live2/create_upcoming", r -> {
            long userId = r.requireUser();
            String title = r.get("title").trim();
            long start;
            try {
                start = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(r.get("start_time")).getTime() / 1000;
            } catch (ParseException e) {
                throw new StandInServer.ApiError(400, "bad start_time");
            }
            if (title.isEmpty() || start <= Content.now()) {
                throw new StandInServer.ApiError(400, "an upcoming live needs a title and a later start");
            }
            Map<String, Object> live = content.addLive(userId, title, start, false);
            if (r.files.containsKey("cover")) {
                String cover = server.store(r.files.get("cover"), "jpg");
                live.put("cover", cover);
                String type = r.params.get("cover_type");
                Content.cast(live.get("cover_images")).put(type == null ? "type_1x1" : type, cover);
            }
            return result(live, r);
        });
        server.route("/v1/user/list_live2_upcoming", r -> {
            long userId = r.requireUser();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> live : content.lives.values()) {
                if (Content.id(live, "user_id") == userId && Content.number(live, "status") == 0) {
                    list.add(content.live(live, userId));
                }
            }
            Collections.sort(list, (a, b) -> Long.compare(Content.id(a, "start_ts"), Content.id(b, "start_ts")));
            return Content.page(r, list, "lives");
        });
        server.route("/v1/user/list_live", r -> {
            long userId = r.getLong("user_id");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> live : content.lives.values()) {
                if (Content.id(live, "user_id") == userId) {
                    list.add(content.live(live, r.userId));
                }
            }
            Collections.sort(list, (a, b) -> Long.compare(Content.id(b, "id"), Content.id(a, "id")));
            return Content.page(r, list, "lives");
        });
    }

    private Map<String, Object> result(Map<String, Object> live, StandInServer.Request r) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("live", content.live(live, r.userId));
        return result;
    }

    private Object giveCoins(StandInServer.Request r) {
        long userId = r.requireUser();
        Map<String, Object> live = live(r);
        int type = (int) r.getLong("reward_type");
        long amount = r.getLong("amount");
        if (type < 0 || type > 5 || amount <= 0) {
            throw new StandInServer.ApiError(400, "bad reward");
        }
        Map<String, Object> user = server.users.get(userId);
        synchronized (user) {
            long coins = Content.number(user, "coins");
            if (coins < amount) {
                throw new StandInServer.ApiError(402, "not enough coins");
            }
            user.put("coins", coins - amount);
        }
        add(live, "balance", amount);
        Map<String, Object> reward = new LinkedHashMap<>();
        reward.put("id", server.nextId());
        reward.put("user_id", userId);
        reward.put("username", user.get("display_name"));
        reward.put("avatar", user.get("avatar"));
        reward.put("canonical_url", user.get("canonical_url"));
        reward.put("amount", amount);
        reward.put("reward_type", type);
        rooms.broadcast(Content.id(live, "id"), "new_reward", reward);
        return status(live);
    }
}
