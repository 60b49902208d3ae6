/*
 * Shows a Letv video page on top of VideoActivity. onCreate takes the cover container as the place
 * for cards, sets the empty-comment text and starts the request. The video's saved bundle and id
 * come from the intent, and the id is POSTed to the related-videos endpoint, whose reply
 * VideoListCallback2 handles. setupScrollListener then turns the videos list into cards with
 * cover, title, nickname and avatar, each able to open its user or video.
 */
package me.cylavio.android.app;

import me.cylavio.android.VideoClickListener22;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import me.cylavio.android.ParamsBuilder;
import me.cylavio.android.HttpRequest;
import me.cylavio.android.FormBody;
import me.cylavio.android.ApiUrl;
import me.cylavio.android.R;
import me.cylavio.android.VideoActivity;
import me.cylavio.android.VideoListCallback2;
import me.cylavio.android.AvatarTransform;
import me.cylavio.android.UserClickListener2;
import me.cylavio.android.HttpClientBuilder;
import me.cylavio.android.model.Video;
import me.cylavio.android.ImageLoader;

public class LetvVideoPlayerActivity extends VideoActivity {
    private ViewGroup videoContainer;
    /**
     * setupScrollListener builds one card for each entry here, in list order.
     */
    private final ArrayList<Video> videos = new ArrayList<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cover container from VideoActivity; cards are appended to it.
        videoContainer = getCoverContainer();
        updateBookmarkState();
        setCommentCount(R.string.video_letv_comment_empty);
    }

    protected void updateBookmarkState() {
        final Intent intent = getIntent();
        setSavedState(intent.getBundleExtra("intent_letv_bundle"));
        // Defaults to 0 when the extra is missing. It must be set before updateLikeState, which
        // sends videoId.
        setVideoId(intent.getLongExtra("intent_video_id", 0L));
        updateLikeState();
    }

    private void updateLikeState() {
        // Sends the current videoId as video_id; VideoListCallback2 gets the reply along with this
        // activity.
        final FormBody body = new ParamsBuilder()
                .add("video_id", String.valueOf(videoId))
                .build();

        final String url = ApiUrl.buildApiUrl(this, "/v1/video/related");
        final HttpRequest request = new HttpClientBuilder(this)
                .newRequest()
                .url(url)
                .post(body)
                .build();

        getHttpClient().newCall(request)
                .enqueue(new VideoListCallback2(this, this));
    }

    private void setupScrollListener() {
        for (Video mVideo : videos) {
            // Inflated against the container for its layout params but not attached, since addView
            // attaches each card once it is filled.
            View item = LayoutInflater.from(this).inflate(R.layout.swipe_item_video_card, videoContainer, false);
            TextView titleText = (TextView) item.findViewById(R.id.video_title);
            TextView nicknameText = (TextView) item.findViewById(R.id.user_nickname);
            ImageView avatarImage = (ImageView) item.findViewById(R.id.user_avatar);
            ImageView coverImage = (ImageView) item.findViewById(R.id.live_cover);
            nicknameText.setText(mVideo.getUser().getDisplayName());
            titleText.setText(mVideo.getTitle());
            ImageLoader.with(this)
                    .load(mVideo.getCover())
                    .placeholder(R.drawable.placeholder)
                    .centerCrop()
                    .into(coverImage);
            ImageLoader.with(this)
                    .load(mVideo.getUser().getAvatar())
                    .placeholder(R.drawable.avatar_placeholder)
                    .transform(new AvatarTransform(this))
                    .into(avatarImage);

            // The avatar opens the card's user, and the cover opens its video.
            avatarImage.setOnClickListener(new UserClickListener2(mVideo.getUser()));
            coverImage.setOnClickListener(new VideoClickListener22(mVideo));

            // Existing children are kept, so each call adds its cards after them.
            videoContainer.addView(item);
        }
    }

    public static ArrayList<Video> getVideos(LetvVideoPlayerActivity activity) {
        return activity.videos;
    }

    public static void renderVideos(LetvVideoPlayerActivity activity) {
        activity.setupScrollListener();
    }
}
