/*
 * Part of the stand-in server: the video cloud that the player SDK's dispatcher workers call.
 *   /gpc.php      vu (a video's video_unique), ts -> {code, data: {video_info, user_info}}: the
 *                 video's name, length and two definitions (low, high; high by default), each
 *                 with the base64 address of its stream. A timestamp more than 5 minutes off is
 *                 answered with code 10071 and the server's time, as the SDK expects.
 *   /vod/{vu}     the stream itself: 100 bytes per second of video (the media player stand-in
 *                 counts 10 ms per byte). A broken stream answers 404.
 * Lives, by activity id A<live id> and live id L<live id>:
 *   /rtmp/getActivityInfoForPlayer  activityId -> the activity and its one live (in use while on
 *                 air, status 3 once closed); an unknown activity gets errCode 404
 *   /rtmp/getPlayerConfigeration    activityId -> watermark, logo and loading picture (all off)
 *   /rtmp/getLiveStreams  liveId -> title, times and one stream (state 1 on air, 0 before, 2 after);
 *                 abTimeShift 1 for a live whose time shift is on
 *   /rtmp/getActivityLiveStatus  activityId, liveId -> {status}: 0 before, 1 on air, 3 after
 *   /rtmp/dispatch/{id}   the node list for a stream, whose first node is /rtmp/stream/{id} (with
 *                 the request's timeshift, seconds back from now)
 *   /rtmp/stream/{id}     the live stream: sent without a length while the live is on air; shifted
 *                 back only when the live's time shift is on
 * Ads and the SDK's configuration:
 *   user_info.ark in /gpc.php is the account's ad slot, on while the ad server has ads;
 *   /ads?arkId= -> {"ads":[{url, duration, click}]}; /m3u8api/ (POST ahl: the ad URLs joined by |,
 *   vl) -> {ahs: 1 or 0 per ad that can be joined, muri: the joined ads' stream};
 *   /ad/media/{id}, /ad/play/{seconds}: the ads' streams (100 bytes a second)
 *   a watermark, when set, goes out in user_info (is_use_watermark, pw_url1, pw_position1)
 *   /mobile/config/0329/vc.txt -> the SDK's configuration (no newer JS bridge here: {})
 * The recorder's cloud, for the account CLOUD_USER with CLOUD_SECRET (the keys the app ships):
 *   /live/openapi   method letv.cloudlive.activity.getPushToken, activityId, signed with the
 *                   account's secret (MD5 of the sorted keys and values, then the secret) -> token
 *   /live/machineInfo, /live/machineState  activityId (and the token for the first) -> the
 *                   activity's one machine {machine, status (0 free, 1 closed), streamId, pushUrl}
 *   /live/onlineCount  streamId -> {count}: the viewers in the live's room
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class Cloud {
    static final int SECONDS = 15;
    static final String CLOUD_USER = "YOUR_LETV_USER_ID";
    static final String CLOUD_SECRET = "YOUR_LETV_SECRET_KEY";
    final Map<String, String> pushTokens = new ConcurrentHashMap<>();
    final java.util.List<Map<String, Object>> ads = new java.util.concurrent.CopyOnWriteArrayList<>();
    volatile String watermarkUrl;
    volatile String watermarkPosition;
    final StandInServer server;
    final Content content;
    final Set<String> brokenStreams = ConcurrentHashMap.newKeySet();
    final Set<Long> timeShifted = ConcurrentHashMap.newKeySet();
    /** Each live's shift (seconds back) in its latest stream request. */
    final Map<Long, Long> streamShifts = new ConcurrentHashMap<>();

    Cloud(StandInServer server, Content content) {
        this.server = server;
        this.content = content;
    }

    /** A listed video, or a live's own video before its replay fills it. */
    Map<String, Object> byUnique(String vu) {
        List<Map<String, Object>> known = new ArrayList<>(content.videos.values());
        for (Map<String, Object> live : content.lives.values()) {
            known.add(Content.cast(live.get("video")));
        }
        for (Map<String, Object> video : known) {
            if (vu.equals(video.get("video_unique"))) {
                return video;
            }
        }
        return null;
    }

    void register() {
        server.raw("/gpc.php", r -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            long ts = Long.parseLong(r.get("ts"));
            if (Math.abs(ts - Content.now()) > 300) {
                answer.put("code", 10071);
                answer.put("message", "timestamp out of range");
                answer.put("timestamp", String.valueOf(Content.now()));
                return answer;
            }
            Map<String, Object> video = byUnique(r.get("vu"));
            if (video == null) {
                answer.put("code", 10001);
                answer.put("message", "no such video");
                return answer;
            }
            String vu = (String) video.get("video_unique");
            Map<String, Object> media = new LinkedHashMap<>();
            media.put("low", definition(vu, "low", "SD"));
            media.put("high", definition(vu, "high", "HD"));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("video_id", video.get("video_id"));
            info.put("user_id", video.get("user_id"));
            info.put("video_duration", String.valueOf(SECONDS));
            info.put("video_name", video.get("title"));
            info.put("isdownload", 0);
            info.put("pa", "0");
            info.put("default_play", "high");
            info.put("media", media);
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("ark", ads.isEmpty() ? "0" : "ark1");
            if (watermarkUrl != null) {
                user.put("is_use_watermark", true);
                user.put("pw_url1", watermarkUrl);
                user.put("pw_position1", watermarkPosition);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("video_info", info);
            data.put("user_info", user);
            answer.put("code", 0);
            answer.put("data", data);
            return answer;
        });
        server.rawPrefix("/vod/", r -> {
            String vu = r.path.substring("/vod/".length());
            if (byUnique(vu) == null || brokenStreams.contains(vu)) {
                throw new StandInServer.ApiError(404, "no stream");
            }
            return new byte[SECONDS * 100];
        });
        registerLives();
        registerAds();
    }

    private void registerAds() {
        server.raw("/ads", r -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("ads", "ark1".equals(r.get("arkId")) ? ads : java.util.Collections.emptyList());
            return answer;
        });
        server.raw("/m3u8api/", r -> {
            StringBuilder joined = new StringBuilder();
            int seconds = 0;
            for (String adUrl : r.get("ahl").split("\\|")) {
                Map<String, Object> ad = null;
                for (Map<String, Object> candidate : ads) {
                    ad = adUrl.startsWith((String) candidate.get("url")) ? candidate : ad;
                }
                joined.append(joined.length() == 0 ? "" : ",").append(ad == null ? 0 : 1);
                seconds += ad == null ? 0 : ((Number) ad.get("duration")).intValue();
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("ahs", joined.toString());
            answer.put("muri", server.baseUrl() + "/ad/play/" + seconds);
            return answer;
        });
        server.rawPrefix("/ad/media/", r -> new byte[100]);
        server.rawPrefix("/ad/play/", r -> new byte[Integer.parseInt(r.path.substring("/ad/play/".length())) * 100]);
        server.raw("/mobile/config/0329/vc.txt", r -> new LinkedHashMap<String, Object>());
    }

    /** Puts an ad of the given seconds on the ad server; it opens click when clicked. */
    void addAd(int seconds, String click) {
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("url", server.baseUrl() + "/ad/media/" + server.nextId());
        ad.put("duration", seconds);
        ad.put("click", click);
        ads.add(ad);
    }

    private Map<String, Object> liveOf(String prefixedId) {
        try {
            return content.lives.get(Long.parseLong(prefixedId.substring(1)));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A live's status as the cloud gives it: 0 before, 1 on air (2 here), 3 after (5 here). */
    private static int activityStatus(Map<String, Object> live) {
        long status = Content.number(live, "status");
        return status == 5 ? 3 : status == 2 ? 1 : 0;
    }

    private void registerLives() {
        server.raw("/rtmp/getActivityInfoForPlayer", r -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            Map<String, Object> live = liveOf(r.get("activityId"));
            if (live == null) {
                answer.put("errCode", "404");
                answer.put("errMsg", "no such activity");
                return answer;
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("liveId", "L" + live.get("id"));
            info.put("isOnUse", Content.number(live, "status") == 2 ? 1 : 0);
            info.put("status", activityStatus(live));
            answer.put("activityId", r.get("activityId"));
            answer.put("activityName", live.get("title"));
            answer.put("liveNum", 1);
            answer.put("lives", java.util.Collections.singletonList(info));
            answer.put("ark", "0");
            return answer;
        });
        server.raw("/rtmp/getPlayerConfigeration", r -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("watermarkStatus", "0");
            answer.put("logoStatus", "0");
            answer.put("loadingPicStatus", "0");
            return answer;
        });
        server.raw("/rtmp/getLiveStreams", r -> {
            Map<String, Object> live = liveOf(r.get("liveId"));
            if (live == null) {
                throw new StandInServer.ApiError(404, "no such live");
            }
            long status = Content.number(live, "status");
            Map<String, Object> stream = new LinkedHashMap<>();
            stream.put("streamId", "S" + live.get("id"));
            stream.put("streamUrl", server.baseUrl() + "/rtmp/dispatch/" + live.get("id") + "?stream=S" + live.get("id"));
            stream.put("rateType", "720p");
            stream.put("rateName", "HD");
            stream.put("streamState", status == 2 ? 1 : status == 5 ? 2 : 0);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("title", live.get("title"));
            answer.put("abTimeShift", timeShifted.contains(Content.number(live, "id")) ? 1 : 0);
            answer.put("liveBeginTime", String.valueOf(Content.number(live, "open_ts") * 1000));
            answer.put("timestamp", System.currentTimeMillis());
            answer.put("streams", java.util.Collections.singletonList(stream));
            return answer;
        });
        server.raw("/rtmp/getActivityLiveStatus", r -> {
            Map<String, Object> live = liveOf(r.get("activityId"));
            Map<String, Object> answer = new LinkedHashMap<>();
            if (live == null) {
                answer.put("errCode", "404");
                return answer;
            }
            answer.put("status", activityStatus(live));
            return answer;
        });
        server.rawPrefix("/rtmp/dispatch/", r -> {
            String id = r.path.substring("/rtmp/dispatch/".length());
            Map<String, Object> node = new LinkedHashMap<>();
            node.put("location", server.baseUrl() + "/rtmp/stream/" + id + "?stream=" + r.params.get("stream")
                    + (r.params.containsKey("timeshift") ? "&timeshift=" + r.params.get("timeshift") : ""));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("errCode", "0");
            answer.put("curtime", Content.now());
            answer.put("nodelist", java.util.Collections.singletonList(node));
            return answer;
        });
        server.raw("/live/openapi", r -> {
            StringBuilder plain = new StringBuilder();
            for (Map.Entry<String, String> param : new java.util.TreeMap<>(r.params).entrySet()) {
                plain.append("sign".equals(param.getKey()) ? "" : param.getKey() + param.getValue());
            }
            String sign = StandInServer.md5(plain + CLOUD_SECRET);
            if (!CLOUD_USER.equals(r.params.get("userid")) || !sign.equals(r.params.get("sign"))) {
                throw new StandInServer.ApiError(403, "bad signature");
            }
            if (!"letv.cloudlive.activity.getPushToken".equals(r.get("method")) || liveOf(r.get("activityId")) == null) {
                throw new StandInServer.ApiError(404, "no such activity");
            }
            String token = java.util.UUID.randomUUID().toString();
            pushTokens.put(token, r.get("activityId"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("token", token);
            return answer;
        });
        server.raw("/live/machineInfo", r -> {
            if (!r.get("activityId").equals(pushTokens.get(r.get("token")))) {
                throw new StandInServer.ApiError(403, "bad token");
            }
            return machines(r.get("activityId"));
        });
        server.raw("/live/machineState", r -> machines(r.get("activityId")));
        server.raw("/live/onlineCount", r -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("count", server.lives.viewers.getOrDefault(Long.parseLong(r.get("streamId").substring(1)),
                    java.util.Collections.emptySet()).size());
            return answer;
        });
        server.rawPrefix("/rtmp/stream/", r -> {
            Map<String, Object> live = liveOf("L" + r.path.substring("/rtmp/stream/".length()));
            if (live == null || Content.number(live, "status") != 2) {
                throw new StandInServer.ApiError(404, "not on air");
            }
            long id = Content.number(live, "id");
            long shift = r.params.containsKey("timeshift") ? Long.parseLong(r.params.get("timeshift")) : 0;
            if (shift != 0 && !timeShifted.contains(id)) {
                throw new StandInServer.ApiError(404, "no time shift");
            }
            streamShifts.put(id, shift);
            return new StandInServer.LiveStream(new byte[100]);
        });
    }

    private Map<String, Object> machines(String activityId) {
        Map<String, Object> live = liveOf(activityId);
        if (live == null) {
            throw new StandInServer.ApiError(404, "no such activity");
        }
        Map<String, Object> machine = new LinkedHashMap<>();
        machine.put("machine", "1");
        machine.put("status", Content.number(live, "status") == 5 ? 1 : 0);
        machine.put("streamId", "S" + live.get("id"));
        machine.put("pushUrl", server.baseUrl().replace("http://", "rtmp://") + "/push/S" + live.get("id"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("lives", java.util.Collections.singletonList(machine));
        return answer;
    }

    private Map<String, Object> definition(String vu, String vtype, String name) {
        Map<String, Object> playUrl = new LinkedHashMap<>();
        playUrl.put("vtype", vtype);
        String address = server.baseUrl() + "/vod/" + vu + "?vtype=" + vtype;
        playUrl.put("main_url", Base64.getEncoder().encodeToString(address.getBytes(StandardCharsets.UTF_8)));
        playUrl.put("storePath", "/" + vu + "_" + vtype + ".mp4");
        Map<String, Object> definition = new LinkedHashMap<>();
        definition.put("definition", name);
        definition.put("play_url", playUrl);
        return definition;
    }
}
