/*
 * Deletes the feed captured at construction when the view is clicked, by handing it and the
 * activity to the activity's delete routine.
 */
package me.cylavio.android;

import android.view.View;

import me.cylavio.android.app.UserFeedActivity;
import me.cylavio.android.model.Feed;

public class FeedClickListener implements View.OnClickListener {

    final UserFeedActivity activity;

    private final Feed feed;

    public FeedClickListener(final UserFeedActivity activity, Feed f) {
        this.activity = activity;

        feed = f;
    }

    @Override
    public void onClick(View v) {
        UserFeedActivity.deleteFeed(activity, feed);
    }
}
