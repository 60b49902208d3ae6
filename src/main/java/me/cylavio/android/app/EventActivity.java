/*
 * Shows one event's detail screen: a header inside the RecyclerView with the cover, title, dates,
 * the signed-in user's rank and a strip of top-ranked users, followed by a two-column grid of the
 * event's videos. The event comes from the launching Intent, either as a parcel or as a bare id.
 * onCreate requests the full detail, and every onResume rebinds whatever event is held and reloads
 * the video and ranking lists from page zero. The response handlers write their results back
 * through the public static accessors, which store the event, set hasMore, fill the top-user strip
 * or rebind the header. The header views must exist before bindEvent or renderTopUsers run, which
 * onCreate ensures by calling inflateHeader before any request is sent.
 */
package me.cylavio.android.app;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import java.util.ArrayList;

import me.cylavio.android.AnalyticsTracker;
import me.cylavio.android.ApiUrl;
import me.cylavio.android.AspectRatioHelper;
import me.cylavio.android.AvatarTransform;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.DateFormatter;
import me.cylavio.android.EventAdapter;
import me.cylavio.android.EventRankResponseHandler;
import me.cylavio.android.EventRefreshTask;
import me.cylavio.android.EventResponseHandler;
import me.cylavio.android.EventVideoResponseHandler;
import me.cylavio.android.FormBody;
import me.cylavio.android.HttpClientBuilder;
import me.cylavio.android.HttpRequest;
import me.cylavio.android.ImageTransformation;
import me.cylavio.android.ParamsBuilder;
import me.cylavio.android.R;
import me.cylavio.android.VideoClickListener3;
import me.cylavio.android.Logger;
import me.cylavio.android.ImageLoader;
import me.cylavio.android.model.Event;
import me.cylavio.android.model.User;
import me.cylavio.android.widget.ImagedNumber;

public class EventActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Id sent with every request and appended to the analytics page name. It comes from the
     * parcelled event when present, otherwise from the "extra_event_id" extra, and zero means no
     * event.
     */
    private long eventId;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ViewGroup userAvatarContainer;
    private EventAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;
    private ImageView coverImage;
    /**
     * Null until the Intent carries it or a caller replaces it through setEvent. bindEvent does
     * nothing while it is null.
     */
    private Event event;
    private TextView titleText;
    private TextView descriptionText;
    private TextView startDateText;
    private TextView dateRangeText;
    private TextView endDateText;
    private TextView toolbarTitle;
    private View userListButton;
    private View videoListButton;
    private View joinButton;
    private View shareButton;
    private View backButton;
    private ImageView userAvatar;
    private TextView rankText;
    private ImagedNumber rankNumber;
    /**
     * Zero-based page counter shared by the video and ranking requests, because both go through
     * computePageNo.
     */
    private int currentPage = 0;
    /**
     * Set from outside through setHasMore. It is only consulted when a request asks to append.
     */
    private boolean hasMore = false;

    /**
     * Posted with a 250 ms delay each time a video request starts; it is built around this
     * activity.
     */
    private final Runnable stopRefreshRunnable = new EventRefreshTask(this);

    // Accessors used by the request callbacks and helper classes
    public static EventAdapter getAdapter(EventActivity activity) {
        return activity.adapter;
    }

    /**
     * Stores the event and returns the same value so a caller can use it inline. The header only
     * shows it after a separate updateEventViews call.
     */
    public static Event setEvent(EventActivity activity, Event event) {
        activity.event = event;
        return event;
    }

    /**
     * Forwards to renderTopUsers, which replaces every row in the strip. The list must be non-null
     * because its size is read.
     */
    public static void setRankUsers(EventActivity activity, ArrayList<User> users) {
        activity.renderTopUsers(users);
    }

    /**
     * Returns its argument so the caller can use the assignment inline.
     */
    public static boolean setHasMore(EventActivity activity, boolean hasMore) {
        activity.hasMore = hasMore;
        return hasMore;
    }

    public static SwipeRefreshLayout getRefreshLayout(EventActivity activity) {
        return activity.refreshLayout;
    }

    public static Event getEvent(EventActivity activity) {
        return activity.event;
    }

    public static TextView getNameView(EventActivity activity) {
        return activity.toolbarTitle;
    }

    public static ImagedNumber getEnterCountView(EventActivity activity) {
        return activity.rankNumber;
    }

    /**
     * Lets a callback redraw the header after changing the event; it does nothing while the event
     * is null.
     */
    public static void onEventLoaded(EventActivity activity) {
        activity.bindEvent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        backButton = findViewById(R.id.back_button);
        toolbarTitle = (TextView)findViewById(R.id.activity_title);
        backButton.setOnClickListener(this);
        // Grid for the video cells; EventListActivity uses GridLayout(1, 1) for its single-column
        // list.
        layoutManager = new StaggeredGridLayoutManager(2, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // The adapter starts with no data. Pages reach it later through getAdapter.
        adapter = new EventAdapter(this, null);
        recyclerView.setAdapter(adapter);
        // Needs the adapter created above, and must run before loadEventFromIntent so that the
        // header views exist when event data is bound.
        inflateHeader();
        loadEventFromIntent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding here shows a parcelled event at once and refreshes the header after returning
        // from other screens. Both lists restart from page zero because append is false.
        bindEvent();
        fetchVideoList(false);
        fetchRankingUsers(false);
        // The page name includes the event id, so each event is tracked separately; for example,
        // id 42 gives "Event_event_detail_page42". onPause ends the same name.
        AnalyticsTracker.onPageStart("Event_event_detail_page"+eventId);
        AnalyticsTracker.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsTracker.onPageEnd("Event_event_detail_page"+eventId);
        AnalyticsTracker.onPause(this);
    }

    private void loadEventFromIntent() {
        Intent intent = getIntent();
        event = intent.getParcelableExtra("extra_event");
        // The parcelled event wins over the id extra. With neither present, getLongExtra falls
        // back to 0.
        eventId = event == null ? intent.getLongExtra("extra_event_id", 0) : event.getId();
        // Zero counts as missing: the activity logs the error and closes without sending a
        // request.
        if (eventId == 0) {
            Logger.error("Requires valid event_id");
            finish();
        } else {
            fetchEventDetail();
        }
    }

    private void inflateHeader() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with the RecyclerView supplying layout params but not attached to it (false);
        // the adapter places it as its top view.
        View header = inflater.inflate(R.layout.header_event,
                recyclerView, false);
        coverImage = (ImageView)header.findViewById(R.id.cover_image);
        titleText = (TextView)header.findViewById(R.id.activity_title);
        descriptionText = (TextView)header.findViewById(R.id.event_description);
        userAvatarContainer = (ViewGroup)header.findViewById(R.id.user_avatar_container);
        userListButton = header.findViewById(R.id.user_list_button);
        videoListButton = header.findViewById(R.id.video_list_button);
        joinButton = header.findViewById(R.id.join_button);
        userAvatar = (ImageView)header.findViewById(R.id.user_avatar);
        rankText = (TextView)header.findViewById(R.id.user_rank);
        startDateText = (TextView)header.findViewById(R.id.start_date);
        dateRangeText = (TextView)header.findViewById(R.id.date_range);
        endDateText = (TextView)header.findViewById(R.id.end_date);
        rankNumber = (ImagedNumber)header.findViewById(R.id.user_rank_number);
        rankNumber.setTailText(R.string.text_rank_tail);
        shareButton = header.findViewById(R.id.btn_share);
        shareButton.setOnClickListener(this);
        userListButton.setOnClickListener(this);
        videoListButton.setOnClickListener(this);
        joinButton.setOnClickListener(this);
        // Keeps the cover at a 16:9 ratio of its width.
        AspectRatioHelper.applyAspectRatio(coverImage, 16, 9);
        adapter.addTopView(header);
    }

    private void bindEvent() {
        // Until an event is known, the header keeps its layout defaults.
        if (event != null) {
            titleText.setText(event.getDisplayName());
            descriptionText.setText(event.getDescription());

            // The timestamps are in seconds and are multiplied by 1000 to get milliseconds. The L
            // suffix makes the product a long even if the getter returns an int, so 1500000000
            // becomes 1500000000000 without overflow.
            String startDate = DateFormatter.formatDate("yyyy.MM.dd",
                    event.getStartTs() * 1000L);
            String endDate = DateFormatter.formatDate("yyyy.MM.dd",
                    event.getEndTs() * 1000L);
            startDateText.setText(startDate);
            // The range text reuses the two strings formatted above, so all three date views
            // always agree.
            dateRangeText.setText(getString(R.string.event_date_range,
                    startDate, endDate));
            endDateText.setText(endDate);

            ImageLoader.with(this)
                    .load(event.getCover())
                    .placeholder(R.drawable.placeholder_cover)
                    .into(coverImage);

            // Only a signed-in user who has entered sees their own avatar and rank; everyone else
            // sees the join hint and the default avatar.
            if (getCurrentUser() != null && event.getHasEntered()) {
                ImageLoader.with(this)
                        .load(getCurrentUser().getAvatar())
                        .transform(new ImageTransformation[]{new AvatarTransform(this)})
                        .into(userAvatar);
                // The stored rank is zero-based here, so 0 is shown as 1 and 4 as 5. Any negative
                // value shows the not-in-rank text instead.
                if (event.getUserRank() >= 0) {
                    rankText.setText(getString(R.string.user_rank_number,
                            event.getUserRank() + 1));
                } else {
                    rankText.setText(R.string.text_unit_not_in_rank);
                }
            } else {
                rankText.setText(R.string.event_hint_join);
                userAvatar.setImageResource(R.drawable.avatar_default);
            }
        }
    }

    /**
     * Requests the detail by id; the handler is given this activity so it can write the result
     * back.
     */
    private void fetchEventDetail() {
        FormBody body = new ParamsBuilder()
                .add("event_id", String.valueOf(eventId))
                .build();
        String url = ApiUrl.buildApiUrl(this, "/v1/event/view");
        HttpRequest request = new HttpClientBuilder(this)
                .newRequest()
                .url(url)
                .post(body)
                .build();
        getHttpClient().newCall(request).enqueue(new EventResponseHandler(this, this));
    }

    private void fetchVideoList(boolean append) {
        // Scheduled before the request is queued, so the runnable fires 250 ms later however long
        // the request takes.
        refreshLayout.postDelayed(stopRefreshRunnable, 250);
        FormBody body = new ParamsBuilder()
                .add("page_no", String.valueOf(computePageNo(append)))
                .add("page_limit", String.valueOf(4))
                .add("event_id", String.valueOf(eventId))
                .build();
        String url = ApiUrl.buildApiUrl(this, "/v1/event/video/list");
        HttpRequest request = new HttpClientBuilder(this)
                .newRequest()
                .url(url)
                .post(body)
                .build();
        getHttpClient().newCall(request).enqueue(
                new EventVideoResponseHandler(this, this, append));
    }

    /**
     * Ten users per request. It moves the same currentPage as fetchVideoList, so a reset here also
     * resets the video paging.
     */
    private void fetchRankingUsers(boolean append) {
        FormBody body = new ParamsBuilder()
                .add("page_no", String.valueOf(computePageNo(append)))
                .add("page_limit", String.valueOf(10))
                .add("event_id", String.valueOf(eventId))
                .build();
        String url = ApiUrl.buildApiUrl(this, "/v1/event/ranking/user");
        HttpRequest request = new HttpClientBuilder(this)
                .newRequest()
                .url(url)
                .post(body)
                .build();
        getHttpClient().newCall(request).enqueue(new EventRankResponseHandler(this, this));
    }

    /**
     * Advances only when both hasMore and append are true; otherwise it resets to 0. For example,
     * currentPage 2 with both true gives 3, while any refresh gives 0.
     */
    private int computePageNo(boolean append) {
        if (hasMore && append) {
            currentPage += 1;
            return currentPage;
        } else {
            currentPage = 0;
            return currentPage;
        }
    }

    private void openVideoPlayer() {
        Intent intent = new Intent(this, EventVideoPlayerActivity.class);
        // Plays the first of the event's user videos. The list must not be empty, or get(0)
        // throws.
        intent.putExtra("bundle_video_id", event.getUserVideos().get(0));
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Join branch: a signed-in user who has entered watches their entry, a signed-in user who
        // has not picks a video, and anyone else gets the login dialog. A signed-in tap does
        // nothing until the event is loaded.
        switch (view.getId()) {
            case R.id.join_button:
                if (getCurrentUser() != null) {
                    if (event == null) {
                        break;
                    }
                    if (event.getHasEntered()) {
                        openVideoPlayer();
                    } else {
                        chooseVideo();
                    }
                } else {
                    openLoginDialog();
                }
                break;
            case R.id.user_list_button:
                Intent userListIntent = new Intent(this, EventUserListActivity.class);
                // The whole event is passed on; EventUserListActivity reads this same
                // "extra_event" key to get the id for its ranking requests.
                userListIntent.putExtra("extra_event", event);
                startActivity(userListIntent);
                break;
            case R.id.video_list_button:
                Intent videoListIntent = new Intent(this, EventVideoListActivity.class);
                videoListIntent.putExtra("extra_event", event);
                startActivity(videoListIntent);
                break;
            case R.id.btn_share:
                shareEvent();
                break;
            case R.id.back_button:
                finish();
                break;
        }
    }

    private void chooseVideo() {
        Intent intent = new Intent(this, ChooseVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_event", event);
        intent.putExtra("bundle", bundle);
        // Request code 1001 is sent, but onActivityResult ignores the code and only checks for
        // RESULT_OK.
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any successful result reloads the detail, so the hasEntered flag and the rank shown in
        // the header pick up the change.
        if (resultCode == RESULT_OK) {
            fetchEventDetail();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads all three sources, each from its first page.
        fetchRankingUsers(false);
        fetchEventDetail();
        fetchVideoList(false);
    }

    private void renderTopUsers(ArrayList<User> users) {
        // Rows are rebuilt from scratch on every call, so users from an earlier response never
        // remain in the strip.
        userAvatarContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < users.size(); i++) {
            User user = users.get(i);
            View view = inflater.inflate(R.layout.layout_user_rank_item,
                    userAvatarContainer, false);
            ImageView avatar = (ImageView)view.findViewById(R.id.text1);
            ImageView userMedal = (ImageView)view.findViewById(R.id.user_medal);
            ImageLoader.with(this)
                    .load(user.getAvatar())
                    .placeholder(R.drawable.avatar_empty)
                    .transform(new ImageTransformation[]{new AvatarTransform(this)})
                    .into(avatar);
            // Only positions 0 to 2 get gold, silver and bronze. From the fourth user on, medal
            // stays 0 and the medal view keeps its layout default.
            int medal = 0;
            switch (i) {
                case 0:
                    medal = R.drawable.ic_medal_gold;
                    break;
                case 1:
                    medal = R.drawable.ic_medal_silver;
                    break;
                case 2:
                    medal = R.drawable.ic_medal_bronze;
                    break;
            }
            if (medal != 0) {
                userMedal.setImageResource(medal);
            }
            ((TextView)view.findViewById(R.id.text2)).setText(user.getDisplayName());
            ArrayList<String> videos = user.getUserVideos();
            // The avatar becomes clickable only when the user has at least one video, and the
            // click plays the first one.
            if (!videos.isEmpty()) {
                avatar.setOnClickListener(new VideoClickListener3(videos.get(0)));
            }
            userAvatarContainer.addView(view);
        }
    }

    private void shareEvent() {
        // Push polling is stopped and its state refreshed before the share sheet opens.
        getPushHelper().trackOpenSharePage();
        getPushHelper().trackShareEvent();
        OnekeyShare oks = new OnekeyShare();
        // Turns off single sign-on during platform authorization in the ShareSDK sheet.
        oks.disableSSOWhenAuthorize();
        oks.setTitle(event.getDisplayName());
        // The canonical URL serves as both the title link and the shared link.
        oks.setTitleUrl(event.getCanonicalUrl());
        oks.setUrl(event.getCanonicalUrl());
        oks.setText(event.getDescription());
        oks.setImageUrl(event.getCover());
        oks.show(this);
    }
}
