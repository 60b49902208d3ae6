/*
 * Applies a like or unlike response to the video and its views. Unlike the subscribe flow, the
 * liked state and the like count come from the server's result, so the displayed count follows the
 * server even if the local flag was stale.
 */
package me.cylavio.android;

import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Type;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.Like;
import me.cylavio.android.model.Video;

class VideoLikeCallback extends ApiCallback {

    final FeedListFragment fragment;
    final Video video;
    final TextView likeCountView;
    final View likeButton;

    VideoLikeCallback(FeedListFragment fragment, ApiTag tag, Video video, TextView likeCountView, View likeView) {
        super(tag);
        this.fragment = fragment;
        this.video = video;
        this.likeCountView = likeCountView;
        this.likeButton = likeView;
    }

    @Override
    public void onSuccess(String responseBody) {
        Type likeResultType = new LikeResultTypeToken(this).getType();
        HttpResult<Like> likeResult
                = fragment.getGson().fromJson(responseBody, likeResultType);

        video.setHasLiked(likeResult.getResult().getHasLiked());

        likeCountView.setSelected(likeResult.getResult().getHasLiked());
        likeCountView.setText(
                fragment.getString(R.string.status_like, likeResult.getResult().getLikeCount())
        );

        // After each success, a new LikeClickListener bound to the same video and views replaces
        // the like view's click handler.
        likeButton.setOnClickListener(
                new LikeClickListener(fragment, video, likeCountView, likeButton)
        );
    }

}
