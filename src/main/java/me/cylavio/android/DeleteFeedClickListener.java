/*
 * Click listener bound to one feed; each click asks the host fragment to delete that feed, with no
 * confirmation step in this class.
 */
package me.cylavio.android;

import android.view.View;

import me.cylavio.android.model.Feed;

class DeleteFeedClickListener implements View.OnClickListener {

    final FeedListFragment host;
    private final Feed feed;

    public DeleteFeedClickListener(FeedListFragment host, Feed feed) {
        this.host = host;
        this.feed = feed;
    }

    @Override
    public void onClick(View v) {
        host.deleteFeed(feed);
    }
}
