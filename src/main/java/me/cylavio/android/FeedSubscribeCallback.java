/*
 * Runs when a subscribe request succeeds. It flips the live's subscribed flag locally and restyles
 * the holder's tag view to match: selected with the subscribed label when now subscribed,
 * unselected with the subscribe label otherwise. The new state comes from negating the old flag,
 * not from the response body, which is not parsed.
 */
package me.cylavio.android;

import me.cylavio.android.app.UserFeedActivity;
import me.cylavio.android.model.Live;

public class FeedSubscribeCallback extends ApiCallback {

    final UserFeedActivity activity;
    final Live live;
    final VideoFeedHolder holder;

    public FeedSubscribeCallback(UserFeedActivity activity, ApiTag tag, Live live,
                                 VideoFeedHolder holder) {
        super(tag);
        this.activity = activity;
        this.live = live;
        this.holder = holder;
    }

    @Override
    public void onSuccess(String responseText) {
        live.setHasSubscribed(!live.getHasSubscribed());

        if (live.getHasSubscribed()) {
            VideoFeedHolder.getTagView(holder).setSelected(true);
            VideoFeedHolder.getTagView(holder).setText(R.string.label_subscribed);
        }
        else {
            VideoFeedHolder.getTagView(holder).setSelected(false);
            VideoFeedHolder.getTagView(holder).setText(R.string.label_subscribe);
        }
    }

}
