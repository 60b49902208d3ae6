/*
 * Captures HttpResult<VideoList> as a Gson TypeToken so VideoListCallback2 can deserialize the
 * generic response type.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.VideoList;

class VideoListType extends TypeToken<HttpResult<VideoList>> {

    final VideoListCallback2 callback;

    VideoListType(VideoListCallback2 callback) {
        super();
        this.callback = callback;
    }
}
