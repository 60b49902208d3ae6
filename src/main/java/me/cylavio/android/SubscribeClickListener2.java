/*
 * Click listener that forwards a subscription toggle for one live to the host fragment, handing
 * over the button view it was built with; it keeps no subscription state itself.
 */
package me.cylavio.android;

import android.view.View;
import android.widget.TextView;

import me.cylavio.android.model.Live;

class SubscribeClickListener2 implements View.OnClickListener {

    final FeedListFragment host;
    private final Live live;
    private final TextView subscribeButton;

    public SubscribeClickListener2(FeedListFragment host, Live live, TextView button) {
        this.host = host;
        this.live = live;
        this.subscribeButton = button;
    }

    @Override
    public void onClick(View v) {
        host.toggleLiveSubscription(live, subscribeButton);
    }
}
