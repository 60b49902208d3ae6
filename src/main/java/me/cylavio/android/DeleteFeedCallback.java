/*
 * After a successful delete request, removes that feed object from the fragment's list and redraws
 * the whole adapter.
 */
package me.cylavio.android;

import me.cylavio.android.model.Feed;

class DeleteFeedCallback extends ApiCallback {

    final FeedListFragment fragment;
    final Feed feed;

    DeleteFeedCallback(FeedListFragment fragment, ApiTag tag, Feed feed) {
        super(tag);
        this.fragment = fragment;
        this.feed = feed;
    }

    @Override
    public void onSuccess(String responseBody) {
        fragment.feeds.remove(feed);
        fragment.adapter.notifyDataSetChanged();
    }

}
