package me.cylavio.android.app;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.ApiCallback;
import me.cylavio.android.ApiTag;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.VideoResult;

/**
 * Reply of /v1/event/video/view for the vote screen: the entry, its event and its author are
 * shown, the video plays and the comments load.
 */
class VideoViewCallback extends ApiCallback {
    final EventVoteActivity activity;

    VideoViewCallback(EventVoteActivity activity, ApiTag tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        HttpResult<VideoResult> result = activity.getGson().fromJson(content,
                new TypeToken<HttpResult<VideoResult>>() {}.getType());
        EventVoteActivity.showVideo(activity, result.getResult().getVideo());
    }
}
