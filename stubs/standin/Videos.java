/*
 * Part of the stand-in server: one video's page.
 *   /v1/video/view             video_id -> {video}
 *   /v1/video/incr_view_count  video_id
 *   /v1/video/related          video_id -> {videos}: the same category first, then the rest
 *   /v1/video/list_comment     video_id, page -> {comments, has_more}, newest first
 *   /v1/video/add_comment      video_id, message (signed in, not empty)
 *   /v1/video/bookmark, /unbookmark -> {video_id, bookmark_count, has_bookmarked}
 *   /v1/video/did_share        video_id: a share feed for the caller
 *   /v1/video/delete           video_id (own videos only)
 *   /v1/video/edit             video_id, title, description, category_id, cover file (own videos)
 *   /v1/video/request_upload_url, /v1/event/video/request_upload_url
 *                              title, description, category_id[, event_id] -> {video, letv}: a new
 *                              video of the caller, "uploading" until its file arrives at
 *                              letv.upload_url (/upload/{video_id}, on this server)
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class Videos {
    final StandInServer server;
    final Content content;
    final Map<Long, List<Map<String, Object>>> comments = new ConcurrentHashMap<>();
    final Map<Long, Set<Long>> bookmarks = new ConcurrentHashMap<>();

    Videos(StandInServer server, Content content) {
        this.server = server;
        this.content = content;
    }

    private Map<String, Object> stored(StandInServer.Request r) {
        Map<String, Object> video = content.videos.get(r.getLong("video_id"));
        if (video == null) {
            throw new StandInServer.ApiError(404, "no such video");
        }
        return video;
    }

    private Map<String, Object> own(StandInServer.Request r) {
        Map<String, Object> video = stored(r);
        if (Content.id(video, "user_id") != r.requireUser()) {
            throw new StandInServer.ApiError(403, "not your video");
        }
        return video;
    }

    List<Map<String, Object>> comments(long videoId) {
        List<Map<String, Object>> list = comments.get(videoId);
        if (list == null) {
            list = java.util.Collections.synchronizedList(new ArrayList<Map<String, Object>>());
            comments.put(videoId, list);
        }
        return list;
    }

    Map<String, Object> video(Map<String, Object> stored, Long viewer) {
        Map<String, Object> video = content.video(stored, viewer);
        video.put("has_bookmarked", viewer != null && Content.set(bookmarks, viewer).contains(Content.id(stored, "video_id")));
        return video;
    }

    void register() {
        server.route("/v1/video/request_upload_url", this::requestUpload);
        server.route("/v1/event/video/request_upload_url", this::requestUpload);
        server.rawPrefix("/upload/", r -> {
            Map<String, Object> video = content.videos.get(Long.parseLong(r.path.substring("/upload/".length())));
            if (video == null || r.files.isEmpty()) {
                throw new StandInServer.ApiError(400, "no such upload, or no file");
            }
            video.put("file_size", r.files.values().iterator().next().length);
            video.put("status", "published");
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("code", 0);
            return answer;
        });
        server.route("/v1/video/view", r -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("video", video(stored(r), r.userId));
            return result;
        });
        server.route("/v1/video/incr_view_count", r -> {
            Map<String, Object> video = stored(r);
            synchronized (video) {
                video.put("view_count", ((Number) video.get("view_count")).intValue() + 1);
            }
            return new LinkedHashMap<>();
        });
        server.route("/v1/video/related", r -> {
            Map<String, Object> video = stored(r);
            List<Map<String, Object>> same = new ArrayList<>();
            List<Map<String, Object>> rest = new ArrayList<>();
            for (Map<String, Object> other : content.newestVideos()) {
                if (other != video) {
                    (Content.id(other, "category_id") == Content.id(video, "category_id") ? same : rest).add(other);
                }
            }
            same.addAll(rest);
            return Content.page(r, content.videos(same, r.userId), "videos");
        });
        server.route("/v1/video/list_comment", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> comment : comments(Content.id(stored(r), "video_id"))) {
                Map<String, Object> shown = new LinkedHashMap<>(comment);
                shown.put("user", content.user(Content.id(comment, "user_id"), r.userId));
                list.add(0, shown);
            }
            return Content.page(r, list, "comments");
        });
        server.route("/v1/video/add_comment", r -> {
            Map<String, Object> video = stored(r);
            String message = r.get("message").trim();
            if (message.isEmpty()) {
                throw new StandInServer.ApiError(400, "empty comment");
            }
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("user_id", r.requireUser());
            comment.put("message", message);
            comment.put("created_at", Content.now());
            comment.put("reward_type", 0);
            comments(Content.id(video, "video_id")).add(comment);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("video_id", video.get("video_id"));
            result.put("comment_count", comments(Content.id(video, "video_id")).size());
            return result;
        });
        server.route("/v1/video/bookmark", r -> bookmark(r, true));
        server.route("/v1/video/unbookmark", r -> {
            Object result = null;
            for (StandInServer.Request one : each(r)) {
                result = bookmark(one, false);
            }
            return result;
        });
        server.route("/v1/video/did_share", r -> {
            Map<String, Object> video = stored(r);
            content.addFeed(r.requireUser(), 10, Content.id(video, "video_id"), video);
            return new LinkedHashMap<>();
        });
        server.route("/v1/video/delete", r -> {
            for (StandInServer.Request one : each(r)) {
                Map<String, Object> video = own(one);
                content.videos.remove(Content.id(video, "video_id"));
                synchronized (content.feeds) {
                    content.feeds.removeIf(feed -> feed.get("target") == video);
                }
            }
            return new LinkedHashMap<>();
        });
        server.route("/v1/video/edit", r -> {
            Map<String, Object> video = own(r);
            if (r.params.containsKey("title")) {
                video.put("title", r.params.get("title"));
            }
            if (r.params.containsKey("description")) {
                video.put("display_description", r.params.get("description"));
            }
            if (r.params.containsKey("category_id")) {
                video.put("category_id", r.getLong("category_id"));
            }
            if (r.files.containsKey("cover")) {
                String cover = server.store(r.files.get("cover"), "jpg");
                video.put("cover", cover);
                video.put("small_screenshot", cover);
                video.put("large_screenshot", cover);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("video", video(video, r.userId));
            return result;
        });
    }

    /** The request once per id of its video_ids (comma-separated), or itself for one video_id. */
    private static List<StandInServer.Request> each(StandInServer.Request r) {
        List<StandInServer.Request> list = new ArrayList<>();
        if (!r.params.containsKey("video_ids")) {
            list.add(r);
            return list;
        }
        for (String id : r.get("video_ids").split(",")) {
            StandInServer.Request one = new StandInServer.Request(r.path);
            one.userId = r.userId;
            one.params.put("video_id", id);
            list.add(one);
        }
        return list;
    }

    private Object requestUpload(StandInServer.Request r) {
        long me = r.requireUser();
        String title = r.get("title");
        long category = r.params.containsKey("category_id") && !r.params.get("category_id").isEmpty()
                ? r.getLong("category_id") : 0;
        Map<String, Object> video = content.addVideo(me, category, title);
        video.put("display_description", r.params.containsKey("description") ? r.params.get("description") : "");
        video.put("status", "uploading");
        if (r.params.containsKey("event_id")) {
            Map<String, Object> event = content.events.get(r.getLong("event_id"));
            if (event == null) {
                throw new StandInServer.ApiError(404, "no such event");
            }
            video.put("event_id", event.get("id"));
        }
        Map<String, Object> letv = new LinkedHashMap<>();
        letv.put("video_id", video.get("video_id"));
        letv.put("video_unique", video.get("video_unique"));
        letv.put("upload_url", server.baseUrl() + "/upload/" + video.get("video_id"));
        letv.put("progress_url", server.baseUrl() + "/upload/" + video.get("video_id"));
        letv.put("token", java.util.UUID.randomUUID().toString());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("video", video(video, me));
        result.put("letv", letv);
        return result;
    }

    private Object bookmark(StandInServer.Request r, boolean on) {
        Map<String, Object> video = stored(r);
        long id = Content.id(video, "video_id");
        Set<Long> mine = Content.set(bookmarks, r.requireUser());
        if (on) {
            mine.add(id);
        } else {
            mine.remove(id);
        }
        int count = 0;
        for (Set<Long> set : bookmarks.values()) {
            count += set.contains(id) ? 1 : 0;
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("video_id", id);
        result.put("bookmark_count", count);
        result.put("has_bookmarked", on);
        return result;
    }
}
