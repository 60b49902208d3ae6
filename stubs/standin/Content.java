/*
 * Part of the stand-in server: what the app browses. Users, categories, videos, events,
 * playlists, tags, lives and feeds live here as the JSON fields of the app's models; the flags that
 * depend on the caller (has_liked, has_followed, has_subscribed ...) are filled in per request.
 * seed() fills the store with a few items of each kind. Lists page by page_no and page_limit.
 *   /v1/video/home_page   the events list (category -1) and the categories
 *   /v1/user/celebrity    list_type (comma-separated: last_week, generous, live_host)
 *   /v1/home/recommend    sliders, playlists and videos
 *   /v1/video/list_by_category, /v1/video/recommend, /v1/video/list_by_tag, /v1/search,
 *   /v1/playlist/list, /v1/playlist/view, /v1/playlist/video/list, /v1/tag/list_user
 *   /v1/live2/list        list_type upcoming (status 0) or onair (2; with including_closed also
 *                         the closed, 5); /v1/live2/ (or /v1/live/) subscribe, unsubscribe;
 *                         /v1/live/delete (own lives only)
 *   /v1/user/feed_stream  what the caller and the users they follow did; /v1/user/feed_delete
 *   /v1/video/like, /unlike; /v1/user/follow, /unfollow; /v1/user/profile; /v1/user/checkin
 */
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class Content {
    final StandInServer server;
    final Map<Long, Map<String, Object>> categories = new ConcurrentHashMap<>();
    final Map<Long, Map<String, Object>> videos = new ConcurrentHashMap<>();
    final Map<Long, Map<String, Object>> events = new ConcurrentHashMap<>();
    final Map<Long, Map<String, Object>> playlists = new ConcurrentHashMap<>();
    final Map<Long, List<Long>> playlistVideos = new ConcurrentHashMap<>();
    final Map<Long, Map<String, Object>> tags = new ConcurrentHashMap<>();
    final Map<Long, List<Long>> tagVideos = new ConcurrentHashMap<>();
    final Map<Long, List<Long>> tagUsers = new ConcurrentHashMap<>();
    final Map<Long, Map<String, Object>> lives = new ConcurrentHashMap<>();
    final List<Map<String, Object>> feeds = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
    final List<Map<String, Object>> sliders = new ArrayList<>();
    final Map<Long, Set<Long>> follows = new ConcurrentHashMap<>();
    final Map<Long, Set<Long>> likes = new ConcurrentHashMap<>();
    final Map<Long, Set<Long>> subscriptions = new ConcurrentHashMap<>();
    /** user id -> {day, continuous} of the last check-in. */
    final Map<Long, long[]> checkins = new ConcurrentHashMap<>();

    Content(StandInServer server) {
        this.server = server;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static <T> Set<T> set(Map<Long, Set<T>> map, long key) {
        Set<T> set = map.get(key);
        if (set == null) {
            set = Collections.newSetFromMap(new ConcurrentHashMap<T, Boolean>());
            map.put(key, set);
        }
        return set;
    }

    /** A numeric field, 0 when the item has none. */
    static long number(Map<String, Object> item, String field) {
        return item.get(field) == null ? 0 : ((Number) item.get(field)).longValue();
    }

    static long id(Map<String, Object> item, String field) {
        return ((Number) item.get(field)).longValue();
    }

    /** One page of a list, with has_more, under the given name. */
    static Map<String, Object> page(StandInServer.Request r, List<?> all, String name) {
        int pageNo = r.params.containsKey("page_no") ? Integer.parseInt(r.params.get("page_no")) : 0;
        int limit = r.params.containsKey("page_limit") ? Integer.parseInt(r.params.get("page_limit")) : 20;
        // Pages count from 0. For example, page_no 2 with page_limit 20 over 45 items gives from
        // 40 and to 45, with has_more false. A page past the end, or a negative page_no (treated
        // as 0), never makes subList go out of range.
        int from = Math.min(Math.max(pageNo, 0) * limit, all.size());
        int to = Math.min(from + limit, all.size());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put(name, new ArrayList<>(all.subList(from, to)));
        result.put("has_more", to < all.size());
        return result;
    }

    // ----- store

    Map<String, Object> addCategory(long id, String name) {
        Map<String, Object> category = new LinkedHashMap<>();
        category.put("category_id", id);
        category.put("display_name", name);
        categories.put(id, category);
        return category;
    }

    Map<String, Object> addVideo(long userId, long categoryId, String title) {
        return publish(newVideo(userId, categoryId, title));
    }

    /** A video that is not listed yet: a live's own video, which its replay fills on close. */
    Map<String, Object> newVideo(long userId, long categoryId, String title) {
        long id = server.nextId();
        Map<String, Object> video = new ConcurrentHashMap<>();
        video.put("video_id", id);
        video.put("title", title);
        video.put("cover", "");
        video.put("small_screenshot", "");
        video.put("large_screenshot", "");
        video.put("canonical_url", "https://vidfeed.example/video/" + id);
        video.put("display_description", title + ", filmed by " + server.users.get(userId).get("display_name"));
        video.put("video_unique", "vu" + id);
        video.put("view_count", 0);
        video.put("like_count", 0);
        video.put("status", "published");
        video.put("created_at", now());
        video.put("user_id", userId);
        video.put("category_id", categoryId);
        return video;
    }

    Map<String, Object> publish(Map<String, Object> video) {
        videos.put(id(video, "video_id"), video);
        addFeed(id(video, "user_id"), 1, id(video, "video_id"), video);
        return video;
    }

    Map<String, Object> addEvent(String name, long startTs, long endTs) {
        long id = server.nextId();
        Map<String, Object> event = new ConcurrentHashMap<>();
        event.put("id", id);
        event.put("display_name", name);
        event.put("description", name + ": film it, post it, collect votes.");
        event.put("cover", "");
        event.put("cover_small", "");
        event.put("canonical_url", "https://vidfeed.example/event/" + id);
        event.put("start_ts", startTs);
        event.put("end_ts", endTs);
        event.put("enter_count", 0);
        event.put("use_webview", false);
        events.put(id, event);
        return event;
    }

    Map<String, Object> addLive(long userId, String title, long startTs, boolean onAir) {
        long id = server.nextId();
        Map<String, Object> live = new ConcurrentHashMap<>();
        live.put("id", id);
        live.put("title", title);
        live.put("description", title);
        live.put("cover", "");
        Map<String, Object> covers = new LinkedHashMap<>();
        covers.put("type_1x1", "");
        covers.put("type_16x9", "");
        covers.put("type_4x5", "");
        live.put("cover_images", covers);
        live.put("user_id", userId);
        live.put("start_ts", startTs);
        live.put("end_ts", startTs + 7200);
        live.put("created_at", now());
        live.put("did_open", onAir);
        live.put("ok_to_open", true);
        live.put("open_ts", onAir ? now() : 0L);
        live.put("status", onAir ? 2 : 0);
        live.put("sub_type", 0);
        live.put("vendor", "letv");
        live.put("view_count", 0);
        live.put("subscribe_count", 0);
        live.put("comment_count", 0);
        live.put("canonical_url", "https://vidfeed.example/live/" + id);
        live.put("balance", 0);
        live.put("websocket_url", server.rooms.url(id));
        Map<String, Object> letv = new LinkedHashMap<>();
        letv.put("activity_id", "A" + id);
        live.put("letv", letv);
        Map<String, Object> ucloud = new LinkedHashMap<>();
        ucloud.put("rtmp_play_url", server.baseUrl() + "/rtmp/stream/" + id);
        ucloud.put("hls_play_url", server.baseUrl() + "/rtmp/stream/" + id);
        ucloud.put("rtmp_push_url", server.baseUrl().replace("http://", "rtmp://") + "/push/S" + id + "?live=" + id);
        live.put("ucloud", ucloud);
        live.put("video", newVideo(userId, 0, title + " (replay)"));
        lives.put(id, live);
        addFeed(userId, onAir ? 8 : 5, id, live);
        return live;
    }

    void addFeed(long userId, int type, long referenceId, Map<String, Object> target) {
        Map<String, Object> feed = new ConcurrentHashMap<>();
        feed.put("id", server.nextId());
        feed.put("feed_type", type);
        feed.put("user_id", userId);
        feed.put("reference_id", referenceId);
        feed.put("target", target);
        feed.put("created_at", now());
        feed.put("message", "");
        feeds.add(0, feed);
    }

    /** A few items of each kind, for the start command and the tests to list. */
    void seed() {
        String[] names = {"Lin", "Mei", "Jun", "Hua", "Tao"};
        long[] users = new long[names.length];
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> user = server.accounts.addUser("1381111000" + (i + 1), "secret1", names[i]);
            user.put("coins", 500 - i * 90);
            user.put("spent", 100 + i * 70);
            user.put("score", (i * 37) % 150);
            users[i] = id(user, "id");
        }
        addCategory(1, "Music");
        addCategory(2, "Sports");
        addCategory(3, "Comedy");
        addCategory(72057594037927937L, "Travel");
        addCategory(72057594037927938L, "Food");
        String[] titles = {"Street dance in the rain", "Morning run by the river", "The cat and the laser",
                "Night market noodles", "Drum solo", "Mountain sunrise", "Penalty kicks", "Dumplings at home"};
        long[] categoryOf = {1, 2, 3, 72057594037927938L, 1, 72057594037927937L, 2, 72057594037927938L};
        List<Long> made = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            Map<String, Object> video = addVideo(users[i % users.length], categoryOf[i], titles[i]);
            video.put("view_count", 10 * (i + 1));
            if (i % 3 == 0) {
                video.put("editor_pick_add_date", "2026-12-0" + (i / 3 + 1));
            }
            made.add(id(video, "video_id"));
        }
        Map<String, Object> dance = addEvent("Dance challenge", now() - 86400, now() + 6 * 86400);
        videos.get(made.get(0)).put("event_id", dance.get("id"));
        videos.get(made.get(4)).put("event_id", dance.get("id"));
        addEvent("Food photo week", now() - 20 * 86400, now() - 13 * 86400);
        Map<String, Object> playlist = new ConcurrentHashMap<>();
        playlist.put("id", server.nextId());
        playlist.put("display_name", "Best of music");
        playlist.put("description", "Songs and beats from our users.");
        playlist.put("cover", "");
        playlist.put("cover_vertical", "");
        playlist.put("playlist_cover", "");
        List<Map<String, Object>> actors = new ArrayList<>();
        Map<String, Object> actor = new LinkedHashMap<>();
        actor.put("id", users[0]);
        actor.put("avatar", "");
        actor.put("username", names[0]);
        actor.put("role_name", "Dancer");
        actor.put("description", "Dances in any weather.");
        actors.add(actor);
        playlist.put("actors", actors);
        playlists.put(id(playlist, "id"), playlist);
        playlistVideos.put(id(playlist, "id"), new ArrayList<>(java.util.Arrays.asList(made.get(0), made.get(4))));
        Map<String, Object> tag = new LinkedHashMap<>();
        tag.put("id", server.nextId());
        tag.put("display_name", "Dance");
        tag.put("icon", "");
        tag.put("cover", "");
        tag.put("description", "Moves worth sharing.");
        tags.put(id(tag, "id"), tag);
        tagVideos.put(id(tag, "id"), new ArrayList<>(java.util.Arrays.asList(made.get(0), made.get(4))));
        tagUsers.put(id(tag, "id"), new ArrayList<>(java.util.Arrays.asList(users[0], users[4])));
        addLive(users[1], "Cooking live", now() + 3600, false);
        addLive(users[2], "Late night jam", now() - 600, true);
        String[] types = {"event", "playlist", "video"};
        Object[] targets = {dance, playlist, videos.get(made.get(1))};
        long[] references = {id(dance, "id"), id(playlist, "id"), made.get(1)};
        for (int i = 0; i < types.length; i++) {
            Map<String, Object> slider = new LinkedHashMap<>();
            slider.put("cover_slider", "");
            slider.put("reference_id", references[i]);
            slider.put("slider_type", types[i]);
            slider.put("target_obj", targets[i]);
            sliders.add(slider);
        }
    }

    // ----- views: what a caller sees

    Map<String, Object> user(long id, Long viewer) {
        Map<String, Object> user = new LinkedHashMap<>(server.users.get(id));
        user.put("count_following", set(follows, id).size());
        // Counts followers by scanning every user's follow set, since follows stores only the
        // outgoing direction.
        int followers = 0;
        for (Set<Long> followed : follows.values()) {
            followers += followed.contains(id) ? 1 : 0;
        }
        user.put("count_follower", followers);
        user.put("has_followed", viewer != null && set(follows, viewer).contains(id));
        for (Map<String, Object> live : lives.values()) {
            if (id(live, "user_id") == id && number(live, "status") == 2) {
                user.put("onair_live_id", live.get("id"));
            }
        }
        return user;
    }

    Map<String, Object> video(Map<String, Object> stored, Long viewer) {
        Map<String, Object> video = new LinkedHashMap<>(stored);
        long id = id(stored, "video_id");
        video.put("user", user(id(stored, "user_id"), viewer));
        video.put("category", categories.get(id(stored, "category_id")));
        video.put("has_liked", viewer != null && set(likes, viewer).contains(id));
        if (stored.containsKey("event_id")) {
            video.put("event", events.get(id(stored, "event_id")));
        }
        return video;
    }

    List<Map<String, Object>> videos(List<Map<String, Object>> stored, Long viewer) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> video : stored) {
            list.add(video(video, viewer));
        }
        return list;
    }

    List<Map<String, Object>> newestVideos() {
        List<Map<String, Object>> list = new ArrayList<>(videos.values());
        Collections.sort(list, (a, b) -> Long.compare(id(b, "video_id"), id(a, "video_id")));
        return list;
    }

    Map<String, Object> live(Map<String, Object> stored, Long viewer) {
        Map<String, Object> live = new LinkedHashMap<>(stored);
        live.put("user", user(id(stored, "user_id"), viewer));
        live.put("has_subscribed", viewer != null && set(subscriptions, viewer).contains(id(stored, "id")));
        return live;
    }

    Map<String, Object> playlist(Map<String, Object> stored, Long viewer) {
        Map<String, Object> playlist = new LinkedHashMap<>(stored);
        List<Long> ids = playlistVideos.get(id(stored, "id"));
        playlist.put("video_count", ids.size());
        if (!ids.isEmpty()) {
            playlist.put("last_video", video(videos.get(ids.get(ids.size() - 1)), viewer));
        }
        return playlist;
    }

    Map<String, Object> feed(Map<String, Object> stored, Long viewer) {
        Map<String, Object> feed = new LinkedHashMap<>(stored);
        feed.remove("target");
        // Feed types 5 and 8 (upcoming and on-air lives, from addLive) point at a live. Types 1
        // (published) and 2 (liked) point at a video.
        Map<String, Object> target = stored.get("target") instanceof Map ? cast(stored.get("target")) : null;
        feed.put("user", user(id(stored, "user_id"), viewer));
        int type = ((Number) stored.get("feed_type")).intValue();
        feed.put("target_obj", type == 5 || type == 8 ? live(target, viewer) : video(target, viewer));
        return feed;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object value) {
        return (Map<String, Object>) value;
    }

    // ----- routes

    void register() {
        server.route("/v1/video/home_page", r -> {
            List<Map<String, Object>> lists = new ArrayList<>();
            Map<String, Object> eventList = new LinkedHashMap<>();
            Map<String, Object> eventCategory = new LinkedHashMap<>();
            eventCategory.put("category_id", -1);
            eventCategory.put("display_name", "Events");
            eventList.put("category", eventCategory);
            List<Map<String, Object>> running = new ArrayList<>(events.values());
            Collections.sort(running, (a, b) -> Long.compare(id(b, "start_ts"), id(a, "start_ts")));
            int limit = r.params.containsKey("page_limit") ? Integer.parseInt(r.params.get("page_limit")) : 4;
            eventList.put("events", running.subList(0, Math.min(limit, running.size())));
            lists.add(eventList);
            for (Map<String, Object> category : categories.values()) {
                Map<String, Object> list = new LinkedHashMap<>();
                list.put("category", category);
                list.put("events", new ArrayList<>());
                lists.add(list);
            }
            return lists;
        });
        server.route("/v1/user/celebrity", r -> {
            Map<String, Object> result = new LinkedHashMap<>();
            for (String type : r.get("list_type").split(",")) {
                String field = "generous".equals(type) ? "spent" : "live_host".equals(type) ? "score" : "coins";
                List<Map<String, Object>> ranked = new ArrayList<>();
                for (long id : server.users.keySet()) {
                    ranked.add(user(id, r.userId));
                }
                Collections.sort(ranked, (a, b) -> Long.compare(number(b, field), number(a, field)));
                Map<String, Object> list = page(r, ranked, "users");
                list.put("title", type);
                long myRank = -1;
                // my_rank_int is the caller's zero-based place in the whole ranking, not just in
                // the page. It stays -1 with no signed-in caller.
                for (int i = 0; r.userId != null && i < ranked.size(); i++) {
                    if (id(ranked.get(i), "id") == r.userId) {
                        myRank = i;
                    }
                }
                list.put("my_rank_int", myRank);
                result.put(type, list);
            }
            return result;
        });
        server.route("/v1/home/recommend", r -> {
            Map<String, Object> result = new LinkedHashMap<>();
            int sliderLimit = Integer.parseInt(r.get("slider_limit"));
            List<Map<String, Object>> shownSliders = new ArrayList<>();
            for (Map<String, Object> slider : sliders.subList(0, Math.min(sliderLimit, sliders.size()))) {
                Map<String, Object> shown = new LinkedHashMap<>(slider);
                if ("video".equals(slider.get("slider_type"))) {
                    shown.put("target_obj", video(cast(slider.get("target_obj")), r.userId));
                }
                shownSliders.add(shown);
            }
            result.put("sliders", shownSliders);
            List<Map<String, Object>> lists = new ArrayList<>();
            for (Map<String, Object> playlist : playlists.values()) {
                if (lists.size() < Integer.parseInt(r.get("playlist_limit"))) {
                    lists.add(playlist(playlist, r.userId));
                }
            }
            result.put("playlists", lists);
            List<Map<String, Object>> newest = videos(newestVideos(), r.userId);
            result.put("videos", newest.subList(0, Math.min(Integer.parseInt(r.get("recommend_limit")), newest.size())));
            return result;
        });
        server.route("/v1/video/list_by_category", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> video : newestVideos()) {
                if (id(video, "category_id") == r.getLong("category_id")) {
                    list.add(video);
                }
            }
            return page(r, videos(list, r.userId), "videos");
        });
        server.route("/v1/video/recommend", r -> {
            List<Map<String, Object>> picks = new ArrayList<>();
            for (Map<String, Object> video : newestVideos()) {
                if (video.containsKey("editor_pick_add_date")) {
                    picks.add(video);
                }
            }
            return page(r, videos(picks, r.userId), "videos");
        });
        server.route("/v1/video/list_by_tag", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (long id : tagVideos.get(r.getLong("tag_id"))) {
                list.add(videos.get(id));
            }
            return page(r, videos(list, r.userId), "videos");
        });
        server.route("/v1/tag/list_user", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (long id : tagUsers.get(r.getLong("tag_id"))) {
                list.add(user(id, r.userId));
            }
            return page(r, list, "users");
        });
        server.route("/v1/search", r -> {
            String query = r.get("query").toLowerCase();
            List<Map<String, Object>> users = new ArrayList<>();
            for (long id : server.users.keySet()) {
                if (String.valueOf(server.users.get(id).get("display_name")).toLowerCase().contains(query)) {
                    users.add(user(id, r.userId));
                }
            }
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> video : newestVideos()) {
                if (String.valueOf(video.get("title")).toLowerCase().contains(query)) {
                    found.add(video);
                }
            }
            Map<String, Object> userPage = page(r, users, "users");
            Map<String, Object> videoPage = page(r, videos(found, r.userId), "videos");
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("users", userPage.get("users"));
            result.put("user_has_more", userPage.get("has_more"));
            result.put("user_total", users.size());
            result.put("videos", videoPage.get("videos"));
            result.put("videoh_has_more", videoPage.get("has_more"));
            result.put("video_total", found.size());
            return result;
        });
        server.route("/v1/playlist/list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> playlist : playlists.values()) {
                list.add(playlist(playlist, r.userId));
            }
            return page(r, list, "playlists");
        });
        server.route("/v1/playlist/view", r -> {
            Map<String, Object> playlist = playlists.get(r.getLong("playlist_id"));
            if (playlist == null) {
                throw new StandInServer.ApiError(404, "no such playlist");
            }
            return playlist(playlist, r.userId);
        });
        server.route("/v1/playlist/video/list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (long id : playlistVideos.get(r.getLong("playlist_id"))) {
                list.add(videos.get(id));
            }
            return page(r, videos(list, r.userId), "videos");
        });
        server.route("/v1/live2/list", r -> {
            boolean onAir = "onair".equals(r.get("list_type"));
            boolean closedToo = "1".equals(r.params.get("including_closed"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> live : lives.values()) {
                int status = ((Number) live.get("status")).intValue();
                if (onAir ? status == 2 || (closedToo && status == 5) : status == 0) {
                    list.add(live(live, r.userId));
                }
            }
            // Lists lives by start_ts with the earliest first, unlike the video lists, which put
            // the largest video_id first.
            Collections.sort(list, (a, b) -> Long.compare(id(a, "start_ts"), id(b, "start_ts")));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put(onAir ? "onair" : "upcoming", page(r, list, "lives"));
            return result;
        });
        for (String prefix : new String[]{"/v1/live/", "/v1/live2/"}) {
            server.route(prefix + "subscribe", r -> subscribe(r, true));
            server.route(prefix + "unsubscribe", r -> subscribe(r, false));
        }
        server.route("/v1/live/delete", r -> {
            Map<String, Object> live = lives.get(r.getLong("live_id"));
            if (live == null || id(live, "user_id") != r.requireUser()) {
                throw new StandInServer.ApiError(403, "only the host deletes a live");
            }
            lives.remove(id(live, "id"));
            return new LinkedHashMap<>();
        });
        server.route("/v1/user/feed_stream", r -> {
            long me = r.requireUser();
            Set<Long> shown = set(follows, me);
            List<Map<String, Object>> list = new ArrayList<>();
            // Iterating a synchronizedList needs the list's own lock, because addFeed may insert
            // at the front from another request.
            synchronized (feeds) {
                for (Map<String, Object> feed : feeds) {
                    long author = id(feed, "user_id");
                    if (author == me || shown.contains(author)) {
                        list.add(feed(feed, me));
                    }
                }
            }
            return page(r, list, "feeds");
        });
        server.route("/v1/user/feed_delete", r -> {
            long me = r.requireUser();
            synchronized (feeds) {
                for (Map<String, Object> feed : feeds) {
                    if (id(feed, "id") == r.getLong("feed_id")) {
                        if (id(feed, "user_id") != me) {
                            throw new StandInServer.ApiError(403, "not your feed");
                        }
                        // Returns right after the removal, so the loop never steps its iterator
                        // over the changed list.
                        feeds.remove(feed);
                        return new LinkedHashMap<>();
                    }
                }
            }
            throw new StandInServer.ApiError(404, "no such feed");
        });
        server.route("/v1/video/like", r -> like(r, true));
        server.route("/v1/video/unlike", r -> like(r, false));
        server.route("/v1/user/follow", r -> follow(r, true));
        server.route("/v1/user/unfollow", r -> follow(r, false));
        server.route("/v1/user/profile", r -> {
            long id = r.params.containsKey("user_id") ? r.getLong("user_id") : r.requireUser();
            if (!server.users.containsKey(id)) {
                throw new StandInServer.ApiError(404, "no such user");
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("user", user(id, r.userId));
            return result;
        });
        server.route("/v1/user/checkin", r -> {
            long me = r.requireUser();
            // Days are whole UTC days since the epoch.
            long today = System.currentTimeMillis() / 86400000L;
            long[] last = checkins.get(me);
            if (last != null && last[0] == today) {
                throw new StandInServer.ApiError(409, "already checked in today");
            }
            // A check-in on the day after the last one extends the streak, and any gap resets it
            // to 1. For example, a streak of 3 yesterday becomes 4 and adds min(4, 7) * 5 = 20
            // points. From the seventh day on, each check-in adds 35.
            long continuous = last != null && last[0] == today - 1 ? last[1] + 1 : 1;
            checkins.put(me, new long[] {today, continuous});
            int added = (int) Math.min(continuous, 7) * 5;
            Map<String, Object> user = server.users.get(me);
            int total = (user.get("points") == null ? 0 : ((Number) user.get("points")).intValue()) + added;
            user.put("points", total);
            Map<String, Object> point = new LinkedHashMap<>();
            point.put("total", total);
            point.put("added", added);
            point.put("continuous", continuous);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("point", point);
            return result;
        });
    }

    private Object subscribe(StandInServer.Request r, boolean on) {
        Map<String, Object> live = lives.get(r.getLong("live_id"));
        if (live == null) {
            throw new StandInServer.ApiError(404, "no such live");
        }
        Set<Long> mine = set(subscriptions, r.requireUser());
        // The count changes only when the set really changed, so a repeated subscribe or
        // unsubscribe leaves subscribe_count as it is.
        if (on ? mine.add(id(live, "id")) : mine.remove(id(live, "id"))) {
            live.put("subscribe_count", ((Number) live.get("subscribe_count")).intValue() + (on ? 1 : -1));
        }
        return live(live, r.userId);
    }

    private Object like(StandInServer.Request r, boolean on) {
        Map<String, Object> video = videos.get(r.getLong("video_id"));
        if (video == null) {
            throw new StandInServer.ApiError(404, "no such video");
        }
        long me = r.requireUser();
        // As with subscriptions, like_count moves only on a real change. A like feed entry is
        // added only for a first like, not for a repeated one.
        if (on ? set(likes, me).add(id(video, "video_id")) : set(likes, me).remove(id(video, "video_id"))) {
            video.put("like_count", ((Number) video.get("like_count")).intValue() + (on ? 1 : -1));
            if (on) {
                addFeed(me, 2, id(video, "video_id"), video);
            }
        }
        Map<String, Object> like = new LinkedHashMap<>();
        like.put("video_id", video.get("video_id"));
        like.put("like_count", video.get("like_count"));
        like.put("has_liked", on);
        return like;
    }

    private Object follow(StandInServer.Request r, boolean on) {
        long me = r.requireUser();
        long other = r.getLong("user_id");
        if (!server.users.containsKey(other) || other == me) {
            throw new StandInServer.ApiError(400, "cannot follow this user");
        }
        if (on) {
            set(follows, me).add(other);
        } else {
            set(follows, me).remove(other);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("user", user(other, me));
        return result;
    }
}
