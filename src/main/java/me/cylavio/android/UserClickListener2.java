/*
 * Click handler that records a profile-visit analytics event and opens UserFeedActivity, with the
 * user id as a long extra.
 */
package me.cylavio.android;

import android.content.Intent;
import android.view.View;

import me.cylavio.android.app.UserFeedActivity;
import me.cylavio.android.model.User;

public class UserClickListener2 implements View.OnClickListener {

    private User user;
    private long userId;

    public UserClickListener2(User user) {
        this.user = user;
        // This constructor needs a non-null user. Only its id is used when the view is clicked.
        this.userId = this.user.getId();
    }

    public UserClickListener2(long userId) {
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        AnalyticsEvents.getInstance(v.getContext()).trackGoToUserProfile();
        Intent intent = new Intent(v.getContext(), UserFeedActivity.class);
        intent.putExtra("user_id", userId);
        v.getContext().startActivity(intent);
    }
}
