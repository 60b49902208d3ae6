/*
 * On a successful delete request, removes the given video from the activity's list and redraws the
 * adapter; the response body is not read.
 */
package me.cylavio.android;

import me.cylavio.android.app.UserVideosActivity;
import me.cylavio.android.model.Video;

public class DeleteVideoCallback extends ApiCallback {

    final UserVideosActivity activity;
    final Video video;

    public DeleteVideoCallback(UserVideosActivity activity, ApiTag tag, Video video) {
        super(tag);
        this.activity = activity;
        this.video = video;
    }

    @Override
    public void onSuccess(String body) {
        UserVideosActivity.getVideos(activity).remove(video);
        // The footer is redrawn as well, so it switches to the empty tip once the last video is
        // gone.
        UserVideosActivity.getAdapter(activity).notifyDataSetChanged();
    }

}
