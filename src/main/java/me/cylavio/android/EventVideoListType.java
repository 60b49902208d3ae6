/*
 * Gson TypeToken subclass capturing HttpResult<VideoList> for parsing the event screen's video
 * pages.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.VideoList;

class EventVideoListType extends TypeToken<HttpResult<VideoList>> {
    final EventVideoResponseHandler parent;

    EventVideoListType(EventVideoResponseHandler eventvideoresponsehandler) {
        super();
        parent = eventvideoresponsehandler;
    }
}
