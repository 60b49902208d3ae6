/*
 * Gson type token for HttpResult<VideoList>, used by VideoListCallback to parse a page of videos.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.VideoList;

class VideoListResultToken extends TypeToken<HttpResult<VideoList>> {

    final VideoListCallback callback;

    VideoListResultToken(VideoListCallback callback) {
        this.callback = callback;
    }

}
