/*
 * Captures Feed<Video> as a Gson type, so a video feed can be deserialized with its generic
 * payload intact.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.app.UserFeedActivity;
import me.cylavio.android.model.Feed;
import me.cylavio.android.model.Video;

public class VideoFeedTypeToken extends TypeToken<Feed<Video>> {

    final UserFeedActivity activity;

    public VideoFeedTypeToken(UserFeedActivity activity) {
        this.activity = activity;
    }

}
