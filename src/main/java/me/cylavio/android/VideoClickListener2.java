/*
 * On click, toggles the like state of the captured video through the activity, passing the
 * PostFeedHolder given at construction along with it.
 */
package me.cylavio.android;

import android.view.View;

import me.cylavio.android.app.UserFeedActivity;
import me.cylavio.android.model.Video;

public class VideoClickListener2 implements View.OnClickListener {

    final UserFeedActivity activity;

    private final Video video;
    private final PostFeedHolder holder;

    public VideoClickListener2(final UserFeedActivity activity, Video v, PostFeedHolder hh) {

        this.activity = activity;

        video = v;
        holder = hh;

    }

    @Override
    public void onClick(View v) {
        UserFeedActivity.toggleVideoLike(activity, video, holder);
    }

}
