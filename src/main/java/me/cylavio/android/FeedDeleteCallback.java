/*
 * Runs after the server confirms a delete. It removes the matching Feed (found through equals)
 * from the activity's feed list and refreshes the adapter.
 */
package me.cylavio.android;

import me.cylavio.android.app.UserFeedActivity;
import me.cylavio.android.model.Feed;

public class FeedDeleteCallback extends ApiCallback {

    final UserFeedActivity activity;
    final Feed feed;

    public FeedDeleteCallback(UserFeedActivity activity, ApiTag tag, Feed feed) {
        super(tag);
        this.activity = activity;
        this.feed = feed;
    }

    @Override
    public void onSuccess(String responseText) {
        UserFeedActivity.getFeeds(activity).remove(feed);
        UserFeedActivity.getFeedAdapter(activity).notifyDataSetChanged();
    }

}
