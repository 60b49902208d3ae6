/*
 * Shows the user ranking for one event: a top block for the first three users, a header text, and
 * below them a paged single-column list. The event arrives as the "extra_event" parcel and must be
 * present, since every request reads its id. As in the event list, EventUserListResponseHandler
 * and EventUserListScrollListener update the paging fields through the static accessors and call
 * loadRanking for more pages. renderRanking fills the top block from the users it is given. It
 * uses four parallel view lists that collectRankViews fills once and that are indexed by rank
 * position.
 */
package me.cylavio.android.app;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import me.cylavio.android.AnalyticsTracker;
import me.cylavio.android.ApiUrl;
import me.cylavio.android.AvatarTransform;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.EventUserListAdapter;
import me.cylavio.android.EventUserListRefreshTask;
import me.cylavio.android.EventUserListResponseHandler;
import me.cylavio.android.EventUserListScrollListener;
import me.cylavio.android.FormBody;
import me.cylavio.android.HttpClientBuilder;
import me.cylavio.android.HttpRequest;
import me.cylavio.android.ImageTransformation;
import me.cylavio.android.ImageLoader;
import me.cylavio.android.ParamsBuilder;
import me.cylavio.android.R;
import me.cylavio.android.VideoClickListener3;
import me.cylavio.android.model.Event;
import me.cylavio.android.model.User;

public class EventUserListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Parallel lists indexed by position 0 to 2; renderRanking uses entry i of each list for user
     * i.
     */
    private ArrayList<ImageView> avatarViews = new ArrayList<ImageView>();
    private ArrayList<ImageView> medalViews = new ArrayList<ImageView>();
    private ArrayList<TextView> nameViews = new ArrayList<TextView>();
    private ArrayList<TextView> scoreViews = new ArrayList<TextView>();

    /**
     * Required: fetchRanking reads its id on every request.
     */
    private Event event;
    /**
     * -1 until a callback records a page through setLastPage.
     */
    private int lastPage = -1;
    /**
     * -1 before the first request; computePageNo sets it each time.
     */
    private int currentPage = -1;
    private boolean hasMore = false;
    private EventUserListAdapter adapter;
    private final Runnable stopRefreshRunnable = new EventUserListRefreshTask(this);
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private StaggeredGridLayoutManager layoutManager;
    private View backButton;
    private TextView titleText;
    private TextView headerText;
    private ImageView firstAvatar;
    private TextView firstName;
    private ImageView firstMedal;
    private TextView firstScore;
    private ImageView secondAvatar;
    private TextView secondName;
    private ImageView secondMedal;
    private TextView secondScore;
    private ImageView thirdAvatar;
    private TextView thirdName;
    private ImageView thirdMedal;
    private TextView thirdScore;

    // Accessors used by the request callbacks and helper classes
    public static int setCurrentPage(EventUserListActivity activity, int lastPage) {
        activity.lastPage = lastPage;
        return lastPage;
    }

    public static EventUserListAdapter getAdapter(EventUserListActivity activity) {
        return activity.adapter;
    }

    /**
     * Forwards to renderRanking; the list must be non-null because its size is read.
     */
    public static void setTopUsers(EventUserListActivity activity, ArrayList<User> users) {
        activity.renderRanking(users);
    }

    public static boolean setHasMore(EventUserListActivity activity, boolean hasMore) {
        activity.hasMore = hasMore;
        return hasMore;
    }

    public static SwipeRefreshLayout getRefreshLayout(EventUserListActivity activity) {
        return activity.refreshLayout;
    }

    /**
     * Called by the scroll listener and callbacks; scroll true asks for lastPage + 1 when hasMore
     * is set.
     */
    public static void loadUsers(EventUserListActivity activity, boolean scroll) {
        activity.fetchRanking(scroll);
    }

    public static TextView getEmptyView(EventUserListActivity activity) {
        return activity.headerText;
    }

    public static int getRequestPage(EventUserListActivity activity) {
        return activity.currentPage;
    }

    public static Runnable getLoadingRunnable(EventUserListActivity activity) {
        return activity.stopRefreshRunnable;
    }

    public static StaggeredGridLayoutManager getLayoutManager(EventUserListActivity activity) {
        return activity.layoutManager;
    }

    public static boolean isHasMore(EventUserListActivity activity) {
        return activity.hasMore;
    }

    public static int getCurrentPage(EventUserListActivity activity) {
        return activity.lastPage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_user_list);
        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        layoutManager = new StaggeredGridLayoutManager(1, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        backButton = findViewById(R.id.back_button);
        titleText = (TextView)findViewById(R.id.activity_title);
        backButton.setOnClickListener(this);
        titleText.setText(R.string.title_activity_user_list);
        setupScrollListener();
        // Must be read before fetchRanking, which uses its id; a missing extra leaves it null.
        event = getIntent().getParcelableExtra("extra_event");
        // Queued before the adapter exists; the top rows and header are added after the request is
        // sent.
        fetchRanking(false);
        adapter = new EventUserListAdapter(this, null);
        recyclerView.setAdapter(adapter);
        // The top rows go in as the adapter's top view, then the header text block is added as a
        // header.
        inflateTopRows();
        inflateHeader();
    }

    private void inflateTopRows() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with the list supplying layout params but left unattached, because the adapter
        // places it.
        View top = inflater.inflate(R.layout.user_list_header,
                recyclerView, false);
        firstAvatar = (ImageView)top.findViewById(R.id.first_rank_avatar);
        firstName = (TextView)top.findViewById(R.id.first_rank_user_name);
        secondAvatar = (ImageView)top.findViewById(R.id.second_rank_avatar);
        firstScore = (TextView)top.findViewById(R.id.first_rank_score);
        thirdAvatar = (ImageView)top.findViewById(R.id.third_rank_avatar);
        secondName = (TextView)top.findViewById(R.id.second_rank_user_name);
        thirdMedal = (ImageView)top.findViewById(R.id.third_rank_medal);
        secondScore = (TextView)top.findViewById(R.id.second_rank_score);
        firstMedal = (ImageView)top.findViewById(R.id.first_rank_medal);
        thirdName = (TextView)top.findViewById(R.id.third_rank_user_name);
        secondMedal = (ImageView)top.findViewById(R.id.second_rank_medal);
        thirdScore = (TextView)top.findViewById(R.id.third_rank_score);
        // Must run before any renderRanking call. Until it does, the lists are empty, the loop
        // bound is zero and nothing is drawn.
        collectRankViews();
        adapter.addTopView(top);
    }

    private void inflateHeader() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View header = inflater.inflate(R.layout.layout_rank_list_header, recyclerView, false);
        headerText = (TextView)header.findViewById(R.id.header_text);
        adapter.addHeader(header);
    }

    /**
     * Each list gets exactly three entries, which caps the top block at three users however many
     * arrive.
     */
    private void collectRankViews() {
        avatarViews.add(firstAvatar);
        avatarViews.add(secondAvatar);
        avatarViews.add(thirdAvatar);
        medalViews.add(firstMedal);
        medalViews.add(secondMedal);
        medalViews.add(thirdMedal);
        nameViews.add(firstName);
        nameViews.add(secondName);
        nameViews.add(thirdName);
        scoreViews.add(firstScore);
        scoreViews.add(secondScore);
        scoreViews.add(thirdScore);
    }

    private void fetchRanking(boolean scroll) {
        // Posted 250 ms after the request starts, whatever the response time.
        refreshLayout.postDelayed(stopRefreshRunnable, 250);
        computePageNo(scroll);
        FormBody body = new ParamsBuilder()
                .add("page_no", String.valueOf(currentPage))
                .add("page_limit", String.valueOf(20))
                .add("event_id", String.valueOf(event.getId()))
                .build();
        String url = ApiUrl.buildApiUrl(this, "/v1/event/ranking/user");
        HttpRequest request = new HttpClientBuilder(this)
                .newRequest()
                .url(url)
                .post(body)
                .build();
        getHttpClient().newCall(request).enqueue(
                new EventUserListResponseHandler(this, this, scroll));
    }

    private void renderRanking(ArrayList<User> users) {
        // Bounded by both sizes. With 2 users only positions 0 and 1 are written and position 2
        // is cleared after the loop; with 30 users only 3 are used.
        for (int i = 0; i < Math.min(avatarViews.size(), users.size()); i++) {
            User user = users.get(i);
            ImageLoader.with(this)
                    .load(user.getAvatar())
                    .placeholder(R.drawable.avatar_empty)
                    .transform(new ImageTransformation[]{new AvatarTransform(this)})
                    .into(avatarViews.get(i));
            nameViews.get(i).setText(user.getDisplayName());
            // The score is inserted through the score_prefix format string.
            scoreViews.get(i).setText(getString(R.string.score_prefix, user.getScore()));
            int medal = 0;
            // Positions 0, 1 and 2 map to gold, silver and bronze; the loop bound means no other
            // position reaches this switch.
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
                medalViews.get(i).setImageResource(medal);
            }
            ArrayList<String> videos = user.getUserVideos();
            // The avatar becomes clickable only when the user has a video, and the click plays the
            // first one. A listener set on an earlier render is removed if the new user has none.
            if (!videos.isEmpty()) {
                avatarViews.get(i).setOnClickListener(new VideoClickListener3(videos.get(0)));
            } else {
                avatarViews.get(i).setOnClickListener(null);
            }
        }
        for (int i = users.size(); i < avatarViews.size(); i++) {
            avatarViews.get(i).setImageResource(R.drawable.avatar_empty);
            avatarViews.get(i).setOnClickListener(null);
            nameViews.get(i).setText("");
            scoreViews.get(i).setText("");
            medalViews.get(i).setImageDrawable(null);
        }
    }

    /**
     * Same rule as the event list: lastPage + 1 only when hasMore and scroll are both true,
     * otherwise 0. For example, lastPage 1 gives 2, and any refresh gives 0.
     */
    private void computePageNo(boolean scroll) {
        if (hasMore && scroll) {
            currentPage = lastPage + 1;
        } else {
            currentPage = 0;
        }
    }

    private void setupScrollListener() {
        recyclerView.setOnScrollListener(new EventUserListScrollListener(this));
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from page 0, since scroll is false.
        fetchRanking(false);
    }

    @Override
    public void onClick(View view) {
        // The base class sees every click first; only the back button is handled here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fixed page name, unlike the event detail screen, so all events are counted together;
        // onPause ends the same name.
        AnalyticsTracker.onPageStart("Event_User_List_Page");
        AnalyticsTracker.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsTracker.onPageEnd("Event_User_List_Page");
        AnalyticsTracker.onPause(this);
    }
}
