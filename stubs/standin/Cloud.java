/*
 * Part of the stand-in server: the video cloud that the player SDK's dispatcher workers call.
 *   /gpc.php      vu (a video's video_unique), ts -> {code, data: {video_info, user_info}}: the
 *                 video's name, length and two definitions (low, high; high by default), each
 *                 with the base64 address of its stream. A timestamp more than 5 minutes off is
 *                 answered with code 10071 and the server's time, as the SDK expects.
 *   /vod/{vu}     the stream itself: 100 bytes per second of video (the media player stand-in
 *                 counts 10 ms per byte). A broken stream answers 404.
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class Cloud {
    static final int SECONDS = 15;
    final StandInServer server;
    final Content content;
    final Set<String> brokenStreams = ConcurrentHashMap.newKeySet();

    Cloud(StandInServer server, Content content) {
        this.server = server;
        this.content = content;
    }

    Map<String, Object> byUnique(String vu) {
        for (Map<String, Object> video : content.videos.values()) {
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
            user.put("ark", "0");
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
