/*
 * Shows a paged list of one user's videos, either uploads (video_type 1) or bookmarks (video_type
 * 2), as chosen by the intent extras. loadVideos posts a form request with user id, page number
 * and a page size of 20. It hands the response to VideoListCallback. Swipe refresh reloads from
 * page 0. The scroll listener can ask for the next page. Helper classes such as the callbacks,
 * refresher and confirm listeners reach the private paging state through the static accessor pairs
 * at the bottom. They use these instead of fields, so the state is shared between the activity and
 * those objects.
 */
package me.cylavio.android.app;

import me.cylavio.android.RemoveVideoCallback;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import me.cylavio.android.AnalyticsTracker;
import me.cylavio.android.ApiUrl;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.FeedLayoutManager;
import me.cylavio.android.FormBody;
import me.cylavio.android.HttpClientBuilder;
import me.cylavio.android.HttpRequest;
import me.cylavio.android.ParamsBuilder;
import me.cylavio.android.R;
import me.cylavio.android.UserVideosRefresher;
import me.cylavio.android.VideoActionConfirmListener;
import me.cylavio.android.VideoDeleteConfirmListener;
import me.cylavio.android.VideoListAdapter;
import me.cylavio.android.VideoListCallback;
import me.cylavio.android.VideoListScrollListener;
import me.cylavio.android.DeleteVideoCallback;
import me.cylavio.android.model.Video;

public class UserVideosActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private View backButton;
    private TextView titleText;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView videoList;
    private FeedLayoutManager layoutManager;
    private VideoListAdapter adapter;
    /**
     * Created here and shared with the helpers only through getVideos.
     */
    private ArrayList<Video> videos;

    /**
     * 0 means no user was passed; then nothing is loaded when the screen opens.
     */
    private long userId = 0;
    private int videoType = 0;
    /**
     * Both page values start at -1 before any load. updatePageNo always sets pageNo before a
     * request is built, and lastPage is written from outside through setLastPage.
     */
    private int lastPage = -1;
    private int pageNo = -1;
    /**
     * Written by the helpers through setHasMore; while false, every load, even a load-more,
     * restarts at page 0.
     */
    private boolean hasMore = false;
    /**
     * Posted on the refresh layout 250 ms after each load starts; helpers get it back through
     * getLoadRunnable.
     */
    private final Runnable loadRunnable = new UserVideosRefresher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_videos);
        backButton = findViewById(R.id.back_button);
        titleText = (TextView) findViewById(R.id.title_text);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeRefresh.setOnRefreshListener(this);
        videoList = (RecyclerView) findViewById(R.id.video_list);
        layoutManager = new FeedLayoutManager(this);
        videoList.setLayoutManager(layoutManager);
        videoList.setHasFixedSize(true);
        backButton.setOnClickListener(this);
        videos = new ArrayList<Video>();
        adapter = new VideoListAdapter(this);
        videoList.setAdapter(adapter);
        Intent intent = getIntent();
        userId = intent.getLongExtra("userid", 0);
        videoType = intent.getIntExtra("video_type", 0);
        // Without a user id no first load happens here, though a swipe refresh still calls
        // loadVideos.
        if (userId != 0) {
            loadVideos(false);
        }
        // A type other than 1 or 2 keeps whatever title the layout has.
        if (videoType == 1) {
            titleText.setText(R.string.resource_title_upload_list);
        } else if (videoType == 2) {
            titleText.setText(R.string.resource_title_favor_list);
        }
        setupScrollListener();
    }

    public void onResume() {
        super.onResume();
        if (videoType == 1) {
            AnalyticsTracker.onPageStart("profile_channel_upload");
        } else if (videoType == 2) {
            AnalyticsTracker.onPageStart("profile_channel_favorite");
        }
        AnalyticsTracker.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoType == 1) {
            AnalyticsTracker.onPageEnd("profile_channel_upload");
        } else if (videoType == 2) {
            AnalyticsTracker.onPageEnd("profile_channel_favorite");
        }
        AnalyticsTracker.onPause(this);
    }

    /**
     * Example: hasMore true, lastPage 2, loadMore true gives pageNo 3. If either flag is false,
     * pageNo becomes 0.
     */
    private void updatePageNo(boolean loadMore) {
        if (hasMore && loadMore) {
            pageNo = lastPage + 1;
        } else {
            pageNo = 0;
        }
    }

    private void setupScrollListener() {
        videoList.setOnScrollListener(new VideoListScrollListener(this));
    }

    private void loadVideos(boolean loadMore) {
        swipeRefresh.postDelayed(loadRunnable, 250L);
        // Must run before the body is built, since the body reads pageNo.
        updatePageNo(loadMore);
        FormBody requestBody = new ParamsBuilder()
                .add("user_id", String.valueOf(userId))
                .add("page_no", String.valueOf(pageNo))
                .add("page_limit", "20").build();
        String requestUrl = "";
        // The type picks the endpoint: 1 lists uploaded videos, 2 lists bookmarks.
        if (videoType == 1) {
            requestUrl = ApiUrl.buildApiUrl(this, "/v1/user/list_video");
        } else if (videoType == 2) {
            requestUrl = ApiUrl.buildApiUrl(this, "/v1/user/list_bookmark");
        }
        HttpRequest request = new HttpClientBuilder(this).newRequest()
                .url(requestUrl).post(requestBody).build();
        // The call is queued, so this returns at once. loadMore travels with the callback so it
        // can tell a first page from a next page when the reply arrives.
        getHttpClient().newCall(request).enqueue(
                new VideoListCallback(this, this, loadMore));
    }

    /**
     * The type decides both the message and what OK does: type 1 deletes the video, type 2 removes
     * the bookmark. Any other type gets only a Cancel button and no message.
     */
    private void showConfirmDialog(Video video) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (videoType == 1) {
            builder.setMessage(R.string.title_remove_confirm);
            builder.setPositiveButton(R.string.button_ok,
                    new VideoDeleteConfirmListener(this, video));
        } else if (videoType == 2) {
            builder.setMessage(R.string.title_cancel_favorite_confirm);
            builder.setPositiveButton(R.string.button_ok,
                    new VideoActionConfirmListener(this, video));
        }
        builder.setNegativeButton(R.string.button_cancel, null);
        builder.create().show();
    }

    /**
     * Tells the push helper first, then posts the video id to the delete endpoint.
     * DeleteVideoCallback receives the video so it can act on that item when the reply comes.
     */
    private void deleteVideo(Video video) {
        getPushHelper().trackDeleteVideo();
        FormBody requestBody = new ParamsBuilder().add(
                "video_id", String.valueOf(video.getVideoId()))
                .build();
        String requestUrl = ApiUrl.buildApiUrl(this, "/v1/video/delete");
        HttpRequest request = new HttpClientBuilder(this).newRequest()
                .url(requestUrl).post(requestBody).build();
        getHttpClient().newCall(request).enqueue(
                new DeleteVideoCallback(this, this, video));
    }

    /**
     * Same pattern as deleteVideo but against the unbookmark endpoint, finishing in
     * RemoveVideoCallback.
     */
    private void unbookmarkVideo(Video video) {
        getPushHelper().trackUnbookmarkVideo();
        FormBody requestBody = new ParamsBuilder().add(
                "video_id", String.valueOf(video.getVideoId()))
                .build();
        String requestUrl = ApiUrl.buildApiUrl(this, "/v1/video/unbookmark");
        HttpRequest request = new HttpClientBuilder(this).newRequest()
                .url(requestUrl).post(requestBody).build();
        getHttpClient().newCall(request).enqueue(
                new RemoveVideoCallback(this, this, video));
    }

    @Override
    public void onRefresh() {
        loadVideos(false);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_button) {
            finish();
        }
    }

    /**
     * Static accessors give the helper classes read and write access to private state. The setters
     * return the value just stored.
     */
    public static VideoListAdapter getAdapter(UserVideosActivity activity) {
        return activity.adapter;
    }

    public static Runnable getLoadRunnable(UserVideosActivity activity) {
        return activity.loadRunnable;
    }

    public static FeedLayoutManager getLayoutManager(UserVideosActivity activity) {
        return activity.layoutManager;
    }

    public static int getPageNo(UserVideosActivity activity) {
        return activity.pageNo;
    }

    public static int setCurrentPage(UserVideosActivity activity, int mlastPage) {
        activity.lastPage = mlastPage;
        return activity.lastPage;
    }

    public static ArrayList<Video> getVideos(UserVideosActivity activity) {
        return activity.videos;
    }

    public static boolean setHasMore(UserVideosActivity activity, boolean mhasMore) {
        activity.hasMore = mhasMore;
        return activity.hasMore;
    }

    public static boolean hasMore(UserVideosActivity activity) {
        return activity.hasMore;
    }

    public static int getCurrentPage(UserVideosActivity activity) {
        return activity.lastPage;
    }

    public static SwipeRefreshLayout getRefreshLayout(UserVideosActivity activity) {
        return activity.swipeRefresh;
    }

    /**
     * These wrappers let listener and callback classes run private actions on a given activity.
     */
    public static void showMoreMenu(UserVideosActivity activity, Video video) {
        activity.showConfirmDialog(video);
    }

    public static void deleteVideo(UserVideosActivity activity, Video video) {
        activity.deleteVideo(video);
    }

    public static void applyVideoAction(UserVideosActivity activity, Video video) {
        activity.unbookmarkVideo(video);
    }

    public static void loadVideos(UserVideosActivity activity, boolean loadMore) {
        activity.loadVideos(loadMore);
    }

    public static int getVideoType(UserVideosActivity activity) {
        return activity.videoType;
    }

}
