/*
 * On click, asks LiveListFragment to show the delete confirmation for the bound live. The deletion
 * itself happens only after the dialog returns its result.
 */
package me.cylavio.android;

import android.view.View;

import me.cylavio.android.model.Live;

class ShowDeleteDialogClickListener implements View.OnClickListener {

    final LiveListFragment fragment;
    private final Live live;

    public ShowDeleteDialogClickListener(LiveListFragment fragment, Live live) {
        this.fragment = fragment;
        this.live = live;
    }

    @Override
    public void onClick(View view) {
        fragment.confirmDelete(live);
    }
}
