/*
 * On click, toggles the subscription for the captured live item through the activity. It also
 * passes the VideoFeedHolder given at construction, so the call has the row it came from.
 */
package me.cylavio.android;

import android.view.View;

import me.cylavio.android.app.UserFeedActivity;
import me.cylavio.android.model.Live;

public class LiveClickListener implements View.OnClickListener {

    final UserFeedActivity activity;

    private final Live live;
    private final VideoFeedHolder holder;

    public LiveClickListener(final UserFeedActivity activity, Live l, VideoFeedHolder hh) {

        this.activity = activity;

        live = l;
        holder = hh;

    }

    @Override
    public void onClick(View v) {
       UserFeedActivity.toggleLiveSubscribe(activity, live, holder);
    }
}
