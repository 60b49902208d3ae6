/*
 * Part of the stand-in server: events and their entries. An entry is a video with an event_id.
 * Giving coins to an entry takes them from the giver (who cannot give more than he holds), adds
 * them to the entry's author in that event, and writes a reward comment; a vote (reward type 1,
 * free) is once per user and event. Authors rank by the coins their entries received.
 *   /v1/event/list, /v1/event/view, /v1/event/enter, /v1/event/leave
 *   /v1/event/video/list, /v1/event/video/view, /v1/event/video/list_comment,
 *   /v1/event/video/add_comment, /v1/event/video/give_coins, /v1/event/video/delete,
 *   /v1/event/video/edit, /v1/event/ranking/user
 */
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class Events {
    /** Coins a reward costs, and the points it adds, by reward type 1 to 6. */
    static final int[] COINS = {0, 0, 10, 28, 128, 688, 1288};
    static final int[] POINTS = {0, 1, 2, 5, 25, 188, 488};

    final StandInServer server;
    final Content content;
    final Videos videos;
    /** event id -> author id -> {coins received, points}. */
    final Map<Long, Map<Long, long[]>> scores = new ConcurrentHashMap<>();
    /** event id -> users who voted. */
    final Map<Long, Set<Long>> votes = new ConcurrentHashMap<>();

    Events(StandInServer server, Content content, Videos videos) {
        this.server = server;
        this.content = content;
        this.videos = videos;
    }

    private Map<String, Object> stored(StandInServer.Request r) {
        Map<String, Object> event = content.events.get(r.getLong("event_id"));
        if (event == null) {
            throw new StandInServer.ApiError(404, "no such event");
        }
        return event;
    }

    private Map<String, Object> entry(StandInServer.Request r) {
        Map<String, Object> video = content.videos.get(r.getLong("video_id"));
        if (video == null || !video.containsKey("event_id")) {
            throw new StandInServer.ApiError(404, "no such entry");
        }
        return video;
    }

    List<Map<String, Object>> entries(long eventId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> video : content.newestVideos()) {
            if (video.containsKey("event_id") && Content.id(video, "event_id") == eventId) {
                list.add(video);
            }
        }
        return list;
    }

    long[] score(long eventId, long userId) {
        Map<Long, long[]> byUser = scores.computeIfAbsent(eventId, k -> new ConcurrentHashMap<>());
        return byUser.computeIfAbsent(userId, k -> new long[2]);
    }

    /** Authors of the event's entries, most coins received first. */
    List<Long> ranking(long eventId) {
        List<Long> authors = new ArrayList<>();
        for (Map<String, Object> video : entries(eventId)) {
            long author = Content.id(video, "user_id");
            if (!authors.contains(author)) {
                authors.add(author);
            }
        }
        Collections.sort(authors, (a, b) -> Long.compare(score(eventId, b)[0], score(eventId, a)[0]));
        return authors;
    }

    /** The event as the viewer sees it; the score and rank are those of user (the viewer or an author). */
    Map<String, Object> event(Map<String, Object> stored, Long viewer, Long user) {
        Map<String, Object> event = new LinkedHashMap<>(stored);
        long id = Content.id(stored, "id");
        List<Map<String, Object>> entries = entries(id);
        event.put("enter_count", entries.size());
        List<String> mine = new ArrayList<>();
        for (Map<String, Object> video : entries) {
            if (viewer != null && Content.id(video, "user_id") == viewer) {
                mine.add(String.valueOf(video.get("video_id")));
            }
        }
        event.put("user_videos", mine);
        event.put("has_entered", !mine.isEmpty());
        event.put("has_voted", viewer != null && Content.set(votes, id).contains(viewer));
        event.put("user_score", user == null ? 0 : score(id, user)[1]);
        event.put("user_rank", user == null ? -1 : ranking(id).indexOf(user));
        return event;
    }

    Map<String, Object> entryView(Map<String, Object> video, Long viewer) {
        Map<String, Object> shown = videos.video(video, viewer);
        shown.put("event", event(content.events.get(Content.id(video, "event_id")), viewer, Content.id(video, "user_id")));
        return shown;
    }

    void register() {
        server.route("/v1/event/list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> event : content.events.values()) {
                list.add(event(event, r.userId, r.userId));
            }
            Collections.sort(list, (a, b) -> Long.compare(Content.id(b, "start_ts"), Content.id(a, "start_ts")));
            return Content.page(r, list, "events");
        });
        server.route("/v1/event/view", r -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("event", event(stored(r), r.userId, r.userId));
            return result;
        });
        server.route("/v1/event/enter", r -> {
            Map<String, Object> event = stored(r);
            Map<String, Object> video = content.videos.get(r.getLong("video_id"));
            if (video == null || Content.id(video, "user_id") != r.requireUser()) {
                throw new StandInServer.ApiError(403, "only your own videos enter an event");
            }
            if (Content.now() > Content.id(event, "end_ts")) {
                throw new StandInServer.ApiError(409, "the event has ended");
            }
            video.put("event_id", event.get("id"));
            content.addFeed(r.userId, 14, Content.id(video, "video_id"), video);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("event", event(event, r.userId, r.userId));
            return result;
        });
        server.route("/v1/event/leave", r -> {
            Map<String, Object> video = entry(r);
            if (Content.id(video, "user_id") != r.requireUser()) {
                throw new StandInServer.ApiError(403, "not your entry");
            }
            video.remove("event_id");
            return new LinkedHashMap<>();
        });
        server.route("/v1/event/video/list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> video : entries(Content.id(stored(r), "id"))) {
                list.add(entryView(video, r.userId));
            }
            return Content.page(r, list, "videos");
        });
        server.route("/v1/event/video/view", r -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("video", entryView(entry(r), r.userId));
            return result;
        });
        server.route("/v1/event/ranking/user", r -> {
            long eventId = Content.id(stored(r), "id");
            List<Map<String, Object>> users = new ArrayList<>();
            for (long author : ranking(eventId)) {
                Map<String, Object> user = content.user(author, r.userId);
                user.put("score", score(eventId, author)[1]);
                List<String> entries = new ArrayList<>();
                for (Map<String, Object> video : entries(eventId)) {
                    if (Content.id(video, "user_id") == author) {
                        entries.add(String.valueOf(video.get("video_id")));
                    }
                }
                user.put("user_videos", entries);
                users.add(user);
            }
            return Content.page(r, users, "users");
        });
        server.route("/v1/event/video/list_comment", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> comment : videos.comments(Content.id(entry(r), "video_id"))) {
                Map<String, Object> shown = new LinkedHashMap<>(comment);
                shown.put("user", content.user(Content.id(comment, "user_id"), r.userId));
                list.add(0, shown);
            }
            return Content.page(r, list, "comments");
        });
        server.route("/v1/event/video/add_comment", r -> {
            Map<String, Object> video = entry(r);
            String message = r.get("message").trim();
            if (message.isEmpty()) {
                throw new StandInServer.ApiError(400, "empty comment");
            }
            addComment(video, r.requireUser(), message, 0);
            return new LinkedHashMap<>();
        });
        server.route("/v1/event/video/give_coins", r -> {
            Map<String, Object> video = entry(r);
            long me = r.requireUser();
            int type = (int) r.getLong("reward_type");
            if (type < 1 || type > 6) {
                throw new StandInServer.ApiError(400, "no such reward");
            }
            long eventId = Content.id(video, "event_id");
            Map<String, Object> giver = server.users.get(me);
            synchronized (giver) {
                long coins = Content.number(giver, "coins");
                if (coins < COINS[type]) {
                    throw new StandInServer.ApiError(403, "not enough coins");
                }
                if (type == 1 && !Content.set(votes, eventId).add(me)) {
                    throw new StandInServer.ApiError(409, "already voted in this event");
                }
                giver.put("coins", coins - COINS[type]);
                giver.put("spent", Content.number(giver, "spent") + COINS[type]);
            }
            long[] score = score(eventId, Content.id(video, "user_id"));
            synchronized (score) {
                score[0] += COINS[type];
                score[1] += POINTS[type];
            }
            addComment(video, me, "", type);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("user", content.user(me, me));
            return result;
        });
        server.route("/v1/event/video/delete", r -> {
            Map<String, Object> video = entry(r);
            if (Content.id(video, "user_id") != r.requireUser()) {
                throw new StandInServer.ApiError(403, "not your entry");
            }
            content.videos.remove(Content.id(video, "video_id"));
            return new LinkedHashMap<>();
        });
        server.route("/v1/event/video/edit", r -> {
            Map<String, Object> video = entry(r);
            if (Content.id(video, "user_id") != r.requireUser()) {
                throw new StandInServer.ApiError(403, "not your entry");
            }
            if (r.params.containsKey("title")) {
                video.put("title", r.params.get("title"));
            }
            if (r.params.containsKey("description")) {
                video.put("display_description", r.params.get("description"));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("video", entryView(video, r.userId));
            return result;
        });
    }

    private void addComment(Map<String, Object> video, long userId, String message, int rewardType) {
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("user_id", userId);
        comment.put("message", message);
        comment.put("created_at", Content.now());
        comment.put("reward_type", rewardType);
        videos.comments(Content.id(video, "video_id")).add(comment);
    }
}
