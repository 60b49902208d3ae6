/*
 * Gson type token for Feed<Live>, so a feed whose payload is a live entry can be parsed with its
 * generic type intact.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.app.UserFeedActivity;
import me.cylavio.android.model.Feed;
import me.cylavio.android.model.Live;

public class LiveFeedTypeToken extends TypeToken<Feed<Live>> {

    final UserFeedActivity activity;

    public LiveFeedTypeToken(UserFeedActivity activity) {
        this.activity = activity;
    }

}
