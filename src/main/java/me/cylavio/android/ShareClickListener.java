/*
 * Forwards a click on a card's share control to LiveListFragment.shareLive, along with the live
 * that card was bound to.
 */
package me.cylavio.android;

import android.view.View;

import me.cylavio.android.model.Live;

class ShareClickListener implements View.OnClickListener {

    final LiveListFragment fragment;
    private final Live live;

    public ShareClickListener(LiveListFragment fragment, Live live) {
        this.fragment = fragment;
        this.live = live;
    }

    @Override
    public void onClick(View view) {
        fragment.shareLive(live);
    }
}
