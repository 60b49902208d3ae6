/*
 * Shows the home recommend feed: a swipe-to-refresh list whose header holds an image slider with
 * page dots and a row of playlist cards. loadRecommend schedules a delayed spinner check and
 * enqueues the recommend request. RecommendCallback fills sliders, playlists and videos and
 * notifies the adapter, which calls bindHeader for row 0. bindHeader rebuilds the slider views,
 * dots and cards from the current lists, and each page change moves the highlighted dot.
 */
package me.cylavio.android;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import me.cylavio.android.model.Playlist;
import me.cylavio.android.model.Slider;
import me.cylavio.android.model.Video;
import me.cylavio.android.widget.VerticalSwipeRefreshLayout;

public class RecommendFragment extends BaseFragment
        implements ViewPager.OnPageChangeListener, SwipeRefreshLayout.OnRefreshListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend, parent, false);
        refreshLayout = (VerticalSwipeRefreshLayout) view.findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The layout manager and adapter are set before loadRecommend, so the callback's
        // notifyDataSetChanged has an adapter to update.
        layoutManager = new FeedLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        adapter = new RecommendAdapter(this);
        recyclerView.setAdapter(adapter);

        loadRecommend();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Page tracking is paired under one page name: it starts on resume and ends on pause.
        AnalyticsTracker.onPageStart("recommend_tab_page");
    }

    @Override
    public void onPause() {
        super.onPause();

        AnalyticsTracker.onPageEnd("recommend_tab_page");
    }

    private void loadRecommend() {
        // The spinner appears only if, after 250 ms, videos or sliders are still empty. A reply
        // that arrives sooner cancels this runnable first.
        refreshLayout.postDelayed(refreshTimeout, 250);

        // Both flags are constant true, so the request asks for limits of 5 sliders, 5 playlists
        // and 20 recommended videos.
        FormBody formBody = new ParamsBuilder().add("slider_limit", String.valueOf(sliderEnabled ? 5 : 0))
                .add("playlist_limit", String.valueOf(playlistsEnabled ? 5 : 0))
                .add("recommend_limit", String.valueOf(20))
                .build();

        String url = ApiUrl.buildApiUrl(getContext(), "/v1/home/recommend");

        HttpRequest request = new HttpClientBuilder(getContext()).newRequest().url(url).post(formBody).build();

        getHttpClient().newCall(request).enqueue(new RecommendCallback(this, this));
    }

    /**
     * The header is rebuilt on every bind. Old slider views, dots and playlist cards are cleared
     * first, so repeated binds do not duplicate them.
     */
    void bindHeader(final SliderHeaderHolder holder) {
        AspectRatioHelper.applyAspectRatio(holder.sliderPager, 5, 4);
        // 设置滚动封面
        sliderViews.clear();
        // There is one dot per slider. With no sliders the array is empty and updateDots does
        // nothing.
        sliderDots = new ImageView[sliders.size()];
        holder.dotContainer.removeAllViews();
        holder.playlistContainer.removeAllViews();

        for (int i = 0; i < sliders.size(); i++) {
            Slider slider = sliders.get(i);

            ImageView imageView = new ImageView(getContext());

            ImageLoader.with(getContext()).load(slider.getCoverSlider())
                    .centerCrop()
                    .placeholder(R.drawable.default_video_cover_large)
                    .into(imageView);
            imageView.setOnClickListener(new SliderClickListener(slider));
            sliderViews.add(imageView);
            ImageView spotView = new ImageView(getContext());
            spotView.setImageResource(R.drawable.spot_normal);
            sliderDots[i] = spotView;
            holder.dotContainer.addView(spotView);
        }

        // Dot 0 is highlighted before the pager gets its adapter. After that, onPageSelected
        // updates the dot on each page change.
        updateDots(0);
        holder.sliderPager.setAdapter(new SliderPagerAdapter(this));
        holder.sliderPager.setOnPageChangeListener(this);

        // 设置视频集卡片
        for (Playlist playlist : playlists) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_recommend_playlist,
                    holder.playlistContainer, false);

            ImageView coverView = (ImageView) view.findViewById(R.id.video_thumbnail);
            TextView titleView = (TextView) view.findViewById(R.id.title_view);
            TextView countView = (TextView) view.findViewById(R.id.count_view);
            // The card cover uses the playlist's last video cover when there is one, and falls
            // back to the playlist's own cover.
            String cover = playlist.getLastVideo() != null ?
                    playlist.getLastVideo().getCover() :
                    playlist.getPlaylistCover();
            ImageLoader.with(getContext()).load(cover).centerCrop()
                    .placeholder(R.drawable.small_default_video_cover).into(coverView);

            titleView.setText(playlist.getDisplayName());
            countView.setText(getString(R.string.reject_total_video_n, playlist.getVideoCount()));

            // Without a last video the player starts at the playlist's first video.
            view.setOnClickListener(new PlaylistClickListener2(playlist.getLastVideo() != null
                    ? playlist.getLastVideo().getVideoId() : 0, playlist.getId()));

            holder.playlistContainer.addView(view);
        }

        // The see-more card is added only when at least one playlist card exists.
        if (!playlists.isEmpty()) {
            View morePlaylistsButton = LayoutInflater.from(getContext()).inflate(
                    R.layout.item_recommend_playlist_see_more, holder.playlistContainer, false);
            morePlaylistsButton.setOnClickListener(new PlaylistListClickListener(this));
            holder.playlistContainer.addView(morePlaylistsButton);
        }

        // 设置编辑推荐按钮
        holder.editorPickButton.setOnClickListener(new EditorPickClickListener(this));
    }

    private void updateDots(int current) {
        // Every dot gets a background: the current index gets the selected drawable and all others
        // the normal one. For example, current 2 of 4 marks only the third dot.
        for (int i = 0; i < sliderDots.length; i++) {
            if (i == current) {
                sliderDots[i].setBackgroundResource(R.drawable.spot_select);
            } else {
                sliderDots[i].setBackgroundResource(R.drawable.spot_normal);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateDots(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onRefresh() {
        loadRecommend();
    }

    /**
     * Package-visible so that RecommendCallback and RecommendRefreshRunnable can stop or start the
     * spinner.
     */
    VerticalSwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    RecommendAdapter adapter;
    private FeedLayoutManager layoutManager;
    /**
     * Sized to the slider count in bindHeader, and null until the first header bind.
     */
    private ImageView[] sliderDots;

    private final boolean sliderEnabled = true;

    private final boolean playlistsEnabled = true;

    /**
     * These lists start empty and are replaced as a whole by RecommendCallback; the adapter and
     * the runnable read them.
     */
    ArrayList<Slider> sliders = new ArrayList<>();
    ArrayList<Playlist> playlists = new ArrayList<>();
    ArrayList<Video> videos = new ArrayList<>();
    /**
     * Slider page image views, filled by bindHeader and served by SliderPagerAdapter.
     */
    final ArrayList<ImageView> sliderViews = new ArrayList<>();
    /**
     * A single instance, so the postDelayed in loadRecommend and the callback's removeCallbacks
     * refer to the same runnable.
     */
    final Runnable refreshTimeout = new RecommendRefreshRunnable(this);
}
