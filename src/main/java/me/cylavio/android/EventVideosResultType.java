/*
 * Gson type token for HttpResult<VideoList>, so the load callback can parse a video page with its
 * generic type intact.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.VideoList;

class EventVideosResultType extends TypeToken<HttpResult<VideoList>> {

    final EventVideosLoadCallback callback;

    EventVideosResultType(EventVideosLoadCallback callback) {
        this.callback = callback;
    }
}
