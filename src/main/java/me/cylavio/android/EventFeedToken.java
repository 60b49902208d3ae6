/*
 * Gson type token capturing Feed<Video>, used when parsing event feeds into videos.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.Feed;
import me.cylavio.android.model.Video;

// 活动Feed
class EventFeedToken extends TypeToken<Feed<Video>> {
    EventFeedToken(final FeedAdapter2 adapter) {
    }
}
