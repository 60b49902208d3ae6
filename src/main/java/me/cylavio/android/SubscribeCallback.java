/*
 * After a subscribe or unsubscribe request succeeds, flips the live's subscribed flag and redraws
 * the row's button to match.
 */
package me.cylavio.android;

import me.cylavio.android.model.Live;

class SubscribeCallback extends ApiCallback {

    final LiveListFragment fragment;
    final Live live;
    final LiveViewHolder holder;

    SubscribeCallback(LiveListFragment fragment, ApiTag tag, Live live, LiveViewHolder holder) {
        super(tag);
        this.fragment = fragment;
        this.live = live;
        this.holder = holder;
    }

    @Override
    public void onSuccess(String content) {
        // The flag is flipped only here on success, so toggleSubscribe chose the endpoint from the
        // old value.
        live.setHasSubscribed(!live.getHasSubscribed());
        if (live.getHasSubscribed()) {
            holder.subscribeButton.setSelected(true);
            holder.subscribeButton.setText(R.string.live_button_subscribed);
        } else {
            holder.subscribeButton.setSelected(false);
            holder.subscribeButton.setText(R.string.live_button_subscribe);
        }
        // A new listener is attached with the same live and holder, so the next click toggles
        // again.
        holder.subscribeContainer.setOnClickListener(new SubscribeClickListener(fragment, live, holder));
    }
}
