/*
 * Captures the generic type HttpResult<VideoList> as a TypeToken subclass so Gson can parse the
 * nested video list; the callback field is only stored.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.VideoList;

class VideoListTypeToken2 extends TypeToken<HttpResult<VideoList>> {
    final CategoryVideosCallback callback;

    VideoListTypeToken2(CategoryVideosCallback callback) {
        this.callback = callback;
    }
}
