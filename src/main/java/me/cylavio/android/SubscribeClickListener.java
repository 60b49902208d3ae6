/*
 * Forwards a click on a card's subscribe area to LiveListFragment.toggleSubscribe. It passes the
 * bound live and its holder so that the response can update that row.
 */
package me.cylavio.android;

import android.view.View;

import me.cylavio.android.model.Live;

class SubscribeClickListener implements View.OnClickListener {

    final LiveListFragment fragment;
    private final Live live;
    private final LiveViewHolder holder;

    public SubscribeClickListener(LiveListFragment fragment, Live live, LiveViewHolder holder) {
        this.fragment = fragment;
        this.live = live;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        fragment.toggleSubscribe(live, holder);
    }
}
