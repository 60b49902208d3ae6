/*
 * Shows the videos for one tag in a two-column staggered grid, under a header with the tag's
 * cover, name and description. onCreate builds the views, reads the Tag from the launching Intent
 * and requests page zero. Later pages are requested through the scroll listener, and responses go
 * to the callback. Both reach this activity's adapter, layout manager and hasMore flag through the
 * static accessors at the end. Paging state lives in pageIndex and hasMore, and a pull to refresh
 * starts the list again from page zero.
 */
package me.cylavio.android.app;

import me.cylavio.android.AnalyticsTracker;
import me.cylavio.android.HttpClientBuilder;
import me.cylavio.android.ApiUrl;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.cylavio.android.ParamsBuilder;
import me.cylavio.android.HttpClient;
import me.cylavio.android.NetworkClient;
import me.cylavio.android.TagVideoAdapter;
import me.cylavio.android.HttpRequest;
import me.cylavio.android.R;
import me.cylavio.android.FormBody;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.TagVideoListCallback;
import me.cylavio.android.TagScrollListener;
import me.cylavio.android.AspectRatioHelper;
import me.cylavio.android.model.Tag;
import me.cylavio.android.ImageLoader;

public class TagActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Each page request is enqueued on this client and answered asynchronously.
     */
    private NetworkClient httpClient = HttpClient.getInstance();
    private int pageIndex = 0;
    /**
     * Starts false, so until the callback sets it through setHasMore, any load-more request falls
     * back to page zero.
     */
    private boolean hasMore = false;

    private Tag tag;
    private TagVideoAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View backView;
    private ImageView coverImage;
    private TextView toolbarTitle;
    private TextView titleView;
    private TextView descriptionView;

    // Scroll state kept for the load-more scroll listener
    private int totalItemCount;
    private int lastVisibleItem;
    private int visibleItemCount;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        backView = findViewById(R.id.button_back);
        toolbarTitle = (TextView) findViewById(R.id.title);
        backView.setOnClickListener(this);

        // Two vertical columns; the callback can reach this manager through getLayoutManager.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // The adapter must exist before addHeaderView, which hands it the header.
        adapter = new TagVideoAdapter(this, null);
        recyclerView.setAdapter(adapter);

        // The header is built before the tag is read, because bindTagInfo writes into titleView,
        // descriptionView and coverImage.
        addHeaderView();
        readTagFromIntent();
        setupScrollListener();
    }

    @Override public void onResume() {
        super.onResume();
        // tag is set in onCreate, which runs first; onPause uses the same page name, so start and
        // end pair up.
        AnalyticsTracker.onPageStart("Topic_Page_ID_" + tag.getId());
        AnalyticsTracker.onResume(this);
    }

    @Override public void onPause() {
        super.onPause();
        AnalyticsTracker.onPageEnd("Topic_Page_ID_" + tag.getId());
        AnalyticsTracker.onPause(this);
    }

    private void readTagFromIntent() {
        Intent intent = getIntent();
        // The Tag arrives wrapped in a Bundle stored under "extra_tag"; if either is absent, the
        // next lines throw a NullPointerException.
        Bundle bundle = intent.getParcelableExtra("extra_tag");
        tag = bundle.getParcelable("bundle_tag");
        toolbarTitle.setText(tag.getDisplayName());
        // A first load, so the page number resets to zero.
        loadVideos(false);
        bindTagInfo();
    }

    private void addHeaderView(){
        // Inflated with no parent; the adapter places the header itself.
        View header = LayoutInflater.from(this).inflate(R.layout.layout_tag_header, null, false);

        coverImage = (ImageView) header.findViewById(R.id.image);
        titleView = (TextView ) header.findViewById(R.id.title);
        descriptionView = (TextView ) header.findViewById(R.id.description);

        AspectRatioHelper.applyAspectRatio(coverImage, 16, 9);
        adapter.setHeader(header);
    }

    private void bindTagInfo(){
        titleView.setText(tag.getDisplayName());
        descriptionView.setText(tag.getDescription());

        ImageLoader.with(this)
                .load(tag.getCover())
                .placeholder(R.drawable.image_default)
                .into(coverImage);
    }

    private void loadVideos(boolean loadMore) {
        // Form fields: tag id, zero-based page number and a fixed page size of 20.
        FormBody params = new ParamsBuilder()
                .add("tag_id", String.valueOf(tag.getId()))
                .add("page_no", String.valueOf(nextPageNumber(loadMore)))
                .add("page_limit", "20")
                .build();
        String url = ApiUrl.buildApiUrl(this, "/v1/video/list_by_tag");
        HttpRequest request = new HttpClientBuilder(this).newRequest()
                .url(url)
                .post(params)
                .build();
        // The response arrives later through TagVideoListCallback, which receives this activity
        // and the loadMore flag.
        httpClient.newCall(request).enqueue(new TagVideoListCallback(this, loadMore));
    }

    // Advances the page only when loading more and more pages exist; otherwise starts over
    private int nextPageNumber(boolean loadMore) {
        // With hasMore true and pageIndex 2, a load-more call stores and returns 3; a call with
        // loadMore false, or while hasMore is false, resets pageIndex and returns 0.
        int pos = 0;
        if(hasMore && loadMore){
            pos = pageIndex + 1;
            pageIndex = pos;
        } else {
            pageIndex = 0;
        }
        return pos;
    }

    private void setupScrollListener() {
        recyclerView.setOnScrollListener(new TagScrollListener(this));
    }

    @Override public void onClick(View v) {
        switch (v.getId()){
            case R.id.button_back:
                this.finish();
                break;
            default:break;
        }
    }

    @Override public void onRefresh() {
        // The spinner is hidden at once, not when the reload finishes.
        refreshLayout.setRefreshing(false);
        // A new scroll listener forgets the pages asked for before the list starts over.
        setupScrollListener();
        loadVideos(false);
    }

    /**
     * These static methods let code holding a TagActivity, such as the callback or scroll
     * listener, read and change its private paging state.
     */
    public static TagVideoAdapter getAdapter(TagActivity activity) {
        return activity.adapter;
    }

    public static StaggeredGridLayoutManager getLayoutManager(TagActivity activity) {
        return activity.layoutManager;
    }

    public static boolean hasMore(TagActivity activity) {
        return activity.hasMore;
    }

    public static void setHasMore(TagActivity activity, boolean hasMore) {
        activity.hasMore = hasMore;
    }

    /**
     * With loadMore true the page advances only if hasMore is already set; otherwise page zero is
     * requested again.
     */
    public static void loadVideos(TagActivity activity, boolean loadMore) {
        activity.loadVideos(loadMore);
    }
}
