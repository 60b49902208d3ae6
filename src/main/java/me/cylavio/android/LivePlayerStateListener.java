/*
 * Forwards each player state code to the player activity's static handleStatusCode, so state
 * handling is done in the activity.
 */
package me.cylavio.android;

import me.cylavio.android.app.LetvLivePlayerActivity;
import me.cylavio.android.widget.StateListener;

public class LivePlayerStateListener implements StateListener {
    final LetvLivePlayerActivity activity;

    public LivePlayerStateListener(LetvLivePlayerActivity letvLivePlayerActivity) {
        this.activity = letvLivePlayerActivity;
    }

    @Override
    public void onStateChanged(int i) {
        LetvLivePlayerActivity.handleStatusCode(this.activity, i);
    }
}
