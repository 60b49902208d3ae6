package me.cylavio.android;

import android.view.View;

import me.cylavio.android.model.User;

/**
 * Click listener that asks the live room to load and show the profile of the user given at
 * construction. It is used on comment lines, entry lines and viewer avatars.
 */
public class UserClickListener implements View.OnClickListener {
    final AbstractLiveRoomActivity activity;
    private final User user;

    public UserClickListener(AbstractLiveRoomActivity abstractLiveRoomActivity, User user) {
        this.activity = abstractLiveRoomActivity;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        this.activity.loadUserProfile(this.user);
    }
}
