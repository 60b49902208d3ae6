/*
 * Supplies the generic response type used to parse a page of event videos with Gson, keeping its
 * callback.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.VideoList;

class VideoListTypeToken3 extends TypeToken<HttpResult<VideoList>> {
    final EventVideoListLoadCallback callback;

    VideoListTypeToken3(EventVideoListLoadCallback callback) {
        this.callback = callback;
    }
}
