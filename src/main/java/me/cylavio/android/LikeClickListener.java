/*
 * Click listener that forwards a like toggle for one video to the host fragment, handing over the
 * count view and like view it was built with. It keeps no like state of its own, so every click
 * leads to one toggleVideoLike call.
 */
package me.cylavio.android;

import android.view.View;
import android.widget.TextView;

import me.cylavio.android.model.Video;

class LikeClickListener implements View.OnClickListener {

    final FeedListFragment host;
    private final Video video;
    private final TextView likeCountView;
    private final View likeView;

    public LikeClickListener(FeedListFragment host, Video video, TextView likeCountView, View likeView) {
        this.host = host;
        this.video = video;
        this.likeCountView = likeCountView;
        this.likeView = likeView;
    }

    @Override
    public void onClick(View v) {
        host.toggleVideoLike(video, likeCountView, likeView);
    }
}
