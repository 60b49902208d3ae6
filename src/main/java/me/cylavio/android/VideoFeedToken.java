/*
 * Gson type token capturing Feed<Video> so video feeds parse with a typed target.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.Feed;
import me.cylavio.android.model.Video;

// 视频Feed
class VideoFeedToken extends TypeToken<Feed<Video>> {
    VideoFeedToken(final FeedAdapter2 adapter) {
    }
}
