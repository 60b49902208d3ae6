/*
 * When a follow toggle succeeds, flips the followed flag of the user at the stored position and
 * redraws the whole list so the button shows the new state.
 */
package me.cylavio.android;

import me.cylavio.android.app.FollowListActivity;

public class FollowToggleCallback extends ApiCallback {
    final FollowListActivity activity;
    final int position;

    public FollowToggleCallback(FollowListActivity activity, ApiTag tag, int position) {
        super(tag);
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(String content) {
        FollowListActivity.getUsers(activity).get(position).setHasFollowed(!FollowListActivity.getUsers(activity).get(position).getHasFollowed());
        FollowListActivity.getAdapter(activity).notifyDataSetChanged();
    }
}
