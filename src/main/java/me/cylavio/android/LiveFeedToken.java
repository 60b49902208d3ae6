/*
 * Gson type token capturing Feed<Live> so live feeds parse with a typed target.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.Feed;
import me.cylavio.android.model.Live;

// 现场Feed
class LiveFeedToken extends TypeToken<Feed<Live>> {
    LiveFeedToken(final FeedAdapter2 adapter) {
    }
}
