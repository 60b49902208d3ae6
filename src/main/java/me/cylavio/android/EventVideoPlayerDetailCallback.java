/*
 * Once video details arrive, stores the video and its event in the activity, then loads the video
 * bundle, binds the details, shows the event's user score in the coins counter and starts a
 * comment load.
 */
package me.cylavio.android;

import java.lang.reflect.Type;

import me.cylavio.android.app.EventVideoPlayerActivity;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.VideoResult;

public class EventVideoPlayerDetailCallback extends ApiCallback {
    final EventVideoPlayerActivity activity;

    public EventVideoPlayerDetailCallback(EventVideoPlayerActivity activity, ApiTag tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        Type type = new VideoResultTypeToken2(this).getType();
        HttpResult<VideoResult> result = activity.getGson().fromJson(content, type);
        EventVideoPlayerActivity.setVideo(activity, result.getResult().getVideo());
        // The event is read from the video stored on the line above, so setVideo has to run first.
        EventVideoPlayerActivity.setEvent(activity, EventVideoPlayerActivity.getVideo(activity).getEvent());
        EventVideoPlayerActivity.loadVideoBundle(activity);
        EventVideoPlayerActivity.bindVideoDetails(activity);

        EventVideoPlayerActivity.getCoinsNumber(activity).setNumber(EventVideoPlayerActivity.getEvent(activity).getUserScore());
        EventVideoPlayerActivity.loadComments(activity, false);
    }
}
