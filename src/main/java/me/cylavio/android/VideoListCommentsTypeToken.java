/*
 * Gives Gson the full generic type of a comment page response, which a plain class literal would
 * lose to erasure.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.VideoList;

class VideoListCommentsTypeToken extends TypeToken<HttpResult<VideoList>> {
    final EventVideoCommentsLoadCallback callback;

    VideoListCommentsTypeToken(EventVideoCommentsLoadCallback callback) {
        this.callback = callback;
    }
}
