/*
 * Robolectric tests for the browsing screens: categories, editor picks, playlists, search, tags
 * and celebrity lists, all run against one StandInServer shared by the class. Each test builds its
 * screen with setup() and the intent extras that screen reads. It then waits with StandIn.waitFor
 * until the screen's static accessors or RecyclerView rows show the loaded data, and checks
 * titles, counts or the next started activity. Screens that need a user sign in through
 * StandIn.signIn first, and actions that change server state are confirmed by polling the server.
 */
package me.cylavio.android;

import static me.cylavio.android.StandIn.row;
import static me.cylavio.android.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import me.cylavio.android.app.CategoryVideosActivity;
import me.cylavio.android.app.CelebrityActivity;
import me.cylavio.android.app.CelebrityListActivity;
import me.cylavio.android.app.EditorPickListActivity;
import me.cylavio.android.app.LetvVideoPlayerActivity;
import me.cylavio.android.app.PlaylistListActivity;
import me.cylavio.android.app.PlaylistViewActivity;
import me.cylavio.android.app.SearchViewActivity;
import me.cylavio.android.app.TagActivity;
import me.cylavio.android.app.TaggedUserListActivity;
import me.cylavio.android.model.Tag;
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
public class BrowseScreensTest {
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
     * Converts the server's raw "Dance" tag record to JSON and back into a Tag, so the test passes
     * the app's own model type; each call builds a new object.
     */
    private static Tag danceTag() {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(server.find("tag", "Dance")), Tag.class);
    }

    /**
     * Category 1 is expected to hold two videos with "Drum solo" first; tapping its cover must
     * open the player with that video's id.
     */
    @Test
    public void categoryListsItsVideosAndAVideoOpensThePlayer() throws Exception {
        final CategoryVideosActivity category = Robolectric.buildActivity(CategoryVideosActivity.class,
                new Intent().putExtra("extra_category_id", 1L)).setup().get();
        StandIn.waitFor(() -> CategoryVideosActivity.getVideos(category).size() == 2);
        assertEquals("Drum solo", CategoryVideosActivity.getVideos(category).get(0).getTitle());
        // The click goes to the cover image inside row 0, not to the row itself.
        row((RecyclerView) category.findViewById(R.id.list_view), 0).findViewById(R.id.iv_cover).performClick();
        Intent player = shadowOf(category).getNextStartedActivity();
        assertEquals(LetvVideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        // getLongExtra defaults to 0, so a missing extra fails this check unless the video id is
        // 0.
        assertEquals(CategoryVideosActivity.getVideos(category).get(0).getVideoId(),
                player.getLongExtra("intent_video_id", 0));
        // Category 99 is the case the test treats as empty.
        final CategoryVideosActivity empty = Robolectric.buildActivity(CategoryVideosActivity.class,
                new Intent().putExtra("extra_category_id", 99L)).setup().get();
        // A last loaded page of 0 only shows that the first request finished; the looper is then
        // advanced 300 ms so delayed UI work can stop the spinner before the check.
        StandIn.waitFor(() -> CategoryVideosActivity.getLastLoadedPage(empty) == 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertTrue("an empty category stops the spinner", !CategoryVideosActivity.getRefreshLayout(empty).isRefreshing());
    }

    /**
     * Expects three editor picks and a playlist list whose first row is titled "Best of music".
     */
    @Test
    public void editorPicksAndPlaylistsAreListed() throws Exception {
        final EditorPickListActivity picks = Robolectric.buildActivity(EditorPickListActivity.class).setup().get();
        StandIn.waitFor(() -> EditorPickListActivity.getVideos(picks).size() == 3);
        final PlaylistListActivity playlists = Robolectric.buildActivity(PlaylistListActivity.class).setup().get();
        StandIn.waitFor(() -> !PlaylistListActivity.getAdapter(playlists).isEmpty());
        assertEquals("Best of music", text(row((RecyclerView) playlists.findViewById(R.id.list_container), 0), R.id.playlist_title));
    }

    /**
     * Searching "dr" is expected to match exactly one video, "Drum solo", and no users.
     */
    @Test
    public void searchFindsUsersAndVideosByName() throws Exception {
        final SearchViewActivity search = Robolectric.buildActivity(SearchViewActivity.class,
                new Intent().putExtra("search_info", "dr")).setup().get();
        StandIn.waitFor(() -> SearchViewActivity.getVideos(search).size() == 1);
        StandIn.assertControlsShow(search);
        assertEquals("Drum solo", SearchViewActivity.getVideos(search).get(0).getTitle());
        assertTrue(SearchViewActivity.getUsers(search).isEmpty());
    }

    /**
     * The playlist id is looked up by name on the server; the screen must then show four content
     * items and one actor view.
     */
    @Test
    public void playlistScreenShowsActorsAndItsVideos() throws Exception {
        final PlaylistViewActivity playlist = Robolectric.buildActivity(PlaylistViewActivity.class,
                new Intent().putExtra("playlist_id", server.idOf("playlist", "Best of music"))).setup().get();
        StandIn.waitFor(() -> PlaylistViewActivity.getContentAdapter(playlist).getItemCount() == 4);
        assertEquals("Best of music", ((TextView) playlist.findViewById(R.id.name_text)).getText().toString());
        assertEquals(1, PlaylistViewActivity.getActorViews(playlist).size());
    }

    /**
     * The two tag screens take the tag in different shapes: TagActivity reads a Bundle under
     * "extra_tag" that holds the tag as "bundle_tag", while TaggedUserListActivity reads the tag
     * directly from "user_tag".
     */
    @Test
    public void tagScreensListTaggedVideosAndUsers() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_tag", danceTag());
        final TagActivity tag = Robolectric.buildActivity(TagActivity.class,
                new Intent().putExtra("extra_tag", bundle)).setup().get();
        StandIn.waitFor(() -> TagActivity.getAdapter(tag).getItemCount() == 3);
        final TaggedUserListActivity users = Robolectric.buildActivity(TaggedUserListActivity.class,
                new Intent().putExtra("user_tag", danceTag())).setup().get();
        StandIn.waitFor(() -> TaggedUserListActivity.getUsers(users).size() == 2);
        assertEquals("Lin", TaggedUserListActivity.getUsers(users).get(0).getDisplayName());
    }

    /**
     * Signs in as leo so that the follow recorded below and the rank shown on the leaderboard
     * belong to that user.
     */
    @Test
    public void celebrityListFollowsAUserAndTheLeaderboardShowsMyRank() throws Exception {
        final User me = StandIn.signIn(server, RuntimeEnvironment.getApplication(), "leo");
        final CelebrityListActivity list = Robolectric.buildActivity(CelebrityListActivity.class,
                new Intent().putExtra("extra_celebrity", "generous").putExtra("extra_title", "Generous")).setup().get();
        final RecyclerView recycler = (RecyclerView) list.findViewById(R.id.list_view);
        // Waits on row 1 because that is the row whose follow button is clicked, and it has no
        // button until it is bound.
        StandIn.waitFor(() -> row(recycler, 1) != null && row(recycler, 1).findViewById(R.id.btn_follow) != null);
        View first = row(recycler, 1);
        first.findViewById(R.id.btn_follow).performClick();
        // The server, not the button state, is the proof: exactly one follow recorded for this
        // user.
        StandIn.waitFor(() -> server.follows(me.getId()) == 1);

        final CelebrityActivity board = Robolectric.buildActivity(CelebrityActivity.class,
                new Intent().putExtra("celebrity_name", "Leaderboard")).setup().get();
        // Passes once the rank text shows anything other than the not_listed string, that is, once
        // the leaderboard gives the signed-in user a rank.
        StandIn.waitFor(() -> !board.getString(R.string.not_listed)
                .equals(((TextView) board.findViewById(R.id.rank_text)).getText().toString()));
    }
}
