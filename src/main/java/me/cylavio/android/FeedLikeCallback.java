/*
 * Updates a post feed row after a like request succeeds. It parses the response as
 * HttpResult<Like> and copies the liked flag onto the Video model and onto the subtitle view's
 * selected state. The subtitle text shows the like count from the server. The more view then gets
 * a new click listener bound to the same video and holder.
 */
package me.cylavio.android;

import java.lang.reflect.Type;

import me.cylavio.android.app.UserFeedActivity;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.Like;
import me.cylavio.android.model.Video;

public class FeedLikeCallback extends ApiCallback {

    final UserFeedActivity activity;
    final Video video;
    final PostFeedHolder holder;

    public FeedLikeCallback(UserFeedActivity activity, ApiTag tag, Video video,
                            PostFeedHolder holder) {
        super(tag);
        this.activity = activity;
        this.video = video;
        this.holder = holder;
    }

    @Override
    public void onSuccess(String responseText) {
        Type type = new FeedLikeResultType(this).getType();

        HttpResult<Like> result = activity.getGson().fromJson(responseText, type);

        video.setHasLiked(result.getResult().getHasLiked());

        PostFeedHolder.getSubtitleView(holder).setSelected(result.getResult().getHasLiked());
        PostFeedHolder.getSubtitleView(holder).setText(activity.getString(
                R.string.label_like_number, result.getResult().getLikeCount()));

        PostFeedHolder.getMoreView(holder).setOnClickListener(
                new VideoClickListener2(activity, video, holder));
    }

}
