/*
 * Forwards a follow button tap to the activity's toggleFollowOf, using the user bound when the
 * listener was made for that row.
 */
package me.cylavio.android;

import android.view.View;

import me.cylavio.android.app.CelebrityListActivity;
import me.cylavio.android.model.User;

public class FollowClickListener implements View.OnClickListener {

    final CelebrityListActivity activity;
    private final User user;

    public FollowClickListener(CelebrityListActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        CelebrityListActivity.toggleFollowOf(activity, user);
    }
}
