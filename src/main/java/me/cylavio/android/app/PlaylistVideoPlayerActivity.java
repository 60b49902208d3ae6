/*
 * Plays a video that belongs to a playlist and shows the playlist's other videos as a strip of
 * covers. On creation it reads the playlist id, the video id and a saved bundle from the launching
 * intent. It then queues two asynchronous requests: one for the first page of the playlist's
 * videos and one for the playlist's details, each answered by its own callback. initHeaderView
 * turns the videos list into one cover row per video, tagged with the video id. highlightVideo
 * later moves the selection between those rows by reading the tags.
 */
package me.cylavio.android.app;

import me.cylavio.android.PlaylistCallback2;
import me.cylavio.android.HttpClientBuilder;
import me.cylavio.android.ApiUrl;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import me.cylavio.android.ImageLoader;
import me.cylavio.android.ParamsBuilder;
import me.cylavio.android.HttpRequest;
import me.cylavio.android.R;
import me.cylavio.android.FormBody;
import me.cylavio.android.VideoActivity;
import me.cylavio.android.PlaylistVideosCallback;
import me.cylavio.android.VideoClickListener;
import me.cylavio.android.model.Video;

public class PlaylistVideoPlayerActivity extends VideoActivity {

    private ViewGroup container;
    private long playlistId;

    /**
     * Holds the playlist's videos in the order they are drawn; initHeaderView reads it, and
     * nothing in this class fills it.
     */
    private final ArrayList<Video> videos = new ArrayList<Video>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = getCoverContainer();
        // Runs after the cover container is looked up, because the rest of the setup, including
        // the two network requests, happens inside this call.
        updateBookmarkState();
        // Starts the comment count at the zero-count string.
        setCommentCount(R.string.comment_count_0);
    }

    protected void updateBookmarkState() {
        Intent intent = getIntent();
        // The playlist id defaults to 0 when the extra is missing.
        playlistId = intent.getLongExtra("intent_playlist_id", 0);
        Bundle state = intent.getBundleExtra("intent_letv_bundle");
        setSavedState(state);
        // The video id is taken from the intent only when a playlist id was given; with id 0 the
        // inherited video id is left as it was.
        if (playlistId != 0) {
            setVideoId(intent.getLongExtra("intent_video_id", 0));
        }

        updateLikeState();
        setupScrollListener();
    }

    private void updateLikeState() {
        FormBody params = new ParamsBuilder()
                .add("page_no", "0")
                .add("page_limit", "20")
                .add("playlist_id", String.valueOf(playlistId))
                .build();
        String url = ApiUrl.buildApiUrl(this, "/v1/playlist/video/list");
        HttpRequest request = new HttpClientBuilder(this).newRequest()
                .url(url)
                .post(params)
                .build();

        getHttpClient().newCall(request)
                .enqueue(new PlaylistVideosCallback(this, this));
    }

    private void setupScrollListener() {
        FormBody params = new ParamsBuilder()
                .add("playlist_id", String.valueOf(playlistId))
                .build();
        String url = ApiUrl.buildApiUrl(this, "/v1/playlist/view");
        HttpRequest request = new HttpClientBuilder(this).newRequest()
                .url(url)
                .post(params)
                .build();

        // Queued right after the video-list request; the two responses can arrive in either order.
        getHttpClient().newCall(request)
                .enqueue(new PlaylistCallback2(this, this));
    }

    private void initHeaderView() {
        // Clears the container first, so the rows always match the current videos list and every
        // child carries a video-id tag.
        container.removeAllViews();

        for (int i = 0; i < videos.size(); i++) {
            Video video = videos.get(i);
            View header = LayoutInflater.from(this).inflate(
                    R.layout.playlist_item_layout, container, false);
            TextView title = (TextView) header.findViewById(R.id.title_text);
            ImageView cover = (ImageView) header.findViewById(R.id.cover_image);
            // Only the row whose id equals the inherited videoId starts out selected.
            if (video.getVideoId() == videoId) {
                cover.setSelected(true);
            } else {
                cover.setSelected(false);
            }
            // The numbers count down from the list size. With 3 videos, the first row shows 3 and
            // the last row shows 1.
            title.setText(getString(R.string.playlist_videos, videos.size() - i,
                    video.getTitle()));

            ImageLoader.with(this)
                    .load(video.getLargeScreenshot())
                    .placeholder(R.drawable.feed_placeholder)
                    .fit()
                    .into(cover);

            cover.setOnClickListener(new VideoClickListener(this, video));
            // The tag is the boxed video id, which highlightVideo casts back to Long.
            header.setTag(video.getVideoId());
            container.addView(header);
        }
    }

    private void highlightVideo(long videoId) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View video = container.getChildAt(i);
            View cover = video.findViewById(R.id.cover_image);
            // Every cover is deselected first, so after the loop only rows whose tag equals
            // videoId are left selected.
            cover.setSelected(false);
            if (((Long) container.getChildAt(i).getTag()).longValue() == videoId) {
                container.getChildAt(i).findViewById(R.id.cover_image).setSelected(true);
            }
        }
    }

    public static ArrayList<Video> getVideos(PlaylistVideoPlayerActivity activity) {
        return activity.videos;
    }

    public static void notifyVideosChanged(PlaylistVideoPlayerActivity activity) {
        activity.initHeaderView();
    }

    public static void highlightVideo(PlaylistVideoPlayerActivity activity, long videoId) {
        activity.highlightVideo(videoId);
    }
}
