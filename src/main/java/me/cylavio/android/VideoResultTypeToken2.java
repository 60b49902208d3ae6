/*
 * Supplies the generic type of a video detail response for Gson parsing, holding a reference to
 * its callback.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.VideoResult;

class VideoResultTypeToken2 extends TypeToken<HttpResult<VideoResult>> {
    final EventVideoPlayerDetailCallback callback;

    VideoResultTypeToken2(EventVideoPlayerDetailCallback callback) {
        this.callback = callback;
    }
}
