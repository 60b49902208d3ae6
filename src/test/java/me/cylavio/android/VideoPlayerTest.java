package me.cylavio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.letv.skin.v4.V4PlaySkin;

import java.time.Duration;
import java.util.Map;

import me.cylavio.android.app.CategoryVideosActivity;
import me.cylavio.android.app.LetvVideoPlayerActivity;
import me.cylavio.android.app.PlaylistVideoPlayerActivity;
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
public class VideoPlayerTest {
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
     * Lays the list out 720 wide and up to 4000 high so its rows exist, then returns the row at
     * the position.
     */
    private static View layout(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Opens the player the way a tap on the first video of the Music category does. */
    private static LetvVideoPlayerActivity openFromCategory() throws Exception {
        final CategoryVideosActivity category = Robolectric.buildActivity(CategoryVideosActivity.class,
                new Intent().putExtra("extra_category_id", 1L)).setup().get();
        // Category 1 holds two videos; the tap goes to the first row's cover.
        StandIn.waitFor(() -> CategoryVideosActivity.getVideos(category).size() == 2);
        layout((RecyclerView) category.findViewById(R.id.list_view), 0).findViewById(R.id.iv_cover).performClick();
        // The tap only records an intent, so the player is built here from that same intent.
        return Robolectric.buildActivity(LetvVideoPlayerActivity.class,
                shadowOf(category).getNextStartedActivity()).setup().get();
    }

    private static LetvVideoPlayerActivity open(long videoId) {
        return Robolectric.buildActivity(LetvVideoPlayerActivity.class,
                new Intent().putExtra("intent_video_id", videoId)).setup().get();
    }

    private static V4PlaySkin skin(Activity activity) {
        return (V4PlaySkin) activity.findViewById(R.id.player_skin);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void aVideoTappedInAListShowsItsPageAndPlaysToTheEnd() throws Exception {
        final LetvVideoPlayerActivity player = openFromCategory();
        final V4PlaySkin skin = skin(player);
        // Hands the player a surface, as the window would when it shows; the status line is then
        // waited on.
        StandIn.showSurface(skin.getSurfaceView());
        StandIn.waitFor(() -> StandIn.playerStatus(skin).startsWith("Playing"));
        assertEquals("Playing 0:00 / 0:15", StandIn.playerStatus(skin));
        StandIn.waitFor(() -> "Drum solo".equals(((TextView) player.findViewById(R.id.video_title)).getText().toString()));
        Map<String, Object> video = server.video(player.getIntent().getLongExtra("intent_video_id", 0));
        assertTrue(((Number) video.get("view_count")).intValue() > 50);

        // Five virtual seconds in, the skin's third child pauses at 0:05; a second press resumes,
        // and 5 + 11 = 16 seconds passes the 0:15 end, so the status reads Completed.
        idle(5);
        skin.getChildAt(2).performClick();
        assertEquals("Paused 0:05 / 0:15", StandIn.playerStatus(skin));
        skin.getChildAt(2).performClick();
        idle(11);
        assertEquals("Completed", StandIn.playerStatus(skin));
    }

    @Test
    public void aStreamThatCannotBeOpenedShowsAnError() throws Exception {
        long broken = server.anyVideo();
        server.breakStream(broken, true);
        final V4PlaySkin skin = skin(open(broken));
        StandIn.showSurface(skin.getSurfaceView());
        StandIn.waitFor(() -> StandIn.playerStatus(skin).startsWith("Error"));
        // Restores the stream, since the server is shared by the class and anyVideo may pick this
        // video again.
        server.breakStream(broken, false);
    }

    @Test
    public void videoPageCommentsLikesBookmarksFollowsAndShares() throws Exception {
        final User me = StandIn.signIn(server, RuntimeEnvironment.getApplication(), "max");
        final long videoId = server.anyVideo();
        final Map<String, Object> video = server.video(videoId);
        // The player screen is a VideoActivity, whose video and comments fields the test reads
        // directly.
        final VideoActivity page = open(videoId);
        StandIn.waitFor(() -> page.video != null);
        StandIn.assertControlsShow(page);

        // A send with the input still empty comes first; the single comment counted later shows it
        // posted nothing.
        page.findViewById(R.id.send_button).performClick();
        StandIn.type(page, R.id.comment_input, "Great drums");
        page.findViewById(R.id.send_button).performClick();
        StandIn.waitFor(() -> page.comments.size() == 1);
        assertEquals("Great drums", page.comments.get(0).getMessage());
        assertEquals(1, server.commentCount(videoId));

        page.findViewById(R.id.like_button).performClick();
        StandIn.waitFor(() -> page.video.getHasLiked());
        page.findViewById(R.id.bookmark_button).performClick();
        StandIn.waitFor(() -> page.video.getHasBookmarked());
        page.findViewById(R.id.follow_button).performClick();
        StandIn.waitFor(() -> server.follows(me.getId()) == 1);
        assertEquals(1, ((Number) video.get("like_count")).intValue());

        page.findViewById(R.id.share_button).performClick();
        // The share is checked on the server's feed records for the signed-in user rather than on
        // the screen.
        StandIn.waitFor(() -> server.feedCount(me.getId(), 10) == 1);
    }

    @Test
    public void playlistPlayerPlaysThePlaylistsFirstVideoAndMovesToAnother() throws Exception {
        final long playlistId = server.idOf("playlist", "Best of music");
        final PlaylistVideoPlayerActivity playlistPlayer = Robolectric.buildActivity(PlaylistVideoPlayerActivity.class,
                new Intent().putExtra("intent_playlist_id", playlistId)).setup().get();
        // The playlist player is also a VideoActivity, so its current video can be read the same
        // way.
        final VideoActivity player = playlistPlayer;
        StandIn.waitFor(() -> player.video != null && PlaylistVideoPlayerActivity.getVideos(playlistPlayer).size() == 2);
        // On opening, the current video is the playlist's first.
        assertEquals(PlaylistVideoPlayerActivity.getVideos(playlistPlayer).get(0).getVideoId(), player.video.getVideoId());
        final V4PlaySkin skin = skin(player);
        StandIn.showSurface(skin.getSurfaceView());
        StandIn.waitFor(() -> StandIn.playerStatus(skin).startsWith("Playing"));

        final long second = PlaylistVideoPlayerActivity.getVideos(playlistPlayer).get(1).getVideoId();
        // The second cover row belongs to the playlist's second video; tapping its cover switches
        // the current video and marks that row selected.
        View row = ((android.view.ViewGroup) player.findViewById(R.id.cover_container)).getChildAt(1);
        row.findViewById(R.id.cover_image).performClick();
        StandIn.waitFor(() -> player.video.getVideoId() == second && row.findViewById(R.id.cover_image).isSelected());
    }
}
