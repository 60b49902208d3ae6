/*
 * Handles a successful delete request. It removes the Live from the fragment's list, refreshes the
 * adapter, and shows or hides the empty view to match.
 */
package me.cylavio.android;

import me.cylavio.android.model.Live;

class DeleteLiveCallback extends ApiCallback {

    final LiveListFragment fragment;
    final Live live;

    DeleteLiveCallback(LiveListFragment fragment, ApiTag tag, Live live) {
        super(tag);
        this.fragment = fragment;
        this.live = live;
    }

    @Override
    public void onSuccess(String content) {
        fragment.lives.remove(live);
        fragment.adapter.notifyDataSetChanged();
        fragment.updateEmptyView();
    }
}
