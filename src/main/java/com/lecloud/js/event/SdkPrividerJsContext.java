/*
 * Collects per-playback state through setters and turns it into the JSON strings that the JS event
 * layer asks for through JsEventSettingCallback: user settings, device and system settings, and
 * video settings. reset() puts every string field back to "" and fullscreen back to true. The
 * video settings choose between on-demand ids and live ids by isVodMode. Position, percent and
 * video size come from an optional CurrentVideoCallback, and volume comes from the system
 * AudioManager. logRequest takes a report address from a message and hands it to the shared
 * LeHttpJobManager as a fire-and-forget job.
 */
package com.lecloud.js.event;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.lecloud.http.LeHttpJob;
import com.lecloud.http.LeHttpJobManager;
import com.lecloud.js.event.callback.CurrentVideoCallback;
import com.lecloud.js.webview.JsEventSettingCallback;
import com.lecloud.leutils.DataUtils;
import com.lecloud.leutils.LeLog;
import com.lecloud.leutils.NetworkUtils;
import com.lecloud.leutils.ScreenResolution;
import com.lecloud.leutils.SystemUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkPrividerJsContext implements JsEventSettingCallback {
    private String userId;
    private String pid;
    private String activityId;
    private String liveid;
    private String vid;
    private String sid;
    private String title;
    private String defaultDefinition;
    private String cid;
    private String duration;
    private String definition;
    private String url;
    private boolean fullscreen;
    /**
     * Optional source of live playback values; while it is null, getVideoSetting writes 0 for
     * percent, time, videoWidth and videoHeight.
     */
    private CurrentVideoCallback currentCallback;
    private Context context;
    private AudioManager mAudioManager;
    private String jsUUID;
    /**
     * 错误码
     */
    private String errorCode;
    /**
     * 错误描述
     */
    private String errorMsg;
    /**
     * 是否是点播模式
     */
    private boolean isVodMode;
    /**
     * 业务线
     */
    private String businessline;

    public SdkPrividerJsContext(Context context) {
        this.context = context;
        // The audio manager is taken once from the constructor's context, so a later setContext
        // changes the context used by getSystemSetting but not the one used for volume.
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setCurrentVideoCallback(CurrentVideoCallback callback) {
        this.currentCallback = callback;
    }

    /**
     * Until reset() runs, every string field is null, and org.json's put with a null value leaves
     * the key out. After reset() each key is present with "". Because reset() sets fullscreen to
     * true, a fresh instance reports false but a reset one reports true.
     */
    public void reset() {
        isVodMode = false;
        userId = "";
        activityId = "";
        pid = "";
        definition = "";
        url = "";
        fullscreen = true;
        liveid = "";
        sid = "";
        vid = "";
        title = "";
        cid = "";
        defaultDefinition = "";
        duration = "";
        jsUUID = "";
        errorCode = "";
        errorMsg = "";
        businessline = "";
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public String getLiveid() {
        return liveid;
    }

    public void setLiveid(String liveid) {
        this.liveid = liveid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * Returns the same sid value that getVideoSetting sends as "sid" in live mode.
     */
    public String getStreamId() {
        return sid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setDefaultDefinition(String defaultDefinition) {
        this.defaultDefinition = defaultDefinition;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getJsUUID() {
        return jsUUID;
    }

    public void setJsUUID(String jsUUID) {
        this.jsUUID = jsUUID;
    }

    public boolean isVodMode() {
        return isVodMode;
    }

    public void setVodMode(boolean isVodMode) {
        this.isVodMode = isVodMode;
    }

    public void setBusinessline(String businessline) {
        this.businessline = businessline;
    }

    public String getBusinessline() {
        return businessline;
    }

    @Override
    public String getUserSetting() {
        JSONObject json = new JSONObject();

        // userId is left out when it is null or "", so the result is then just "{}".
        if (!TextUtils.isEmpty(userId)) {
            try {
                json.put("userId", userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        return json.toString();
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    @Override
    public String getSystemSetting() {
        JSONObject json = new JSONObject();
        try {
            // The pair holds width first and height second, which is why the two puts read second
            // for "height" and first for "width".
            Pair<Integer, Integer> pair = ScreenResolution.getResolution(context);
            json.put("height", pair.second);
            json.put("width", pair.first);
            json.put("deviceId", DataUtils.generateDeviceId(context));
            json.put("lo", "-");
            json.put("la", "-");
            json.put("xh", DataUtils.getDeviceName());
            json.put("bd", DataUtils.getBrandName());
            json.put("osv", DataUtils.getOSVersionName());
            json.put("os", "android");
            json.put("package", context.getPackageName());
            // Any double quotes are stripped from the SSID before it goes into the JSON.
            json.put("ssid", DataUtils.getSSID(context).replaceAll("\"", ""));//此处不检查权限
            json.put("nt", NetworkUtils.getNetType(context));
            json.put("cs", SystemUtils.getCPUClock());
            json.put("appv", "4.0");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public String getVideoSetting() {
        JSONObject json = new JSONObject();
        try {
            // On-demand mode sends pid, vid and cid; live mode sends liveid and sid instead, never
            // both sets.
            if (isVodMode) {
                json.put("pid", pid);
                json.put("vid", vid);
                json.put("cid", cid);
            } else {
                json.put("liveid", liveid);
                json.put("sid", sid);
            }

            json.put("percent", currentCallback == null ? 0 : currentCallback.getCurrentPercent());
            json.put("definition", definition);
            // The position is in milliseconds and is cut to whole seconds. For example, 65432
            // becomes 65, and zero or a negative value becomes 0.
            long time = currentCallback == null ? 0 : currentCallback.getCurrentPosition();
            if (time > 0) {
                time = time / 1000;
            } else {
                time = 0;
            }
            json.put("time", (int) time);
            json.put("url", url);
            json.put("fullscreen", fullscreen);
            json.put("title", title);
            json.put("volume", getVolume());
            int videoWidth = currentCallback == null ? 0 : currentCallback.getVideoWidth();
            int videoHeight = currentCallback == null ? 0 : currentCallback.getVideoHeight();
            json.put("videoWidth", videoWidth);
            json.put("videoHeight", videoHeight);
            json.put("duration", duration);
            json.put("defaultDefinition", defaultDefinition);
            // "vtype" repeats the same definition value sent under "definition".
            json.put("vtype", definition);
            json.put("activityId", activityId);
            json.put("uuid", jsUUID);
            json.put("p", businessline);

        } catch (Exception e) {
            LeLog.ePrint(SdkPrividerJsContext.class.getSimpleName(), "[getVideoSetting]", e);
        }

        return json.toString();
    }

    private int getVolume() {
        if (mAudioManager == null) {
            return 0;
        }

        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // Integer percentage of the music-stream maximum. For example, 7 out of 15 gives 700 / 15
        // = 46, with the fraction dropped.
        int volumeNow = (currentVolume * 100 / maxVolume);
        return volumeNow;
    }

    /**
     * Accepts either a JSON message holding "url" or a raw address. If the JSON cannot be parsed,
     * the raw message is used. If it parses but has no "url", optString gives "" and nothing is
     * sent. A job is committed only when the trimmed address is not empty, and the method always
     * returns null.
     */
    @Override
    public String logRequest(String msg) {
        // 解析失败时沿用原始字符串作为上报地址
        String requestUrl = msg;
        if (!TextUtils.isEmpty(msg)) {
            try {
                JSONObject json = new JSONObject(msg);
                requestUrl = json.optString("url");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (requestUrl != null && requestUrl.trim().length() > 0) {
                LeHttpJobManager jobManager = LeHttpJobManager.getInstance();
                LeHttpJob job = new LeHttpJob();
                job.action = 1;
                job.uri = requestUrl.trim();
                jobManager.commitJob(job);
            }
        }
        return null;
    }

}
