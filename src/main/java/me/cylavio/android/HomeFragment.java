/*
 * Builds the home screen. It inflates the layout and wires the click targets, then on activity
 * creation sends two POST requests: one for home page videos and one for the three celebrity
 * rankings. CelebrityHomeCallback writes into the package-visible rank views, and populateEvents
 * draws whatever is in the events list. Taps on category, event, playlist and search views open
 * other activities through onClick, and the keyboard's search action does the same as the search
 * button. initViews must run before populateEvents, since it fills the image and title slot lists
 * that populateEvents indexes.
 */
package me.cylavio.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import me.cylavio.android.app.CategoryVideosActivity;
import me.cylavio.android.app.EventListActivity;
import me.cylavio.android.app.PlaylistListActivity;
import me.cylavio.android.app.SearchViewActivity;
import me.cylavio.android.model.Event;
import me.cylavio.android.widget.CelebrityRankView;

public class HomeFragment extends BaseFragment implements TextView.OnEditorActionListener {

    private View header;
    private ImageView cover;
    private ImageView coverSmall;
    private ImageView coverTwo;
    private TextView titleOne;
    private TextView titleTwo;
    private View moreEvents;

    private View playlistsView;

    private View categoryOneView;
    private View categoryFourView;
    private View categoryFiveView;
    private View categoryTwoView;
    private View categoryThreeView;

    /**
     * Package-visible so CelebrityHomeCallback can bind ranking data into them.
     */
    CelebrityRankView lastWeekView;
    CelebrityRankView generousView;
    CelebrityRankView liveHostView;

    private View searchButton;
    private EditText searchEdit;

    /**
     * Events for the header slots; populateEvents reads it and returns at once while it is empty.
     */
    final ArrayList<Event> events = new ArrayList<>();
    /**
     * Three image slots and two title slots; title i-1 belongs to image i, since the first, large
     * cover has no title view.
     */
    private final ArrayList<ImageView> eventImages = new ArrayList<>();
    private final ArrayList<TextView> eventTitles = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_home, container, false);
        header = view.findViewById(R.id.header_view);
        cover = (ImageView) view.findViewById(R.id.event_cover_first);
        coverSmall = (ImageView) view.findViewById(R.id.iv_cover_small);
        titleOne = (TextView) view.findViewById(R.id.tv_title_one);
        coverTwo = (ImageView) view.findViewById(R.id.iv_cover_two);
        titleTwo = (TextView) view.findViewById(R.id.tv_title_two);
        moreEvents = view.findViewById(R.id.btn_list_event);
        lastWeekView = (CelebrityRankView) view.findViewById(R.id.last_week_view);
        generousView = (CelebrityRankView) view.findViewById(R.id.generous_view);
        liveHostView = (CelebrityRankView) view.findViewById(R.id.live_host_view);
        playlistsView = view.findViewById(R.id.btn_list_playlist);
        categoryOneView = view.findViewById(R.id.btn_category_one);
        categoryFourView = view.findViewById(R.id.btn_category_four);
        categoryFiveView = view.findViewById(R.id.btn_category_five);
        categoryTwoView = view.findViewById(R.id.btn_category_two);
        categoryThreeView = view.findViewById(R.id.btn_category_three);
        searchButton = view.findViewById(R.id.btn_search);
        searchEdit = (EditText) view.findViewById(R.id.edit_search);

        // The fragment listens to all these views and onClick tells them apart by id; moreEvents
        // is wired later, in initViews.
        playlistsView.setOnClickListener(this);
        categoryOneView.setOnClickListener(this);
        categoryFourView.setOnClickListener(this);
        categoryFiveView.setOnClickListener(this);
        categoryTwoView.setOnClickListener(this);
        categoryThreeView.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        // The keyboard's search action opens search just as the button does.
        searchEdit.setOnEditorActionListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews fills the slot lists that populateEvents relies on, so it runs before either
        // request is sent.
        initViews();
        loadHomeVideos();
        loadCelebrities();
    }

    private void loadCelebrities() {
        // Asks for all three rankings in one call through a comma-separated list_type, with
        // page_no 0 and page_limit 4.
        FormBody body = new ParamsBuilder()
                .add("list_type", "last_week,generous,live_host")
                .add("page_no", "0")
                .add("page_limit", "4")
                .build();
        String url = ApiUrl.buildApiUrl(getActivity(),
                "/v1/user/celebrity");
        HttpRequest request = new HttpClientBuilder(getActivity())
                .newRequest()
                .url(url)
                .post(body)
                .build();
        // The fragment is passed both as the callback's target and as its ApiTag.
        getHttpClient()
                .newCall(request)
                .enqueue(new CelebrityHomeCallback(this,
                        this));
    }

    private void loadHomeVideos() {
        FormBody body = new ParamsBuilder()
                .add("support_event", "1")
                .add("page_limit", "4")
                .build();
        String url = ApiUrl.buildApiUrl(getActivity(),
                "/v1/video/home_page");
        HttpRequest request = new HttpClientBuilder(getActivity())
                .newRequest()
                .url(url)
                .post(body)
                .build();
        // The fragment is passed both as the handler's target and as its ApiTag.
        getHttpClient()
                .newCall(request)
                .enqueue(new HomePageResponseHandler(this,
                        this));
    }

    private void initViews() {
        moreEvents.setOnClickListener(this);
        // Clearing first keeps the lists at three images and two titles if the activity is created
        // again for this fragment.
        eventImages.clear();
        eventTitles.clear();
        eventImages.add(cover);
        eventImages.add(coverSmall);
        eventImages.add(coverTwo);
        eventTitles.add(titleOne);
        eventTitles.add(titleTwo);

        // Keep ratio
        AspectRatioHelper.applyAspectRatio(cover, 16, 9);
        AspectRatioHelper.applyAspectRatio(coverSmall, 16, 9);
        AspectRatioHelper.applyAspectRatio(coverTwo, 16, 9);
    }

    /**
     * Binds at most three events. The first gets the large cover, and later ones get the small
     * cover and a title. With five events only three are shown; with two events, coverTwo and
     * titleTwo are left as they were.
     */
    final void populateEvents() {
        if (events.size() == 0) {
            return;
        }

        for (int i = 0; i < Math.min(events.size(), eventImages.size()); i++) {
            final Event event = events.get(i);
            if (i == 0) {
                ImageLoader.with(getActivity())
                        .load(event.getCover())
                        .placeholder(R.drawable.placeholder_event_cover)
                        .into(eventImages.get(i));
            } else {
                ImageLoader.with(getActivity())
                        .load(event.getCoverSmall())
                        .placeholder(R.drawable.placeholder_event_cover)
                        .into(eventImages.get(i));
                // The title index is i - 1 because image 0 has no title.
                eventTitles.get(i - 1).setText(event.getDisplayName());
            }
            // Each slot gets a listener bound to its own event.
            eventImages.get(i).setOnClickListener(new EventClickListener2(event));
        }
    }

    private void openSearch() {
        Intent intent = new Intent(getActivity(), SearchViewActivity.class);
        // The current search text, which may be empty, is sent under search_info.
        intent.putExtra("search_info",
                searchEdit.getText().toString());
        startActivity(intent);
    }

    private void openCategory(long categoryId) {
        Intent intent = new Intent(getActivity(), CategoryVideosActivity.class);
        // The id is sent as a long under extra_category_id.
        intent.putExtra("extra_category_id", categoryId);
        startActivity(intent);
    }

    private void openPlaylists() {
        startActivity(new Intent(getActivity(), PlaylistListActivity.class));
    }

    private void openEvents() {
        startActivity(new Intent(getActivity(), EventListActivity.class));
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through and do nothing.
        switch (v.getId()) {
            case R.id.btn_category_one:
                openCategory(1);
                break;
            case R.id.btn_category_four:
                openCategory(72057594037927937L);
                break;
            case R.id.btn_category_five:
                openCategory(72057594037927938L);
                break;
            case R.id.btn_category_two:
                openCategory(2);
                break;
            case R.id.btn_category_three:
                openCategory(3);
                break;
            case R.id.btn_list_event:
                openEvents();
                break;
            case R.id.btn_list_playlist:
                openPlaylists();
                break;
            case R.id.btn_search:
                openSearch();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            openSearch();
        }
        // Returning false reports the action as not consumed, so the editor's default handling
        // still runs.
        return false;
    }
}
