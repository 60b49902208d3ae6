/*
 * Lists videos in a two-column grid, 20 per page, for a type taken from the intent. Types 1 and 4
 * use the user's video list endpoint, type 2 the bookmark list and type 3 the recommended list.
 * Each load computes a page number, posts it with the user id and hands the response to
 * VideoListCallback; the first load and pull-to-refresh start from page 0. For the user's own
 * types 1 and 2, a menu action starts a selection action mode that collects videos in
 * selectedVideos, and a confirm dialog then sends their ids to be deleted or unbookmarked. Dialog
 * answers come back through onDialogResult, keyed by dialog id.
 */
package me.cylavio.android.app;

import me.cylavio.android.BundleFactory;
import me.cylavio.android.OnFragmentResultListener;
import me.cylavio.android.HttpClientBuilder;
import me.cylavio.android.ApiUrl;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;

import me.cylavio.android.ParamsBuilder;
import me.cylavio.android.HttpRequest;
import me.cylavio.android.R;
import me.cylavio.android.FormBody;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.VideoGridScrollListener;
import me.cylavio.android.VideoGridCallback;
import me.cylavio.android.VideoGridAdapter;
import me.cylavio.android.ItemSpacingDecoration;
import me.cylavio.android.RefreshTimeoutRunnable;
import me.cylavio.android.SelectionModeCallback;
import me.cylavio.android.EventEnterCallback;
import me.cylavio.android.DeleteVideosCallback;
import me.cylavio.android.UnbookmarkCallback;
import me.cylavio.android.AlertDialogBuilder;
import me.cylavio.android.ApiRequestBuilder;
import me.cylavio.android.model.Video;

public class VideoListActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, OnFragmentResultListener {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private VideoGridAdapter adapter;
    private ActionMode actionMode;
    private View emptyView;

    /**
     * 1 shared, 2 bookmarked, 3 recommended, 4 share; set from the "video_type" extra, which
     * defaults to 1.
     */
    private int videoType = 0;
    /**
     * Read by computePageNo as the last page loaded; -1 means no page has been loaded.
     */
    private int lastPage = -1;
    private int pageNo = -1;

    /**
     * Comes from the "event" extra, 0 when absent, and is sent by enterEvent.
     */
    private long eventId;

    private long userId;
    /**
     * When false, computePageNo falls back to page 0 even for a follow-up load.
     */
    private boolean hasMore = true;

    /**
     * Set when the selection action mode starts and cleared by clearSelection.
     */
    private boolean multiSelectMode = false;
    /**
     * Holds Video objects, but isVideoSelected checks membership by video id.
     */
    private ArrayList<Video> selectedVideos = new ArrayList<>();
    /**
     * A single instance is kept so the same runnable is posted on every load.
     */
    private final Runnable hideRefreshRunnable = new RefreshTimeoutRunnable(this);
    private ActionMode.Callback actionModeCallback = new SelectionModeCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_video);
        emptyView = findViewById(R.id.layout_empty);

        Toolbar toolbar = (Toolbar) findViewById(R.id.base_activity_toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_v);
        setSupportActionBar(toolbar);

        videoType = getIntent().getIntExtra("video_type", 1);
        userId = getIntent().getLongExtra("user_id", 0L);

        eventId = getIntent().getLongExtra("event", 0L);

        setupToolbar();

        refreshLayout.setOnRefreshListener(this);

        layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(
                getResources().getDimensionPixelSize(R.dimen.grid_item_padding)));

        // The adapter starts with null data.
        adapter = new VideoGridAdapter(this, null);
        recyclerView.setAdapter(adapter);

        // The first page is requested before the scroll listener is attached.
        loadVideos(false);
        setupScrollListener();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_video_list, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Multi-select is offered only for shared or bookmarked lists whose user id is the
        // signed-in user's; for types 3 and 4, or for another user, it is hidden.
        if ((videoType != 1 && videoType != 2)
                || !isCurrentUser(userId)) {
            menu.findItem(R.id.action_multiple_select).setVisible(false);
        } else {
            menu.findItem(R.id.action_multiple_select).setVisible(true);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int resId = item.getItemId();
        switch (resId) {
            case R.id.action_multiple_select:
                multiSelectMode = true;
                // actionMode is assigned here and must be set before toggleSelection, which writes
                // its title.
                actionMode = startActionMode(actionModeCallback);
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        switch (videoType) {
            case 1:
                getSupportActionBar().setTitle(R.string.title_video_shared);
                break;

            case 2:
                getSupportActionBar().setTitle(R.string.title_video_bookmark);
                break;

            case 3:
                getSupportActionBar().setTitle(R.string.title_video_recommended);
                break;

            case 4:
                getSupportActionBar().setTitle(R.string.title_share);
                break;
        }

    }

    private void computePageNo(boolean refresh) {
        // Only a follow-up load with more pages available moves forward. Example: lastPage 2,
        // hasMore true and refresh true give pageNo 3, while refresh false or hasMore false give
        // 0.
        if (hasMore && refresh) {
            pageNo = lastPage + 1;
        } else {
            pageNo = 0;
        }
    }

    private void setupScrollListener() {
        recyclerView.setOnScrollListener(new VideoGridScrollListener(this));
    }

    private void loadVideos(boolean refresh) {
        // The refresh-hiding runnable is posted 250 ms ahead, whatever the request returns.
        refreshLayout.postDelayed(hideRefreshRunnable, 250L);

        computePageNo(refresh);

        FormBody params = new ParamsBuilder()
                .add("user_id", String.valueOf(userId))
                .add("page_no", String.valueOf(pageNo))
                .add("page_limit", "20")
                .build();

        String extra = "";

        // Types 1 and 4 share the same endpoint and differ only in title.
        if (videoType == 1 || videoType == 4) {
            extra = ApiUrl.buildApiUrl(this, "/v1/user/list_video");

        } else if (videoType == 2) {
            extra = ApiUrl.buildApiUrl(this, "/v1/user/list_bookmark");

        } else if (videoType == 3) {
            extra = ApiUrl.buildApiUrl(this, "/v1/video/recommend");

        } else {
            finish();
        }

        HttpRequest r = new HttpClientBuilder(this).newRequest()
                .url(extra)
                .post(params)
                .build();

        getHttpClient()
                .newCall(r)
                .enqueue(new VideoGridCallback(this, this, refresh));
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh passes false, so computePageNo always restarts at page 0.
        // A new scroll listener forgets the pages asked for before the list starts over.
        setupScrollListener();
        loadVideos(false);
    }

    @Override
    public void onFragmentResult(int dialogTag, int selected, Bundle args) {
        // Only selection 1 acts; any other button or a dismissal does nothing.
        if (selected != 1) {
            return;
        }

        if (dialogTag == R.id.dialog_exit_confirm) {
            // A confirmed exit finishes the activity with RESULT_OK.
            setResult(RESULT_OK);
            finish();

        } else if (dialogTag == R.id.dialog_delete_confirm) {
            deleteSelected();

        } else if (dialogTag == R.id.dialog_event_share_confirm) {
            if (args != null) {
                // confirmEventVideo stored the video under "event_video"; if there are no args,
                // nothing is sent.
                enterEvent((Video) args.getParcelable("event_video"));
            }
        }
    }

    private boolean isVideoSelected(Video video) {
        boolean selected = false;

        // Scans the whole list and compares ids rather than object identity, so a copy with an
        // equal id from a reloaded page still counts as selected.
        for (int i = 0; i < selectedVideos.size(); i++) {
            if (video.getVideoId() == selectedVideos.get(i).getVideoId()) {
                selected = true;
            }
        }

        return selected;
    }

    private void toggleSelection(Video video) {
        if (isVideoSelected(video)) {
            selectedVideos.remove(video);
        } else {
            selectedVideos.add(video);
        }

        // Redraws the whole list so the selection marks update, then shows the new count in the
        // action mode title; this needs an active action mode.
        adapter.notifyDataSetChanged();
        actionMode.setTitle(getString(R.string.format_video_selected, selectedVideos.size()));
    }

    private void openPlayer(Video data) {
        Intent intent = new Intent(this, LetvVideoPlayerActivity.class);
        // Player parameters are built from the video's unique key, and the video id is passed
        // separately.
        Bundle bundle = BundleFactory.buildLoginParams(data.getVideoUnique());
        intent.putExtra("intent_letv_bundle", bundle);
        intent.putExtra("intent_video_id", data.getVideoId());
        startActivity(intent);
    }

    private void enterEvent(Video data) {
        // Joins the chosen video to the event given by eventId.
        FormBody params = new ParamsBuilder()
                .add("video_id", String.valueOf(data.getVideoId()))
                .add("event_id", String.valueOf(eventId))
                .build();

        String extra = ApiUrl.buildApiUrl(this, "/v1/event/enter");

        HttpRequest request = new HttpClientBuilder(this).newRequest()
                .url(extra)
                .post(params)
                .build();

        getHttpClient()
                .newCall(request)
                .enqueue(new EventEnterCallback(this, this));
    }

    private void showDeleteConfirmDialog() {
        int msgId = 0;

        // Only types 1 and 2 have a message; for any other type msgId stays 0 and no dialog
        // appears.
        switch (videoType) {
            case 1:
                msgId = R.string.message_confirm_delete_videos;
                break;
            case 2:
                msgId = R.string.message_confirm_unbookmark_videos;
                break;
        }

        if (msgId != 0) {
            new AlertDialogBuilder(this, R.id.dialog_delete_confirm)
                    .setStyle(3)
                    .setMessage(msgId)
                    .setCancelable(true)
                    .show();
        }
    }

    private void deleteSelected() {
        ArrayList<String> ids = new ArrayList<>();

        // Example: selected videos with ids 5 and 9 produce "5,9".
        for (Video entry : selectedVideos) {
            ids.add(String.valueOf(entry.getVideoId()));
        }

        String idString = TextUtils.join(",", ids);

        // Type 1 deletes the videos and type 2 removes their bookmarks; any other type sends
        // nothing.
        if (videoType == 1) {
            deleteVideos(idString);
        } else if (videoType == 2) {
            unbookmarkVideos(idString);
        }
    }

    private void clearSelection() {
        // Empties the selection, redraws the list and leaves multi-select mode.
        selectedVideos.clear();
        adapter.notifyDataSetChanged();
        multiSelectMode = false;
    }

    private void deleteVideos(String ids) {
        // The tracking event is recorded before the request is sent.
        getPushHelper().trackDeleteVideo();

        FormBody params = new ParamsBuilder()
                .add("video_ids", ids)
                .build();

        String extra = ApiUrl.buildApiUrl(this, "/v1/video/delete");

        HttpRequest request = new HttpClientBuilder(this).newRequest()
                .url(extra)
                .post(params)
                .build();

        getHttpClient()
                .newCall(request)
                .enqueue(new DeleteVideosCallback(this, this));
    }

    private void unbookmarkVideos(String ids) {
        // As in deleteVideos, tracking comes first, and the same comma-joined id list goes to the
        // unbookmark endpoint.
        getPushHelper().trackUnbookmarkVideo();

        FormBody params = new ParamsBuilder()
                .add("video_ids", ids)
                .build();

        String extra = ApiUrl.buildApiUrl(this, "/v1/video/unbookmark");

        HttpRequest request = new HttpClientBuilder(this).newRequest()
                .url(extra)
                .post(params)
                .build();

        getHttpClient()
                .newCall(request)
                .enqueue(new UnbookmarkCallback(this, this));
    }

    private void confirmEventVideo(Video video) {
        // The video travels in the dialog's arguments and comes back in onDialogResult; the dialog
        // cannot be cancelled, so the user must pick a button.
        Bundle args = new Bundle();
        args.putParcelable("event_video", video);

        new AlertDialogBuilder(this, R.id.dialog_event_share_confirm)
                .setTitle(R.string.title_share)
                .setMessage(R.string.message_confirm_event_share)
                .setExtras(args)
                .setCancelable(false)
                .setStyle(3)
                .show();
    }

    private void showExitConfirmDialog() {
        // Uses button mode 1 instead of the 3 used by the other dialogs and cannot be cancelled; a
        // result of 1 finishes the activity with RESULT_OK.
        new AlertDialogBuilder(this, R.id.dialog_exit_confirm)
                .setTitle(R.string.title_share)
                .setMessage(R.string.message_posting_video)
                .setCancelable(false)
                .setStyle(1)
                .show();
    }

    public static VideoGridAdapter getAdapter(VideoListActivity activity) {
        return activity.adapter;
    }

    public static GridLayoutManager getLayoutManager(VideoListActivity activity) {
        return activity.layoutManager;
    }

    public static SwipeRefreshLayout getRefreshLayout(VideoListActivity activity) {
        return activity.refreshLayout;
    }

    public static View getEmptyView(VideoListActivity activity) {
        return activity.emptyView;
    }

    public static boolean hasMore(VideoListActivity activity) {
        return activity.hasMore;
    }

    /** The page asked for has arrived: it becomes the last one, and the spinner stops. */
    public static void pageLoaded(VideoListActivity activity, boolean hasMore) {
        activity.hasMore = hasMore;
        activity.lastPage = activity.pageNo;
        activity.refreshLayout.removeCallbacks(activity.hideRefreshRunnable);
        activity.refreshLayout.setRefreshing(false);
    }

    public static void loadVideos(VideoListActivity activity, boolean more) {
        activity.loadVideos(more);
    }

    public static boolean isSelected(VideoListActivity activity, Video video) {
        return activity.isVideoSelected(video);
    }

    /** A tap selects in multi-select mode; otherwise it offers the video to the event, or plays it. */
    public static void onVideoClicked(VideoListActivity activity, Video video) {
        if (activity.multiSelectMode) {
            activity.toggleSelection(video);
        } else if (activity.eventId != 0) {
            activity.confirmEventVideo(video);
        } else {
            activity.openPlayer(video);
        }
    }

    public static void confirmDelete(VideoListActivity activity) {
        activity.showDeleteConfirmDialog();
    }

    public static void clearSelection(VideoListActivity activity) {
        activity.clearSelection();
    }

    /** Ends the multi-select mode, which clears the selection. */
    public static void finishSelection(VideoListActivity activity) {
        if (activity.actionMode != null) {
            activity.actionMode.finish();
        }
        activity.clearSelection();
    }

    public static void confirmExit(VideoListActivity activity) {
        activity.showExitConfirmDialog();
    }
}
