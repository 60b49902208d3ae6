/*
 * Applies a successful subscribe or unsubscribe to the live and its button by flipping the local
 * flag, because the request path was chosen from the old value; for example, a subscribed live
 * becomes unselected with the subscribe label.
 */
package me.cylavio.android;

import android.widget.TextView;

import me.cylavio.android.model.Live;

class LiveSubscribeCallback extends ApiCallback {

    final FeedListFragment fragment;
    final Live live;
    final TextView button;

    LiveSubscribeCallback(FeedListFragment fragment, ApiTag tag, Live live, TextView button) {
        super(tag);
        this.fragment = fragment;
        this.live = live;
        this.button = button;
    }

    @Override
    public void onSuccess(String responseBody) {
        live.setHasSubscribed(!live.getHasSubscribed());

        if (live.getHasSubscribed()) {
            button.setSelected(true);
            button.setText(R.string.action_subscribed);
        } else {
            button.setSelected(false);
            button.setText(R.string.action_subscribe);
        }
    }

}
