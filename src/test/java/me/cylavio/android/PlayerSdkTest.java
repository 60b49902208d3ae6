/*
 * Robolectric tests that drive the video-player SDK screens against one StandInServer, which is
 * started before the first test of the class and stopped after the last. Each test stages server
 * data such as an ad, a watermark, a time shift or an on-air live. It then builds an activity,
 * shows its surface through StandIn.showSurface, and polls with StandIn.waitFor until the player
 * reaches the expected state. Server settings a test changes are reset in a finally block, so
 * later tests on the shared server see defaults. Chat services are closed after every test.
 */
package me.cylavio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lecloud.volley.toolbox.NetworkImageView;
import com.letv.controller.LetvPlayer;
import com.letv.skin.v4.V4PlaySkin;
import com.letv.universal.playview.VideoView;
import com.letv.universal.widget.TimerView;

import me.cylavio.android.app.LetvLivePlayerActivity;
import me.cylavio.android.app.LetvVideoPlayerActivity;
import me.cylavio.android.widget.LetvPlayerView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PlayerSdkTest {
    /**
     * Shared by every test in the class, so any state a test puts on it must be undone before the
     * test ends.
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

    @After
    public void leaveRooms() {
        // Runs after every test, failed ones included, so chat services opened while watching a
        // live do not remain open for the next test.
        StandIn.closeChatServices();
    }

    /** The first view of the type under root, or null. */
    private static <T extends View> T find(View root, Class<T> type) {
        // Pre-order depth-first search: the root is checked first, then each child subtree in
        // index order. The result is the first match in tree order, not the shallowest one: a deep
        // match under child 0 wins over a direct match at child 1.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        // A leaf that is not of the type ends this branch, and null is returned below.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void anAdPlaysBeforeTheVideoWhenTheAdServerHasOne() throws Exception {
        // The finally block clears the ad even when a wait or assertion fails, so other tests on
        // the shared server play without it.
        server.addAd(2, "https://shop.example/offer");
        try {
            final LetvVideoPlayerActivity player = Robolectric.buildActivity(LetvVideoPlayerActivity.class,
                    new Intent().putExtra("intent_video_id", server.anyVideo())).setup().get();
            final V4PlaySkin skin = (V4PlaySkin) player.findViewById(R.id.player_skin);
            // The skin's surface is shown first. The test then waits for a TimerView, which it
            // treats as the sign that the ad is on screen, before showing the VideoView's surface.
            StandIn.showSurface(skin.getSurfaceView());
            StandIn.waitFor(() -> find(player.getWindow().getDecorView(), TimerView.class) != null);
            StandIn.showSurface(find(player.getWindow().getDecorView(), VideoView.class));
            StandIn.waitFor(() -> {
                // Each poll moves the main looper's clock forward one second, so delayed work the
                // player has posted, such as the ad's countdown, runs between checks.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                return StandIn.playerStatus(skin).startsWith("Playing");
            });
            // Once the main video is playing, no TimerView is left anywhere under the decor view.
            assertEquals(null, find(player.getWindow().getDecorView(), TimerView.class));
        } finally {
            server.clearAds();
        }
    }

    @Test
    public void theCloudsWatermarkShowsOverTheVideo() throws Exception {
        String mark = server.store(new byte[16], "png");
        // Uses the stored image as the watermark in corner "3". The finally block passes null for
        // both to remove it.
        server.setWatermark(mark, "3");
        try {
            final LetvVideoPlayerActivity player = Robolectric.buildActivity(LetvVideoPlayerActivity.class,
                    new Intent().putExtra("intent_video_id", server.anyVideo())).setup().get();
            final V4PlaySkin skin = (V4PlaySkin) player.findViewById(R.id.player_skin);
            StandIn.showSurface(skin.getSurfaceView());
            StandIn.waitFor(() -> StandIn.playerStatus(skin).startsWith("Playing"));
            // Requires both that the image view exists and that it is visible. find is called
            // twice, once for each check.
            StandIn.waitFor(() -> find(player.getWindow().getDecorView(), NetworkImageView.class) != null
                    && find(player.getWindow().getDecorView(), NetworkImageView.class).getVisibility() == View.VISIBLE);
            // Runs pending layout work so the watermark's bounds are final before they are read.
            shadowOf(Looper.getMainLooper()).idle();
            View watermark = find(player.getWindow().getDecorView(), NetworkImageView.class);
            // For a skin of 720 by 405, the right edge must be below 360 and the top above 202.
            // Integer division rounds 202.5 down.
            assertTrue("corner 3 is the bottom left", watermark.getRight() < skin.getWidth() / 2
                    && watermark.getTop() > skin.getHeight() / 2);
        } finally {
            server.setWatermark(null, null);
        }
    }

    @Test
    public void theAppsStartUnpacksTheSdksJsBridgeAndAsksForItsConfig() {
        // No activity is launched here. The page must already be in place from the application's
        // start, with the expected file name, and present as a regular file.
        String page = com.lecloud.js.config.LeConfigSaveHelper.getLocalJsPath(RuntimeEnvironment.getApplication());
        assertTrue(page.endsWith("lecloudMobileSdk.html") && new java.io.File(page).isFile());
    }

    @Test
    public void aWatchedLiveThatEndsTellsTheViewer() throws Exception {
        StandIn.signIn(server, RuntimeEnvironment.getApplication(), "viewer1");
        final long liveId = server.liveIdOf("Late night jam");
        // Returns the live player activity already showing the on-air live; sign-in must come
        // first.
        final LetvLivePlayerActivity player = LiveTest.watchOnAirLive();
        final LetvPlayerView view = (LetvPlayerView) player.findViewById(R.id.playerView);
        StandIn.waitFor(() -> LetvPlayerView.playerOf(view).isPlaying());
        // The record value is read through Number, so an Integer or a Long both give the host's
        // id.
        long host = ((Number) server.live(liveId).get("user_id")).longValue();
        // Closes the live through the server API as its host, not as the signed-in viewer.
        StandIn.call(server, host, "/v1/live2/close", "live_id", String.valueOf(liveId));
        StandIn.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            // Advances the clock one second per poll until the activity shows the fragment with
            // this tag.
            return player.getSupportFragmentManager().findFragmentByTag("LetvLivePlayerActivity 100") != null;
        });
    }

    /** The seek comes as the SDK's skin (not shipped with the app) sends it: event 4215 on the player. */
    @Test
    public void aTimeShiftedLiveSeeksBackOnTheCloud() throws Exception {
        StandIn.signIn(server, RuntimeEnvironment.getApplication(), "viewer1");
        long liveId = server.liveIdOf("Late night jam");
        // Turns on time shift for the live. The finally block turns it off again for the other
        // tests.
        server.timeShift(liveId, true);
        try {
            final LetvLivePlayerActivity player = LiveTest.watchOnAirLive();
            final LetvPlayerView view = (LetvPlayerView) player.findViewById(R.id.playerView);
            StandIn.waitFor(() -> LetvPlayerView.playerOf(view).isPlaying());
            Bundle seek = new Bundle();
            seek.putInt("state", 4215);
            // The payload is a shift of -60 under the key "4215"; the test later expects the
            // server's stream shift to be exactly -60.
            seek.putLong("4215", -60);
            ((LetvPlayer) LetvPlayerView.playerOf(view)).getPlayObservable().notifyObserverPlus(seek);
            // Passes only when the server has applied the shift and the player is playing again.
            StandIn.waitFor(() -> server.streamShift(liveId) == -60 && LetvPlayerView.playerOf(view).isPlaying());
        } finally {
            server.timeShift(liveId, false);
        }
    }

    @Test
    public void theAdPageShowsTheAdsTitleAndGoesBack() {
        // Opens the SDK's ad page directly, with the title and URL extras it reads.
        Activity page = Robolectric.buildActivity(com.lecloud.ad.WebViewActivity.class, new Intent()
                .putExtra("title", "Summer offer").putExtra("url", "https://shop.example/offer")).setup().get();
        assertEquals("Summer offer", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The back icon must finish the page.
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }
}
