/*
 * Part of the stand-in server: one user's pages.
 *   /v1/user/activity          user_id, activity_type (feed types, comma-separated), page
 *   /v1/user/list_followings, /v1/user/list_followers   user_id, page -> {users, has_more}
 *   /v1/user/list_video        user_id, page -> the user's uploads
 *   /v1/user/list_bookmark     user_id, page -> the user's bookmarks
 *   /v1/user/list_event_video  user_id, page -> the user's uploads that are in an event
 *   /v1/live/view              live_id -> {live}
 */
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Users {
    final StandInServer server;
    final Content content;
    final Videos videos;

    Users(StandInServer server, Content content, Videos videos) {
        this.server = server;
        this.content = content;
        this.videos = videos;
    }

    private long user(StandInServer.Request r) {
        long id = r.getLong("user_id");
        if (!server.users.containsKey(id)) {
            throw new StandInServer.ApiError(404, "no such user");
        }
        return id;
    }

    private List<Map<String, Object>> uploads(long userId, boolean eventOnly) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> video : content.newestVideos()) {
            if (Content.id(video, "user_id") == userId && (!eventOnly || video.containsKey("event_id"))) {
                list.add(videos.video(video, null));
            }
        }
        return list;
    }

    void register() {
        server.route("/v1/user/activity", r -> {
            long userId = user(r);
            Set<String> types = new HashSet<>(Arrays.asList(r.get("activity_type").split(",")));
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (content.feeds) {
                for (Map<String, Object> feed : content.feeds) {
                    if (Content.id(feed, "user_id") == userId && types.contains(String.valueOf(feed.get("feed_type")))) {
                        list.add(content.feed(feed, r.userId));
                    }
                }
            }
            return Content.page(r, list, "feeds");
        });
        server.route("/v1/user/list_followings", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (long id : Content.set(content.follows, user(r))) {
                list.add(content.user(id, r.userId));
            }
            return Content.page(r, list, "users");
        });
        server.route("/v1/user/list_followers", r -> {
            long userId = user(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Long, Set<Long>> entry : content.follows.entrySet()) {
                if (entry.getValue().contains(userId)) {
                    list.add(content.user(entry.getKey(), r.userId));
                }
            }
            return Content.page(r, list, "users");
        });
        server.route("/v1/user/list_video", r -> Content.page(r, uploads(user(r), false), "videos"));
        server.route("/v1/user/list_event_video", r -> Content.page(r, uploads(user(r), true), "videos"));
        server.route("/v1/user/list_bookmark", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (long id : Content.set(videos.bookmarks, user(r))) {
                if (content.videos.containsKey(id)) {
                    list.add(videos.video(content.videos.get(id), r.userId));
                }
            }
            return Content.page(r, list, "videos");
        });
        server.route("/v1/live/view", r -> {
            Map<String, Object> live = content.lives.get(r.getLong("live_id"));
            if (live == null) {
                throw new StandInServer.ApiError(404, "no such live");
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("live", content.live(live, r.userId));
            return result;
        });
    }
}
