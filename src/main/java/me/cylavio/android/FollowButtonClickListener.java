/*
 * Bound to one row's follow button, forwards a tap to the follow list screen's toggle for the
 * position captured when that row was bound.
 */
package me.cylavio.android;

import android.view.View;

import me.cylavio.android.app.FollowListActivity;

public class FollowButtonClickListener implements View.OnClickListener {
    private final int position;
    final FollowListActivity activity;

    public FollowButtonClickListener(FollowListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        FollowListActivity.toggleFollow(activity, position);
    }
}
