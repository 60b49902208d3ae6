/*
 * Searches users and videos from a text box and shows the results in a two-column list. A header
 * inside the adapter holds the user row and the section titles. A search runs when the keyboard's
 * search action is pressed, or once at start if the intent carries a query. Each search posts the
 * query text to the search endpoint and passes the response to a SearchCallback. The users and
 * videos lists decide which sections are visible. renderUsers rebuilds the user row from the users
 * list.
 */
package me.cylavio.android.app;

import me.cylavio.android.UserClickListener2;
import me.cylavio.android.HttpClientBuilder;
import me.cylavio.android.ApiUrl;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import me.cylavio.android.AnalyticsTracker;
import me.cylavio.android.AvatarTransform;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.ImageLoader;
import me.cylavio.android.ImageTransformation;
import me.cylavio.android.ParamsBuilder;
import me.cylavio.android.HttpRequest;
import me.cylavio.android.R;
import me.cylavio.android.FormBody;
import me.cylavio.android.SearchCallback;
import me.cylavio.android.SearchVideoAdapter;
import me.cylavio.android.model.User;
import me.cylavio.android.model.Video;

public class SearchViewActivity extends BaseActivity implements TextView.OnEditorActionListener {
    private EditText searchInput;
    private View backButton;
    private View userSectionTitle;
    private View videoSectionTitle;

    private RecyclerView resultList;

    private RecyclerView.LayoutManager layoutManager;
    private SearchVideoAdapter resultAdapter;
    private ImageView clearButton;
    private ViewGroup userContainer;

    /**
     * The users and videos lists are the data that renderUsers and updateSectionVisibility read;
     * this class fills neither of them.
     */
    private final ArrayList<User> users = new ArrayList<User>();
    private final ArrayList<Video> videos = new ArrayList<Video>();
    /**
     * These paging fields are declared for user and video results, but nothing shown here reads or
     * writes them.
     */
    private int userPage;
    private int videoPage;
    private boolean videoHasMore;
    private int userTotal;
    private int videoTotal;
    private boolean userHasMore;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchInput = (EditText) findViewById(R.id.filter_input);
        backButton = findViewById(R.id.search_back);
        backButton.setOnClickListener(this);
        clearButton = (ImageView) findViewById(R.id.filter_clear);
        clearButton.setOnClickListener(this);
        resultList = (RecyclerView) findViewById(R.id.list_container);
        // GridLayout(2, 1) serves as the span layout manager that gives the list its two columns.
        layoutManager = new StaggeredGridLayoutManager(2, 1);
        resultList.setLayoutManager(layoutManager);
        resultList.setHasFixedSize(true);
        resultAdapter = new SearchVideoAdapter(this, null);
        resultList.setAdapter(resultAdapter);

        // Must run before applyInitialQuery, because the header views and the user container have
        // to exist before any results can arrive.
        initViews();

        searchInput.setOnEditorActionListener(this);

        applyInitialQuery();
    }

    private void applyInitialQuery() {
        String query = getIntent().getStringExtra("search_info");
        // An empty or missing query leaves the screen idle until the user searches.
        if (!TextUtils.isEmpty(query)) {
            searchInput.setText(query);
            performSearch();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.onPageStart("Search_Page");
        AnalyticsTracker.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsTracker.onPageEnd("Search_Page");
        AnalyticsTracker.onPause(this);
    }

    private void initViews() {
        // The section views are inflated as an adapter header rather than as separate layout
        // views, so they scroll together with the video grid.
        View headerView = LayoutInflater.from(this)
                .inflate(R.layout.search_view_sections, resultList, false);
        userContainer = (ViewGroup) headerView.findViewById(R.id.user_container);

        resultAdapter.addHeader(headerView);

        userSectionTitle = headerView.findViewById(R.id.user_hint);
        videoSectionTitle = headerView.findViewById(R.id.video_section);

        // Both lists are empty at this point, so every section starts out hidden.
        updateSectionVisibility();
    }

    private void renderUsers() {
        // The row is rebuilt from scratch each time, so it always reflects the current users list.
        userContainer.removeAllViews();
        for (User user : users) {
            View authorView = LayoutInflater.from(this)
                    .inflate(R.layout.author_found_layout, userContainer, false);
            ImageView authorAvatar = (ImageView) authorView.findViewById(R.id.found_author_avatar);
            ImageLoader.with(this)
                    .load(user.getAvatar())
                    .placeholder(R.drawable.feed_author_avatar_placeholder)
                    .transform(new ImageTransformation[]{new AvatarTransform(this)})
                    .into(authorAvatar);
            authorAvatar.setOnClickListener(new UserClickListener2(user));
            TextView author = (TextView) authorView.findViewById(R.id.found_author_nickname);
            author.setText(user.getDisplayName());
            authorAvatar.setOnClickListener(new UserClickListener2(user));
            userContainer.addView(authorView);
        }
    }

    public void performSearch() {
        // Only the raw text of the box is sent, including when it is empty.
        FormBody params = new ParamsBuilder()
                .add("query", searchInput.getText().toString())
                .build();
        String url = ApiUrl.buildApiUrl(this, "/v1/search");
        HttpRequest request = new HttpClientBuilder(this).newRequest()
                .url(url)
                .post(params)
                .build();

        getHttpClient().newCall(request)
                .enqueue(new SearchCallback(this, this));
    }

    private void updateSectionVisibility() {
        // Each section is GONE when its list is empty, so it takes up no space; the user row and
        // its title always switch together.
        userContainer.setVisibility(users.isEmpty() ? View.GONE : View.VISIBLE);
        userSectionTitle.setVisibility(users.isEmpty() ? View.GONE : View.VISIBLE);
        videoSectionTitle.setVisibility(videos.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_back:
                finish();
                break;
            case R.id.filter_clear:
                clearSearch();
                break;
        }
    }

    private void clearSearch() {
        searchInput.setText("");
        // The adapter is emptied and redrawn, and users is cleared so the user section hides on
        // the visibility check.
        resultAdapter.clearItems();
        resultAdapter.notifyDataSetChanged();
        users.clear();
        updateSectionVisibility();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action starts a search; other editor actions do nothing here.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            performSearch();
        }
        // Returning false leaves the event unconsumed, so the keyboard still applies its default
        // handling.
        return false;
    }

    public static void setUserHasMore(SearchViewActivity activity, boolean value) {
        activity.userHasMore = value;
    }

    public static ArrayList<User> getUsers(SearchViewActivity activity) {
        return activity.users;
    }

    public static ArrayList<Video> getVideos(SearchViewActivity activity) {
        return activity.videos;
    }

    public static void setVideoHasMore(SearchViewActivity activity, boolean value) {
        activity.videoHasMore = value;
    }

    public static SearchVideoAdapter getVideoAdapter(SearchViewActivity activity) {
        return activity.resultAdapter;
    }

    public static void notifyUsersChanged(SearchViewActivity activity) {
        activity.renderUsers();
    }

    public static void onSearchFinished(SearchViewActivity activity) {
        activity.updateSectionVisibility();
    }

    public static void setUserTotal(SearchViewActivity activity, int value) {
        activity.userTotal = value;
    }

    public static void setVideoTotal(SearchViewActivity activity, int value) {
        activity.videoTotal = value;
    }
}
