/*
 * Robolectric tests for the event screens: the event list in choose mode, an event page and its
 * web version, entry lists, the ranking, and the player and vote screens where users give coins,
 * vote, comment and delete their entry. All tests share one StandInServer, so data added by one
 * test stays on the server for later ones. Helpers turn raw server records into Event models
 * through Gson, find a user's entry in "Dance challenge", and read the server's own ranking order
 * to compare with the screen. Tests wait with StandIn.waitFor for each asynchronous load or server
 * change, and idle the main looper before looking up dialogs by tag.
 */
package me.cylavio.android;

import static me.cylavio.android.StandIn.row;
import static me.cylavio.android.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.letv.skin.v4.V4PlaySkin;

import me.cylavio.android.app.ChooseVideoActivity;
import me.cylavio.android.app.EventActivity;
import me.cylavio.android.app.EventListActivity;
import me.cylavio.android.app.EventUserListActivity;
import me.cylavio.android.app.EventVideoListActivity;
import me.cylavio.android.app.EventVideoPlayerActivity;
import me.cylavio.android.app.EventVoteActivity;
import me.cylavio.android.app.EventWebViewActivity;
import me.cylavio.android.model.Event;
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
public class EventsTest {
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
     * Fetched afresh on each call, so it reflects the server's record at that moment.
     */
    private static Event dance() {
        return event("Dance challenge");
    }

    /**
     * Round-trips the server's raw record through Gson JSON into the app's Event model.
     */
    private static Event event(String name) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(server.find("event", name)), Event.class);
    }

    private static User richUser(String name, int coins) {
        return StandIn.richUser(server, name, coins);
    }

    /**
     * Returns, as a string, the id of the first "Dance challenge" entry whose video was posted by
     * the user with this phone, since the screens take entry ids as String extras; throws
     * AssertionError when that user has no entry.
     */
    private static String entryOf(String phone) {
        long author = server.userByPhone(phone);
        for (Object id : server.eventEntries(dance().getId())) {
            if (((Number) server.video((Long) id).get("user_id")).longValue() == author) {
                return String.valueOf(id);
            }
        }
        throw new AssertionError("no entry");
    }

    /**
     * In choose mode, tapping an event cover must start ChooseVideoActivity with that event
     * carried in a Bundle.
     */
    @Test
    public void eventListInChooseModePicksTheEventForAnUpload() throws Exception {
        final EventListActivity list = Robolectric.buildActivity(EventListActivity.class,
                new Intent().putExtra("is_choose_event", true)).setup().get();
        // At least two items are needed so that row 1 exists; row 1 is expected to be "Dance
        // challenge".
        StandIn.waitFor(() -> EventListActivity.getAdapter(list).getItemCount() >= 2);
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.event_recycler_view);
        row(recycler, 1).findViewById(R.id.event_cover).performClick();
        Intent choose = shadowOf(list).getNextStartedActivity();
        assertEquals(ChooseVideoActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals("Dance challenge", ((Event) choose.getBundleExtra("bundle").getParcelable("bundle_event")).getDisplayName());
    }

    /**
     * Before the user has an entry the join button leads to choosing a video; once one exists, it
     * plays the user's own entry.
     */
    @Test
    public void eventPageListsEntriesAndRankingAndLetsAUserJoin() throws Exception {
        final User me = StandIn.signIn(server, RuntimeEnvironment.getApplication(), "sam");
        final EventActivity page = Robolectric.buildActivity(EventActivity.class,
                new Intent().putExtra("extra_event_id", dance().getId())).setup().get();
        StandIn.waitFor(() -> EventActivity.getEvent(page) != null && EventActivity.getAdapter(page).getItemCount() > 0);
        // The event's enter count must equal the number of entries the server holds.
        assertEquals(server.eventEntries(dance().getId()).size(), EventActivity.getEvent(page).getEnterCount());
        page.findViewById(R.id.join_button).performClick();
        assertEquals(ChooseVideoActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // The entry is created on the server directly and a new screen is built, because the first
        // screen loaded its event before the entry existed.
        final long mine = server.addVideo(me.getId(), 1, "My dance");
        server.putInEvent(mine, dance().getId());
        final EventActivity again = Robolectric.buildActivity(EventActivity.class,
                new Intent().putExtra("extra_event_id", dance().getId())).setup().get();
        StandIn.waitFor(() -> EventActivity.getEvent(again) != null && EventActivity.getEvent(again).getHasEntered());
        again.findViewById(R.id.join_button).performClick();
        Intent entry = shadowOf(again).getNextStartedActivity();
        assertEquals(EventVideoPlayerActivity.class.getName(), entry.getComponent().getClassName());
        // The entry id travels as a String extra, hence the comparison with String.valueOf.
        assertEquals(String.valueOf(mine), entry.getStringExtra("bundle_video_id"));
        again.findViewById(R.id.user_list_button).performClick();
        assertEquals(EventUserListActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void webViewEventLoadsItsPageAndItsEnterLinkOpensTheChooser() {
        StandIn.signIn(server, RuntimeEnvironment.getApplication(), "tia");
        Event event = dance();
        // setUseWebview(true) changes only this local Event, which is then passed whole in the
        // intent.
        event.setUseWebview(true);
        EventWebViewActivity web = Robolectric.buildActivity(EventWebViewActivity.class,
                new Intent().putExtra("extra_event", event)).setup().get();
        WebView view = (WebView) web.findViewById(R.id.event_web_view);
        // The web view must first load the event's canonical URL.
        assertEquals(event.getCanonicalUrl(), shadowOf(view).getLastLoadedUrl());
        // Calls the WebView client directly with an enter link, as a tap inside the page would,
        // and expects the chooser to start.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://vidfeed.example/event/enter?id=1");
        assertEquals(ChooseVideoActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eventVideosAreListed() throws Exception {
        final EventVideoListActivity videos = Robolectric.buildActivity(EventVideoListActivity.class,
                new Intent().putExtra("extra_event", dance())).setup().get();
        StandIn.waitFor(() -> EventVideoListActivity.getVideos(videos).size() >= 2);
    }

    /** Opens the event's ranking once it lists the top view, the header text and rows more. */
    private static RecyclerView ranking(Event event, int rows) throws Exception {
        EventUserListActivity ranking = Robolectric.buildActivity(EventUserListActivity.class,
                new Intent().putExtra("extra_event", event)).setup().get();
        final RecyclerView list = (RecyclerView) ranking.findViewById(R.id.recycler_view);
        // The item count is 2 plus rows because row 0 is the top-three view and row 1 the header;
        // rows 2 waits for 4 items. The name check makes sure row 0 is bound, not only counted.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2 + rows
                && text(row(list, 0), R.id.first_rank_user_name).length() > 0);
        return list;
    }

    /**
     * Adds five entries one at a time. After the second, ranking(food, 0) expects only the top
     * view, with two names, and the header. After all five, three names fill the top view, the
     * header follows, and authors four and five fill rows 2 and 3.
     */
    @Test
    public void rankingShowsTheTopThreeThenTheHeaderThenTheRestInTheServersOrder() throws Exception {
        Event food = event("Food photo week");
        String[] phones = {"13811110001", "13811110002", "13811110003", "13811110004", "13811110005"};
        for (int i = 0; i < phones.length; i++) {
            server.putInEvent(server.addVideo(server.userByPhone(phones[i]), 1, "Food " + i), food.getId());
            if (i == 1) {
                RecyclerView two = ranking(food, 0);
                // Expected names come from the server's ranking, not from insertion order, so the
                // test holds whatever order the server chooses.
                java.util.List<Long> first = authors(food);
                assertEquals(name(first.get(0)), text(row(two, 0), R.id.first_rank_user_name));
                assertEquals(name(first.get(1)), text(row(two, 0), R.id.second_rank_user_name));
                assertNotNull(row(two, 1).findViewById(R.id.header_text));
            }
        }
        RecyclerView five = ranking(food, 2);
        java.util.List<Long> authors = authors(food);
        assertEquals(name(authors.get(0)), text(row(five, 0), R.id.first_rank_user_name));
        assertEquals(name(authors.get(1)), text(row(five, 0), R.id.second_rank_user_name));
        assertEquals(name(authors.get(2)), text(row(five, 0), R.id.third_rank_user_name));
        assertNotNull(row(five, 1).findViewById(R.id.header_text));
        assertEquals(name(authors.get(3)), text(row(five, 2), R.id.nick_name_tv));
        // The first plain row carries rank 4 because ranks 1 to 3 sit in the top view.
        assertEquals("4", text(row(five, 2), R.id.rank_tv));
        assertEquals(name(authors.get(4)), text(row(five, 3), R.id.nick_name_tv));
    }

    /** The event's authors in the order of the server's ranking. */
    private static java.util.List<Long> authors(Event event) throws Exception {
        java.util.List<Long> authors = new java.util.ArrayList<>();
        // Asks the ranking endpoint, as the first food user, for page 0 with limit 20, which
        // covers all five entries.
        String answer = StandIn.call(server, server.userByPhone("13811110001"), "/v1/event/ranking/user",
                "event_id", String.valueOf(event.getId()), "page_no", "0", "page_limit", "20");
        // Gson parses a JSON object into a Map with its numbers as Double, so ids are read through
        // Number.longValue.
        for (Object user : (java.util.List<?>) ((java.util.Map<?, ?>) new Gson().fromJson(answer, java.util.Map.class).get("result")).get("users")) {
            authors.add(((Number) ((java.util.Map<?, ?>) user).get("id")).longValue());
        }
        return authors;
    }

    private static String name(long userId) {
        // Reads display_name straight from the server's user records, the name the screens are
        // expected to show.
        return (String) server.users.get(userId).get("display_name");
    }

    /**
     * Flow on one entry: load the video and a seeded comment, start playback, give coins twice,
     * meet the no-coins dialog on the third try, then post a comment.
     */
    @Test
    public void eventVideoPlaysTakesCoinsVotesAndComments() throws Exception {
        final User me = richUser("uma", 100);
        // The entry comes from the first phone's user and the seeded comment from the second
        // phone's user.
        final String entry = entryOf("13811110001");
        StandIn.call(server, server.userByPhone("13811110002"), "/v1/event/video/add_comment", "video_id", entry, "message", "Nice moves");
        final EventVideoPlayerActivity player = Robolectric.buildActivity(EventVideoPlayerActivity.class,
                new Intent().putExtra("bundle_video_id", entry)).setup().get();
        StandIn.waitFor(() -> EventVideoPlayerActivity.getVideo(player) != null);
        StandIn.waitFor(() -> EventVideoPlayerActivity.getComments(player).size() == 1);
        assertEquals("Nice moves", EventVideoPlayerActivity.getComments(player).get(0).getMessage());
        final V4PlaySkin skin = (V4PlaySkin) player.findViewById(R.id.play_skin_container);
        // Playback status is polled only after the surface has been shown through
        // StandIn.showSurface.
        StandIn.showSurface(skin.getSurfaceView());
        StandIn.waitFor(() -> StandIn.playerStatus(skin).startsWith("Playing"));

        player.findViewById(R.id.reward_button3).performClick();
        // Worked number: the balance starts at 100 and must reach 72, so this reward costs 28
        // coins.
        StandIn.waitFor(() -> ((Number) server.users.get(me.getId()).get("coins")).intValue() == 72);
        player.findViewById(R.id.reward_button1).performClick();
        // The next reward must mark the event as voted by this user.
        StandIn.waitFor(() -> EventVideoPlayerActivity.getEvent(player).getHasVoted());
        // With the coins left, this reward must be refused with the no-coins dialog; the looper is
        // idled so the dialog is committed before the lookup.
        player.findViewById(R.id.reward_button5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment noCoins = player.getSupportFragmentManager().findFragmentByTag("EventVideoPlayerActivity 111");
        assertEquals(player.getString(R.string.action_no_coins),
                noCoins.getArguments().getCharSequence(BaseDialogFragment.ARG_MESSAGE).toString());

        StandIn.type(player, R.id.comment_input, "So good");
        player.findViewById(R.id.send_button).performClick();
        StandIn.waitFor(() -> server.commentCount(Long.parseLong(entry)) == 4);
    }

    /**
     * Deleting asks for confirmation in a dialog tagged "EventVideoPlayerActivity 122"; only after
     * OK does the screen finish and the server drop the video.
     */
    @Test
    public void ownEntryIsDeletedAfterConfirming() throws Exception {
        User me = StandIn.signIn(server, RuntimeEnvironment.getApplication(), "wes");
        final long mine = server.addVideo(me.getId(), 1, "To delete");
        server.putInEvent(mine, dance().getId());
        final EventVideoPlayerActivity player = Robolectric.buildActivity(EventVideoPlayerActivity.class,
                new Intent().putExtra("bundle_video_id", String.valueOf(mine))).setup().get();
        StandIn.waitFor(() -> EventVideoPlayerActivity.getEvent(player) != null);
        final RecyclerView comments = (RecyclerView) player.findViewById(R.id.comment_list);
        // With no comments the list still has a row 0, which holds the empty-list text.
        StandIn.waitFor(() -> StandIn.row(comments, 0) != null);
        assertTrue("an entry without comments says so", StandIn.find(StandIn.row(comments, 0),
                player.getString(R.string.text_video_comment_list_empty)) != null);
        player.findViewById(R.id.delete_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.press(player.getSupportFragmentManager().findFragmentByTag("EventVideoPlayerActivity 122"),
                player.getString(android.R.string.ok));
        StandIn.waitFor(() -> player.isFinishing());
        assertEquals(null, server.video(mine));
    }

    /**
     * Twelve comments are seeded; the list shows 11 items, then 13 once scrolling to the end loads
     * the rest. Sending a thirteenth resets the list to 11 items, and another scroll brings 14, so
     * paging works again after the reload.
     */
    @Test
    public void voteScreenCommentsCloseTheInputAndPageAgainAfterReloading() throws Exception {
        User me = StandIn.signIn(server, RuntimeEnvironment.getApplication(), "cal");
        final long entry = server.addVideo(server.userByPhone("13811110003"), 1, "Spins");
        server.putInEvent(entry, dance().getId());
        for (int i = 0; i < 12; i++) {
            StandIn.call(server, me.getId(), "/v1/event/video/add_comment", "video_id", String.valueOf(entry), "message", "Nice " + i);
        }
        final EventVoteActivity vote = Robolectric.buildActivity(EventVoteActivity.class,
                new Intent().putExtra(EventVoteActivity.VIDEO_ID_EXTRA, String.valueOf(entry))).setup().get();
        final RecyclerView comments = (RecyclerView) vote.findViewById(R.id.content_view);
        StandIn.waitFor(() -> comments.getAdapter().getItemCount() == 11);
        StandIn.showEnd(comments);
        StandIn.waitFor(() -> comments.getAdapter().getItemCount() == 13);
        vote.findViewById(R.id.comment_entry).performClick();
        // Focus is placed on the editor through the shadow, so the screen sees it as the focused
        // view when the comment is sent.
        shadowOf(vote).setCurrentFocus(vote.findViewById(R.id.comment_editor));
        StandIn.type(vote, R.id.comment_editor, "Mine");
        vote.findViewById(R.id.send_comment).performClick();
        StandIn.waitFor(() -> server.commentCount(entry) == 13 && comments.getAdapter().getItemCount() == 11);
        // After sending, the input closes and the action bar must be visible again.
        assertEquals("closing the input brings the bar back", android.view.View.VISIBLE,
                vote.findViewById(R.id.action_bar).getVisibility());
        StandIn.showEnd(comments);
        StandIn.waitFor(() -> comments.getAdapter().getItemCount() == 14);
    }

    /**
     * Rewarding from the vote screen must lower the coins both on the server and in the current
     * user, and the score shown must match a fresh load.
     */
    @Test
    public void voteScreenShowsTheEntryAndGivesCoins() throws Exception {
        final User me = richUser("vic", 50);
        final String entry = entryOf("13811110005");
        final EventVoteActivity vote = Robolectric.buildActivity(EventVoteActivity.class,
                new Intent().putExtra(EventVoteActivity.VIDEO_ID_EXTRA, entry)).setup().get();
        final RecyclerView comments = (RecyclerView) vote.findViewById(R.id.content_view);
        StandIn.waitFor(() -> row(comments, 0) != null
                && "Tao".equals(((TextView) row(comments, 0).findViewById(R.id.user_name)).getText().toString()));
        vote.findViewById(R.id.show_reward).performClick();
        vote.findViewById(R.id.reward_button_2).performClick();
        // Worked number: 50 coins down to 40, so the second reward button costs 10 here.
        StandIn.waitFor(() -> ((Number) server.users.get(me.getId()).get("coins")).intValue() == 40);
        // The local user object must be updated too, not only the server.
        StandIn.waitFor(() -> vote.getCurrentUser().getCoins() == 40);
        final EventVoteActivity again = Robolectric.buildActivity(EventVoteActivity.class,
                new Intent().putExtra(EventVoteActivity.VIDEO_ID_EXTRA, entry)).setup().get();
        final RecyclerView reloaded = (RecyclerView) again.findViewById(R.id.content_view);
        StandIn.waitFor(() -> row(reloaded, 0) != null && text(row(reloaded, 0), R.id.event_score).length() > 0);
        // Row 0 of the first screen keeps the score from its local update, and that score must
        // equal the reloaded one.
        assertEquals("the score the screen adds is the one the server counts",
                text(row(reloaded, 0), R.id.event_score), text(row(comments, 0), R.id.event_score));
    }
}
