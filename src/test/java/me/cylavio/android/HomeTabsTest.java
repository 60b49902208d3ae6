/*
 * Drives MainActivity's four bottom tabs under Robolectric against one StandInServer that all
 * tests in the class share, checking what each tab hosts and what its lists and buttons do. The
 * tab helper clicks a tab view and drains the main looper. It then reads the fragment at that
 * position from MainActivity.getFragments. The first tab is a TabPagerFragment whose pageCache
 * holds nested pages, and the lives page inside it is itself a pager with its own pageCache. Tests
 * that need an account call StandIn.signIn before building the activity, and they wait for server
 * data through StandIn.waitFor conditions on the fragments' list fields.
 */
package me.cylavio.android;

import static me.cylavio.android.StandIn.row;
import static me.cylavio.android.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import java.util.Map;

import me.cylavio.android.app.CategoryVideosActivity;
import me.cylavio.android.app.FollowListActivity;
import me.cylavio.android.app.MainActivity;
import me.cylavio.android.app.SearchViewActivity;
import me.cylavio.android.model.User;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    /**
     * Started before the first test and stopped after the last, so follows, lives and sign-ins
     * made by one test stay on the server for the later ones; each test signs in under its own
     * user name.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Builds a new MainActivity through setup(), so every call returns a separate instance; a test
     * that inspects started intents must keep the instance whose buttons it clicked.
     */
    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Position 0 to 3 selects tab_0 to tab_3, and any other position throws
     * ArrayIndexOutOfBoundsException before anything is clicked. Idling the main looper after the
     * click lets posted work from the tab switch run before the fragment is read. For example,
     * tab(main, 2) clicks tab_2 and returns getFragments(main).get(2).
     */
    private static Fragment tab(MainActivity main, int position) {
        main.findViewById(new int[] {R.id.tab_0, R.id.tab_1, R.id.tab_2, R.id.tab_3}[position]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return MainActivity.getFragments(main).get(position);
    }

    @Test
    public void tabsHoldRecommendAndLivesHomeFeedAndMe() {
        MainActivity main = main();
        // Tab 0 is a nested pager: page 0 of its pageCache is the recommend list and page 1 is the
        // lives pager.
        TabPagerFragment first = (TabPagerFragment) tab(main, 0);
        assertTrue(first.pageCache.get(0) instanceof RecommendFragment);
        assertTrue(first.pageCache.get(1) instanceof LiveTabsFragment);
        assertTrue(tab(main, 1) instanceof HomeFragment);
        assertTrue(tab(main, 2) instanceof FeedListFragment);
        assertTrue(tab(main, 3) instanceof UserProfileFragment);
    }

    @Test
    public void homeShowsEventsAndRankingsAndOpensCategoryAndSearch() throws Exception {
        MainActivity main = main();
        final HomeFragment home = (HomeFragment) tab(main, 1);
        // Events load asynchronously, so the test waits for exactly two before reading their
        // names; the first must be the dance challenge.
        StandIn.waitFor(() -> home.events.size() == 2);
        assertEquals("Dance challenge", home.events.get(0).getDisplayName());
        // The last-week ranking fills separately from the events, so it gets its own wait on a
        // non-empty first name.
        StandIn.waitFor(() -> text(home.lastWeekView, R.id.name_0).length() > 0);
        assertEquals("Lin", text(home.lastWeekView, R.id.name_0));
        StandIn.assertControlsShow(main);

        // The second category button must start CategoryVideosActivity with extra_category_id 2;
        // the default of 0 in getLongExtra makes a missing extra fail the assertion.
        home.getView().findViewById(R.id.btn_category_two).performClick();
        Intent category = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryVideosActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(2L, category.getLongExtra("extra_category_id", 0));
        // Search text is typed into edit_search before the search button is pressed.
        StandIn.type(main, R.id.edit_search, "dance");
        home.getView().findViewById(R.id.btn_search).performClick();
        assertEquals(SearchViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recommendListsSlidersPlaylistsAndVideosAndRefreshes() throws Exception {
        // Reaches the recommend page through the nested pageCache of tab 0.
        final RecommendFragment recommend = (RecommendFragment) ((TabPagerFragment) tab(main(), 0)).pageCache.get(0);
        StandIn.waitFor(() -> recommend.videos.size() == 8);
        assertEquals(3, recommend.sliders.size());
        assertEquals(1, recommend.playlists.size());
        // Emptying the list first means the second wait can only pass if onRefresh loads all eight
        // videos again, not because the earlier data is still there.
        recommend.videos.clear();
        recommend.onRefresh();
        StandIn.waitFor(() -> recommend.videos.size() == 8);
    }

    @Test
    public void livesTabSubscribesToAnUpcomingLive() throws Exception {
        // Signs in before the activity is built, so the lives lists load under ivy's account and
        // the subscription is recorded against me.getId().
        User me = StandIn.signIn(server, RuntimeEnvironment.getApplication(), "ivy");
        LiveTabsFragment lives = (LiveTabsFragment) ((TabPagerFragment) tab(main(), 0)).pageCache.get(1);
        final LiveListFragment upcoming = (LiveListFragment) lives.pageCache.get(1);
        final OnAirListFragment onAir = (OnAirListFragment) lives.pageCache.get(0);
        // Waits for both lives pages at once: exactly one upcoming live and at least one on-air
        // row.
        StandIn.waitFor(() -> upcoming.lives.size() == 1 && onAir.adapter.getItemCount() > 0);
        final RecyclerView list = (RecyclerView) upcoming.getView().findViewById(R.id.recycler_view);
        assertEquals("Cooking live", text(row(list, 0), R.id.title_view));
        // Tapping the subscribe area of someone else's live must flag the row as subscribed in the
        // app and record the subscription on the server.
        row(list, 0).findViewById(R.id.subscribe_container).performClick();
        final long liveId = upcoming.lives.get(0).getId();
        StandIn.waitFor(() -> upcoming.lives.get(0).getHasSubscribed());
        assertTrue(server.hasSubscribed(me.getId(), liveId));

        upcoming.lives.clear();
        String api = System.getProperty("api.base.url");
        System.setProperty("api.base.url", "http://127.0.0.1:9");
        try {
            upcoming.onRefresh();
            // Advances the main looper clock by 300 ms so delayed callbacks from the failed
            // request can run before the wait.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            StandIn.waitFor(() -> !upcoming.refreshLayout.isRefreshing()
                    && upcoming.getView().findViewById(R.id.empty_view).getVisibility() == android.view.View.VISIBLE);
        } finally {
            // Restored in finally so the later tests in this class reach the server even when the
            // wait above throws.
            System.setProperty("api.base.url", api);
        }
    }

    @Test
    public void livesTabDeletesMyOwnUpcomingLiveAfterConfirming() throws Exception {
        User me = StandIn.signIn(server, RuntimeEnvironment.getApplication(), "una");
        // Adds a live owned by una that starts 60 seconds from now, with the start time given in
        // epoch seconds. The upcoming list then holds two lives, and the assertion below expects
        // this one first.
        final long mine = server.addLive(me.getId(), "My first live", System.currentTimeMillis() / 1000 + 60);
        LiveTabsFragment lives = (LiveTabsFragment) ((TabPagerFragment) tab(main(), 0)).pageCache.get(1);
        final LiveListFragment upcoming = (LiveListFragment) lives.pageCache.get(1);
        StandIn.waitFor(() -> upcoming.lives.size() == 2);
        RecyclerView list = (RecyclerView) upcoming.getView().findViewById(R.id.recycler_view);
        assertEquals("My first live", text(row(list, 0), R.id.title_view));
        // On the user's own live, the same subscribe area opens a confirmation dialog found by its
        // fragment tag. Pressing OK deletes the live, so the list drops to one and the server no
        // longer returns it.
        row(list, 0).findViewById(R.id.subscribe_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.press(upcoming.getFragmentManager().findFragmentByTag("LiveListFragment 111"), upcoming.getString(android.R.string.ok));
        StandIn.waitFor(() -> upcoming.lives.size() == 1);
        assertTrue(server.live(mine) == null);
    }

    @Test
    public void feedTabListsWhatFollowedUsersDidAndLikes() throws Exception {
        User me = StandIn.signIn(server, RuntimeEnvironment.getApplication(), "jay");
        // Looks up the seeded user by phone number and makes jay follow them, so jay's feed holds
        // that user's two entries.
        long lin = server.userByPhone("13811110001");
        server.follow(me.getId(), lin);
        final FeedListFragment feed = (FeedListFragment) tab(main(), 2);
        StandIn.waitFor(() -> feed.feeds.size() == 2);
        assertEquals(lin, feed.feeds.get(0).getUser().getId());
        final Map<String, Object> video = server.video(feed.feeds.get(0).getReferenceId());
        // Reads the like count from the server's map for the first entry's video. The wait below
        // reads the same map again, so it sees the count rise by one once the like reaches the
        // server.
        final int likes = ((Number) video.get("like_count")).intValue();
        RecyclerView list = (RecyclerView) feed.getView().findViewById(R.id.frag_feed_list_recycler);
        // Clicking item_live_divider in the first row is the action that sends the like.
        row(list, 0).findViewById(R.id.item_live_divider).performClick();
        StandIn.waitFor(() -> ((Number) video.get("like_count")).intValue() == likes + 1);
    }

    @Test
    public void myTabChecksInAndOpensFollowersAndFollowingsTheRightWayRound() throws Exception {
        StandIn.signIn(server, RuntimeEnvironment.getApplication(), "kim");
        final MainActivity main = main();
        final UserProfileFragment me = (UserProfileFragment) tab(main, 3);
        me.getView().findViewById(R.id.check_in_button).performClick();
        // Check-in must show a PointDialogFragment added under an empty tag.
        StandIn.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("") instanceof PointDialogFragment);

        // The followers and followings rows must start intents with different follow_type extras,
        // 22 and 11, and the followings intent must target FollowListActivity.
        me.getView().findViewById(R.id.followers_row).performClick();
        assertEquals(22, shadowOf(main).getNextStartedActivity().getIntExtra("follow_type", 0));
        me.getView().findViewById(R.id.followings_row).performClick();
        Intent followings = shadowOf(main).getNextStartedActivity();
        assertEquals(FollowListActivity.class.getName(), followings.getComponent().getClassName());
        assertEquals(11, followings.getIntExtra("follow_type", 0));
    }
}
