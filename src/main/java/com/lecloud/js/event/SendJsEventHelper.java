/*
 * Each post method builds a params object, and post() adds the current session object under
 * "session", logs the pair and hands it to the JS proxy with the flag true. init replaces the
 * session with the play type, the ids and the CDE version, then posts the init action.
 * setCDEversion must come before init for the version to be included, because init copies the
 * field at that moment. Events posted before any init carry an empty session.
 */
package com.lecloud.js.event;

import com.lecloud.js.webview.JavaJsProxy;
import com.lecloud.leutils.LeLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播放事件上报: hands the play session's events (init, start, play, buffering, pause, seek,
 * definition change, stop, completion, errors) to the JS tracker, each with the session's ids.
 */
public class SendJsEventHelper {
    private static final String TAG = "SendJsEventHelper";
    private final JavaJsProxy jsProxy;
    private String cdeVersion;
    /**
     * Starts as an empty object, so events posted before init still get a non-null session to
     * attach.
     */
    private JSONObject session = new JSONObject();

    public SendJsEventHelper(JavaJsProxy jsProxy) {
        this.jsProxy = jsProxy;
    }

    public void setCDEversion(String version) {
        cdeVersion = version;
    }

    /** A new session: its type (vod or live) and the ids it plays by. */
    public void init(String type, String uuid, String vuid, String liveId, String streamId, String actionId) {
        // A fresh object rather than clearing the old one, so payloads built earlier keep pointing
        // at the previous session's values.
        session = new JSONObject();
        put(session, "type", type);
        put(session, "uu", uuid);
        put(session, "vu", vuid);
        put(session, "liveId", liveId);
        put(session, "streamId", streamId);
        put(session, "activityId", actionId);
        // With org.json, putting a null value removes the key, so a version never set leaves
        // "cdeVersion" out of the session.
        put(session, "cdeVersion", cdeVersion);
        post(JavaJsProxy.ACTION_INIT, new JSONObject());
    }

    public void postStartEvent() {
        post(JavaJsProxy.ACTION_START, new JSONObject());
    }

    /** The first frame: how long the ad, auth and dispatch requests took and the whole start. */
    public void postPlayEvent(long meiziTime, long dispatchTime, long adTime, long prepareTime, int adJoint) {
        JSONObject params = new JSONObject();
        put(params, "meiziTime", meiziTime);
        put(params, "dispatchTime", dispatchTime);
        put(params, "adTime", adTime);
        put(params, "prepareTime", prepareTime);
        put(params, "adJoint", adJoint);
        post(JavaJsProxy.ACTION_PLAY, params);
    }

    public void postBufferEmptyEvent() {
        post(JavaJsProxy.ACTION_BUFFEREMPTY, new JSONObject());
    }

    public void postBufferFullEvent() {
        post(JavaJsProxy.ACTION_BUFFERFULL, new JSONObject());
    }

    public void postPauseEvent() {
        post(JavaJsProxy.ACTION_PAUSE, new JSONObject());
    }

    public void postResumeEvent() {
        post(JavaJsProxy.ACTION_RESUME, new JSONObject());
    }

    public void postSeekEvent(int seconds) {
        JSONObject params = new JSONObject();
        put(params, "seek", seconds);
        post(JavaJsProxy.ACTION_SEEK, params);
    }

    public void postChangeDefinitionEvent(String definition) {
        JSONObject params = new JSONObject();
        put(params, "definition", definition);
        post(JavaJsProxy.ACTION_DEFINITION, params);
    }

    public void postStopPlayEvent() {
        post(JavaJsProxy.ACTION_STOPPLAY, new JSONObject());
    }

    public void postPlayCompleteEvent() {
        // Completion goes out as ACTION_PLAYSTOP, which is distinct from ACTION_STOPPLAY used by
        // postStopPlayEvent.
        post(JavaJsProxy.ACTION_PLAYSTOP, new JSONObject());
    }

    public void postError(String errorCode, String errorMsg) {
        JSONObject params = new JSONObject();
        put(params, "errorCode", errorCode);
        put(params, "errorMsg", errorMsg);
        post(JavaJsProxy.ACTION_ERROR, params);
    }

    private void post(String action, JSONObject params) {
        put(params, "session", session);
        LeLog.d(TAG, action + " " + params);
        // Without a proxy the event is only logged.
        if (jsProxy != null) {
            jsProxy.postEvent(action, params, true);
        }
    }

    /**
     * A JSONException is logged and only that key is skipped, so one bad value never cancels the
     * whole event.
     */
    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            LeLog.e(TAG, "put " + key, e);
        }
    }
}
