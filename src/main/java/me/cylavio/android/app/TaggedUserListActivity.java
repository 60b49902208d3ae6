/*
 * Shows, in a two-column grid, the users with the tag passed in the intent, fetched from list_user
 * 20 per page. Paging state lives in lastPage, nextPage and hasMore. requestUsers chooses the
 * page, and UserListCallback receives the reply. The static accessors and the requestUsers wrapper
 * give this private state to the objects built with this activity: the callback, scroll listener
 * and refresh task.
 */
package me.cylavio.android.app;

import me.cylavio.android.UserListCallback;
import me.cylavio.android.UserAdapter;
import me.cylavio.android.ScrollListener;
import me.cylavio.android.RefreshTask;
import me.cylavio.android.ItemSpacingDecoration;
import me.cylavio.android.HttpClientBuilder;
import me.cylavio.android.ApiUrl;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import java.util.ArrayList;

import me.cylavio.android.ParamsBuilder;
import me.cylavio.android.HttpRequest;
import me.cylavio.android.R;
import me.cylavio.android.FormBody;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.ApiRequestBuilder;
import me.cylavio.android.model.Tag;
import me.cylavio.android.model.User;

public class TaggedUserListActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Index of the last page received, -1 before any page; pageLoaded updates it.
     */
    private int lastPage = -1;
    /**
     * Page asked for by the latest requestUsers call.
     */
    private int nextPage = -1;
    private boolean hasMore = true;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private Tag tag;
    private ArrayList<User> users = new ArrayList<>();
    private UserAdapter adapter;
    private View emptyView;
    /**
     * Posted on the refresh layout 250 ms after each request begins.
     */
    private final Runnable refreshTask = new RefreshTask(this);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list_tagged);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.empty_tag_users);
        final Intent intent = getIntent();
        // The intent must carry a Tag under "user_tag"; its display name and id are read from it
        // directly.
        tag = (Tag) intent.getParcelableExtra("user_tag");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(tag.getDisplayName());
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);

        refreshLayout.setOnRefreshListener(this);

        layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(
                new ItemSpacingDecoration(
                        getResources().getDimensionPixelOffset(R.dimen.grid_item_space)));
        adapter = new UserAdapter(TaggedUserListActivity.this, null);
        recyclerView.setAdapter(adapter);
        // The first page is requested before the scroll listener is attached.
        requestUsers(false);
        setupScrollListener();
    }

    /**
     * Load-more continues from lastPage only while hasMore is true; for example, lastPage 2 gives
     * 3. A refresh, or a load-more after hasMore turned false, starts again at 0. Before any page
     * arrives, lastPage -1 makes load-more ask for page 0 as well.
     */
    private void computeNextPage(boolean loadMore) {
        if (hasMore && loadMore) {
            nextPage = lastPage + 1;
        } else {
            nextPage = 0;
        }
    }

    private void setupScrollListener() {
        recyclerView.setOnScrollListener(new ScrollListener(this));
    }

    private void requestUsers(boolean loadMore) {
        // The refresh task is posted before the request, so it can run while the call is in
        // flight.
        refreshLayout.postDelayed(refreshTask, 250L);
        computeNextPage(loadMore);
        FormBody params = new ParamsBuilder()
                .add("page_no", String.valueOf(nextPage))
                .add("page_limit", "20")
                .add("tag_id", String.valueOf(tag.getId()))
                .build();
        String url = ApiUrl.buildApiUrl(TaggedUserListActivity.this, "/v1/tag/list_user");
        HttpRequest request = new HttpClientBuilder(this).newRequest()
                .url(url)
                .post(params)
                .build();
        getHttpClient().newCall(request)
                .enqueue(new UserListCallback(TaggedUserListActivity.this, this, loadMore));
    }

    @Override
    public void onRefresh() {
        // A new scroll listener forgets the pages asked for before the list starts over.
        setupScrollListener();
        requestUsers(false);
    }

    public static ArrayList<User> getUsers(TaggedUserListActivity activity) {
        return activity.users;
    }

    public static UserAdapter getAdapter(TaggedUserListActivity activity) {
        return activity.adapter;
    }

    public static GridLayoutManager getLayoutManager(TaggedUserListActivity activity) {
        return activity.layoutManager;
    }

    public static boolean hasMore(TaggedUserListActivity activity) {
        return activity.hasMore;
    }

    public static void setHasMore(TaggedUserListActivity activity, boolean hasMore) {
        activity.hasMore = hasMore;
    }

    /** The page just received becomes the last one loaded. */
    public static void pageLoaded(TaggedUserListActivity activity) {
        // After a refresh request nextPage is 0, so this sets lastPage back to 0.
        activity.lastPage = activity.nextPage;
    }

    public static View getEmptyView(TaggedUserListActivity activity) {
        return activity.emptyView;
    }

    public static SwipeRefreshLayout getRefreshLayout(TaggedUserListActivity activity) {
        return activity.refreshLayout;
    }

    public static Runnable getRefreshTask(TaggedUserListActivity activity) {
        return activity.refreshTask;
    }

    /**
     * Static wrapper so objects holding the activity can request either the first page or the next
     * one.
     */
    public static void requestUsers(TaggedUserListActivity activity, boolean loadMore) {
        activity.requestUsers(loadMore);
    }
}
