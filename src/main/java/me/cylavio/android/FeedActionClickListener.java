/*
 * Dispatches a share action chosen by a numeric code fixed at construction: code 1 shares the
 * video, 14 shares it as a video event, and 5 shares the live item. Any other code makes the click
 * do nothing.
 */
package me.cylavio.android;

import android.view.View;

import me.cylavio.android.app.UserFeedActivity;
import me.cylavio.android.model.Live;
import me.cylavio.android.model.Video;

public class FeedActionClickListener implements View.OnClickListener {

    final UserFeedActivity activity;

    /**
     * Only the object that matches the code is read on click; the other one is carried but
     * ignored.
     */
    private final int position;
    private final Video video;
    private final Live live;

    public FeedActionClickListener(final UserFeedActivity activity, int pos, Video v, Live l) {

        this.activity = activity;
        position = pos;

        video = v;
        live = l;

    }

    @Override
    public void onClick(View v) {
        if (position == 1) {
            UserFeedActivity.shareVideo(activity, video);
        } else if (position == 14) {
            UserFeedActivity.shareVideoEvent(activity, video);
        } else if (position == 5) {
            UserFeedActivity.shareLive(activity, live);
        }
    }
}
