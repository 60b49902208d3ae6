/*
 * Exercises the live-streaming screens against a StandInServer that all tests share. The screens
 * covered are watching a live on air with the Letv and UCloud players, hosting with both push
 * screens, publishing and opening an upcoming live, and listing lives. Other users act through
 * StandIn.call on the server's endpoints, and the tests wait for the activity's viewer, comment
 * and reward views to show it. Where the app user acts, the tests read the server's live map
 * instead. onAirLive is the shared way into an on-air room, and leaveRooms runs
 * StandIn.closeChatServices after every test because several tests assert exact room connection
 * counts.
 */
package me.cylavio.android;

import static me.cylavio.android.StandIn.row;
import static me.cylavio.android.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import me.cylavio.android.app.LetvLivePlayerActivity;
import me.cylavio.android.app.LetvLivePushActivity;
import me.cylavio.android.app.LiveListActivity;
import me.cylavio.android.app.LivePlayerActivity;
import me.cylavio.android.app.LivePushActivity;
import me.cylavio.android.app.LiveResultDialogActivity;
import me.cylavio.android.app.LiveUpcomingActivity;
import me.cylavio.android.app.PublishUpcomingLiveActivity;
import me.cylavio.android.app.MainActivity;
import me.cylavio.android.model.User;
import me.cylavio.android.widget.LetvPlayerView;
import me.cylavio.android.widget.StartTimeSpinners;

import com.ucloud.player.widget.v2.UVideoView;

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
public class LiveTest {
    /**
     * Shared by every test, so the tests use distinct user names and find the seeded lives by
     * title.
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
        StandIn.closeChatServices();
    }

    /** What tapping the on-air live's cover on the Lives tab starts. */
    static Intent onAirLive() throws Exception {
        // Idling after setup lets tab 0's nested pager exist before the on-air page is taken from
        // the lives pager.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LiveTabsFragment lives = (LiveTabsFragment) ((TabPagerFragment) MainActivity.getFragments(main).get(0)).pageCache.get(1);
        final OnAirListFragment onAir = (OnAirListFragment) lives.pageCache.get(0);
        StandIn.waitFor(() -> onAir.adapter.getItemCount() > 0);
        row((RecyclerView) onAir.getView().findViewById(R.id.recycler_view), 0).findViewById(R.id.live_cover).performClick();
        // StandIn.bindableChatService is called before the intent is returned, so a player built
        // from that intent can bind to the chat service.
        StandIn.bindableChatService();
        return shadowOf(main).getNextStartedActivity();
    }

    static LetvLivePlayerActivity watchOnAirLive() throws Exception {
        // Builds the Letv player from the on-air intent and passes its surface_view to
        // StandIn.showSurface before handing the player back.
        LetvLivePlayerActivity player = Robolectric.buildActivity(LetvLivePlayerActivity.class, onAirLive()).setup().get();
        StandIn.showSurface((android.view.SurfaceView) player.findViewById(R.id.surface_view));
        return player;
    }

    @Test
    public void watchingALiveEntersTheRoomAndPlaysItsStream() throws Exception {
        User me = StandIn.signIn(server, RuntimeEnvironment.getApplication(), "viewer1");
        final long liveId = server.liveIdOf("Late night jam");
        final LetvLivePlayerActivity player = watchOnAirLive();
        // Room entry is checked on the server: the user is in the room and the room has exactly
        // one connection.
        StandIn.waitFor(() -> server.inRoom(me.getId(), liveId) && server.roomConnections(liveId) == 1);
        final LetvPlayerView view = (LetvPlayerView) player.findViewById(R.id.playerView);
        StandIn.waitFor(() -> LetvPlayerView.playerOf(view).isPlaying());
        // The live player must report a duration of 0, and the reward total view must start with
        // the watching text for 0.
        assertEquals(0, LetvPlayerView.playerOf(view).getDuration());
        assertEquals(player.getString(R.string.watching, 0), player.rewardTotalText.getText().toString());
        player.findViewById(R.id.buttonEnterFullscreen).performClick();
        player.findViewById(R.id.buttonExitFullscreen).performClick();
        // Entering and then leaving full screen must bring the comment input back.
        assertEquals("the exit button leaves full screen", View.VISIBLE, player.commentInput.getVisibility());
        // Sleeps 11 seconds of real time, then requires the room to still have exactly one
        // connection, so a quiet room must neither drop nor duplicate its connection in that time.
        Thread.sleep(11000);
        assertEquals("the room stays joined while it is quiet", 1, server.roomConnections(liveId));
    }

    @Test
    public void theRoomShowsWhatOthersDoAndSendsCommentsHeartsAndCoins() throws Exception {
        // viewer2 starts with 30 coins; the reward further down takes that to 10.
        User me = StandIn.richUser(server, "viewer2", 30);
        final long liveId = server.liveIdOf("Late night jam");
        final LetvLivePlayerActivity player = watchOnAirLive();
        StandIn.waitFor(() -> server.roomConnections(liveId) == 1);
        // bob is a second user with 500 coins. His actions go through StandIn.call, so the player
        // only learns of them through the room.
        long bob = ((Number) server.addUser("bob", "secret1", "Bob").get("id")).longValue();
        server.setCoins(bob, 500);

        StandIn.call(server, bob, "/v1/live/enter", "live_id", String.valueOf(liveId));
        StandIn.waitFor(() -> player.viewerContainer.getChildCount() == 1);
        // Each room event adds a row to commentContainer in arrival order: bob's entry at index 0,
        // his comment at 1, and later viewer2's own comment at 2.
        assertEquals("Live enter: bob", text(player.commentContainer.getChildAt(0), R.id.commentTextView));
        StandIn.call(server, bob, "/v1/live/add_comment", "live_id", String.valueOf(liveId), "message", "Nice tune");
        StandIn.waitFor(() -> player.commentContainer.getChildCount() == 2);
        assertEquals("Live comment: Bob Nice tune", text(player.commentContainer.getChildAt(1), R.id.commentTextView));
        StandIn.call(server, bob, "/v1/live/give_coins", "live_id", String.valueOf(liveId), "reward_type", "2", "amount", "100");
        // bob gives 100 coins with reward_type 2, so the reward total reads 100.
        StandIn.waitFor(() -> "Live reward total: 100".equals(player.rewardTotalText.getText().toString()));
        StandIn.call(server, bob, "/v1/live/give_heart", "live_id", String.valueOf(liveId));
        // Each poll runs the main looper for three seconds before checking heartIndex, so delayed
        // heart steps can reach 4.
        StandIn.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
            return player.heartIndex == 4;
        });
        StandIn.call(server, bob, "/v1/live/leave", "live_id", String.valueOf(liveId));
        // bob leaving removes his entry from viewerContainer.
        StandIn.waitFor(() -> player.viewerContainer.getChildCount() == 0);

        player.commentInput.setText("Hello all");
        // Calls onEditorAction with IME_ACTION_SEND, as the keyboard's send key would.
        player.onEditorAction(player.commentInput, EditorInfo.IME_ACTION_SEND, null);
        StandIn.waitFor(() -> player.commentContainer.getChildCount() == 3);
        assertEquals("Live comment: viewer2 Hello all", text(player.commentContainer.getChildAt(2), R.id.commentTextView));
        // The server counts bob's comment and viewer2's, so comment_count is 2.
        assertEquals(2, ((Number) server.live(liveId).get("comment_count")).intValue());
        // reward1 moves the live's balance from 100 to 120 and viewer2's coins from 30 to 10, so
        // it gives 20 coins.
        player.findViewById(R.id.reward1).performClick();
        StandIn.waitFor(() -> ((Number) server.live(liveId).get("balance")).intValue() == 120);
        assertEquals(10, ((Number) server.users.get(me.getId()).get("coins")).intValue());
        player.findViewById(R.id.heartBase).performClick();
        // heart_count reaches 2: bob's heart plus this one.
        StandIn.waitFor(() -> ((Number) server.live(liveId).get("heart_count")).intValue() == 2);

        // Tapping the host avatar must add a UserProfileFragment2 to the activity.
        player.avatarImage.performClick();
        StandIn.waitFor(() -> player.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof UserProfileFragment2));
    }

    @Test
    public void hostingCreatesTheLivePublishesShowsTheRoomAndClosesWithItsStatistics() throws Exception {
        User me = StandIn.signIn(server, RuntimeEnvironment.getApplication(), "host1");
        StandIn.bindableChatService();
        LetvLivePushActivity push = Robolectric.buildActivity(LetvLivePushActivity.class).setup().get();
        StandIn.showSurface((android.view.SurfaceView) push.findViewById(R.id.screen));
        ((TextView) push.findViewById(R.id.title_input)).setText("  ");
        push.findViewById(R.id.start_btn).performClick();
        StandIn.waitFor(() -> push.getSupportFragmentManager().findFragmentByTag("LetvLivePushActivity 101") != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("a refused live closes the progress dialog", push.getSupportFragmentManager().getFragments()
                .stream().noneMatch(f -> f instanceof MessageDialogFragment));
        StandIn.press(push.getSupportFragmentManager().findFragmentByTag("LetvLivePushActivity 101"), push.getString(android.R.string.ok));
        ((TextView) push.findViewById(R.id.title_input)).setText("Morning run");
        push.findViewById(R.id.start_btn).performClick();
        // With a real title the live starts: live_controls become visible and the server holds the
        // live with status 2.
        StandIn.waitFor(() -> push.findViewById(R.id.live_controls).getVisibility() == View.VISIBLE);
        final long liveId = push.live.getId();
        assertEquals(2, ((Number) server.live(liveId).get("status")).intValue());
        StandIn.waitFor(() -> server.roomConnections(liveId) == 1);
        // Viewer counts arrive through an observer on the LetvPublisher. They are gathered in a
        // CopyOnWriteArrayList that the wait condition reads while the observer adds to it.
        final java.util.List<String> counts = new java.util.concurrent.CopyOnWriteArrayList<>();
        com.letv.recorder.controller.LetvPublisher.getInstance_2().getViewerCounts()
                .addObserver((observable, data) -> counts.add(((android.os.Bundle) data).getString("count")));
        long fan = ((Number) server.addUser("fan", "secret1", "Fan").get("id")).longValue();
        server.setCoins(fan, 50);
        StandIn.call(server, fan, "/v1/live2/enter", "live_id", String.valueOf(liveId));
        StandIn.waitFor(() -> counts.contains("1"));
        StandIn.call(server, fan, "/v1/live2/add_comment", "live_id", String.valueOf(liveId), "message", "Go go");
        StandIn.call(server, fan, "/v1/live2/give_coins", "live_id", String.valueOf(liveId), "reward_type", "1", "amount", "20");
        // After the fan's entry row, the comment is row 1, and the 20-coin gift with reward_type 1
        // makes rewardTotal 20.
        StandIn.waitFor(() -> push.commentContainer.getChildCount() == 2 && push.rewardTotal == 20);
        assertEquals("Live comment: Fan Go go", text(push.commentContainer.getChildAt(1), R.id.commentTextView));
        StandIn.assertControlsShow(push);
        push.findViewById(R.id.share_wechat).performClick();

        push.findViewById(R.id.stop_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The stop confirmation is tagged LetvLivePushActivity 100. Cancel must leave the live's
        // status at 2.
        StandIn.press(push.getSupportFragmentManager().findFragmentByTag("LetvLivePushActivity 100"), push.getString(R.string.cancel));
        assertEquals("Cancel keeps the live going", 2, ((Number) server.live(liveId).get("status")).intValue());
        push.findViewById(R.id.stop_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.support.v4.app.Fragment confirm = push.getSupportFragmentManager().findFragmentByTag("LetvLivePushActivity 100");
        // On the second stop, the Stop button's parent in the confirmation must hold exactly two
        // children before Stop is pressed.
        assertEquals(2, ((android.view.ViewGroup) StandIn.find(confirm.getView(), push.getString(R.string.stop)).getParent()).getChildCount());
        StandIn.press(confirm, push.getString(R.string.stop));
        // Stopping must start LiveResultDialogActivity and set status 5. The result shows a
        // balance of 20 and a comment count of 1, which come from the fan's gift and comment.
        StandIn.waitFor(() -> shadowOf(push).peekNextStartedActivity() != null);
        Intent result = shadowOf(push).getNextStartedActivity();
        assertEquals(LiveResultDialogActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(5, ((Number) server.live(liveId).get("status")).intValue());
        LiveResultDialogActivity shown = Robolectric.buildActivity(LiveResultDialogActivity.class, result).setup().get();
        StandIn.assertControlsShow(shown);
        assertEquals("Live result balance: 20", text(shown.getWindow().getDecorView(), R.id.live_balance));
        assertEquals("Live result comment count: 1", text(shown.getWindow().getDecorView(), R.id.live_comment_count));
    }

    @Test
    public void anUpcomingLiveIsPublishedWithItsStartTimeAndCover() throws Exception {
        User me = StandIn.signIn(server, RuntimeEnvironment.getApplication(), "planner");
        PublishUpcomingLiveActivity publish = Robolectric.buildActivity(PublishUpcomingLiveActivity.class).setup().get();
        ((TextView) publish.findViewById(R.id.title_edit)).setText("Piano evening");
        // Selecting date item 1 must put the start time more than 0 and under two days from now.
        StartTimeSpinners.getDateSpinner((StartTimeSpinners) publish.findViewById(R.id.upload_start_time)).setSelection(1);
        publish.findViewById(R.id.cover_image).performClick();
        // The cover click starts a crop activity for result with crop_type 33. An empty cover.jpg
        // in the cache directory is sent back as its result with size type_16x9.
        Intent crop = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(33, crop.getIntExtra("crop_type", 0));
        java.io.File cover = new java.io.File(publish.getCacheDir(), "cover.jpg");
        new java.io.FileOutputStream(cover).close();
        shadowOf(publish).receiveResult(crop, android.app.Activity.RESULT_OK,
                new Intent().putExtra("image_file", cover.getPath()).putExtra("image_size", "type_16x9"));
        publish.findViewById(R.id.submit_button).performClick();
        StandIn.waitFor(publish::isFinishing);
        java.util.Map<String, Object> live = server.live(server.liveIdOf("Piano evening"));
        assertEquals(me.getId(), ((Number) live.get("user_id")).longValue());
        assertEquals(0, ((Number) live.get("status")).intValue());
        // start_ts is in seconds, so it is compared with currentTimeMillis / 1000; the difference
        // must lie between 0 and 172800 seconds.
        long start = ((Number) live.get("start_ts")).longValue() - System.currentTimeMillis() / 1000;
        assertTrue(start > 0 && start < 2 * 86400);
        // The cover upload must leave a non-empty type_16x9 entry in cover_images.
        assertTrue(!"".equals(((java.util.Map<?, ?>) live.get("cover_images")).get("type_16x9")));
        // Opening the upcoming page by the new live's id must load and show its title.
        final LiveUpcomingActivity page = Robolectric.buildActivity(LiveUpcomingActivity.class,
                new Intent().putExtra("live_id", ((Number) live.get("id")).longValue())).setup().get();
        StandIn.waitFor(() -> "Piano evening".equals(text(page.getWindow().getDecorView(), R.id.title)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theUpcomingLivePageSubscribesFollowsTheHostAndPlaysTheHostsVideo() throws Exception {
        User me = StandIn.signIn(server, RuntimeEnvironment.getApplication(), "fan2");
        // Uses the seeded upcoming live, not one that the test creates.
        final long liveId = server.liveIdOf("Cooking live");
        final LiveUpcomingActivity page = Robolectric.buildActivity(LiveUpcomingActivity.class,
                new Intent().putExtra("live_id", liveId)).setup().get();
        StandIn.waitFor(() -> "Cooking live".equals(text(page.getWindow().getDecorView(), R.id.title)));
        page.findViewById(R.id.btn_subscribe).performClick();
        StandIn.waitFor(() -> server.hasSubscribed(me.getId(), liveId));
        page.findViewById(R.id.btn_follow).performClick();
        // Following the host gives fan2 exactly one follow on the server.
        StandIn.waitFor(() -> server.follows(me.getId()) == 1);
        final com.letv.skin.BaseSkin skin = (com.letv.skin.BaseSkin) page.findViewById(R.id.player);
        // The skin's surface is shown before its status is expected to start with Playing.
        StandIn.showSurface(skin.getSurfaceView());
        StandIn.waitFor(() -> StandIn.playerStatus(skin).startsWith("Playing"));
    }

    @Test
    public void theLiveListShowsAUsersLivesOrThoseOnAir() throws Exception {
        // Finds the host of Late night jam on the server. Given that user_id, the list must show
        // only that user's one live; with no extra, the list shows lives on air, and a cover tap
        // opens LetvLivePlayerActivity.
        long jun = ((Number) server.live(server.liveIdOf("Late night jam")).get("user_id")).longValue();
        final LiveListActivity own = Robolectric.buildActivity(LiveListActivity.class,
                new Intent().putExtra("user_id", jun)).setup().get();
        final RecyclerView list = (RecyclerView) own.findViewById(R.id.content_view);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Late night jam", text(row(list, 0), R.id.title_view));
        final LiveListActivity onAir = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        final RecyclerView all = (RecyclerView) onAir.findViewById(R.id.content_view);
        StandIn.waitFor(() -> all.getAdapter().getItemCount() > 0);
        row(all, 0).findViewById(R.id.live_cover).performClick();
        assertEquals(LetvLivePlayerActivity.class.getName(), shadowOf(onAir).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theUcloudPlayerPlaysTheLiveAndTakesPartInItsRoom() throws Exception {
        User me = StandIn.richUser(server, "viewer3", 30);
        final long liveId = server.liveIdOf("Late night jam");
        // Takes the on-air intent and retargets it at LivePlayerActivity, so the same extras drive
        // the UCloud player.
        Intent intent = onAirLive().setClass(RuntimeEnvironment.getApplication(), LivePlayerActivity.class);
        final LivePlayerActivity player = Robolectric.buildActivity(LivePlayerActivity.class, intent).setup().get();
        final UVideoView video = (UVideoView) player.findViewById(R.id.player_view);
        StandIn.waitFor(() -> video.isPlaying() && server.inRoom(me.getId(), liveId) && server.roomConnections(liveId) == 1);
        player.commentInput.setText("Hi there");
        player.onEditorAction(player.commentInput, EditorInfo.IME_ACTION_SEND, null);
        StandIn.waitFor(() -> player.commentContainer.getChildCount() == 1);
        assertEquals("Live comment: viewer3 Hi there", text(player.commentContainer.getChildAt(0), R.id.commentTextView));
        // btn_reward_1 takes viewer3 from 30 to 10 coins. btn_reward_5 must then show the dialog
        // tagged LivePlayerActivity 105.
        player.findViewById(R.id.btn_reward_1).performClick();
        StandIn.waitFor(() -> "Coins: 10".equals(text(player.getWindow().getDecorView(), R.id.coins)));
        player.findViewById(R.id.btn_reward_5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.getSupportFragmentManager().findFragmentByTag("LivePlayerActivity 105") != null);
    }

    @Test
    public void theUcloudPushScreenCreatesTheLiveStreamsItAndClosesIt() throws Exception {
        StandIn.signIn(server, RuntimeEnvironment.getApplication(), "host2");
        // Camera and audio permissions are granted before the push screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        StandIn.bindableChatService();
        final LivePushActivity push = Robolectric.buildActivity(LivePushActivity.class).setup().get();
        ((TextView) push.findViewById(R.id.live_title)).setText("Sunset on the pier");
        push.findViewById(R.id.live_start).performClick();
        StandIn.waitFor(() -> push.findViewById(R.id.panel_live).getVisibility() == View.VISIBLE);
        final long liveId = server.liveIdOf("Sunset on the pier");
        assertEquals(2, ((Number) server.live(liveId).get("status")).intValue());
        // The live is created with vendor ucloud and status 2.
        assertEquals("ucloud", server.live(liveId).get("vendor"));
        StandIn.waitFor(() -> server.roomConnections(liveId) == 1);
        long fan = ((Number) server.addUser("fan2", "secret1", "Fan2").get("id")).longValue();
        StandIn.call(server, fan, "/v1/live2/enter", "live_id", String.valueOf(liveId));
        StandIn.call(server, fan, "/v1/live2/give_heart", "live_id", String.valueOf(liveId));
        // The fan's entry adds one viewer, and the heart adds one comment row.
        StandIn.waitFor(() -> push.viewerContainer.getChildCount() == 1 && push.commentContainer.getChildCount() == 1);
        push.findViewById(R.id.live_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The close confirmation is found by its fragment tag and confirmed with yes. The activity
        // must then finish, the live must reach status 5, and the result dialog must start.
        StandIn.press(push.getSupportFragmentManager().findFragmentByTag("LivePushActivity 2131558416"), push.getString(R.string.yes));
        StandIn.waitFor(push::isFinishing);
        assertEquals(5, ((Number) server.live(liveId).get("status")).intValue());
        assertEquals(LiveResultDialogActivity.class.getName(), shadowOf(push).getNextStartedActivity().getComponent().getClassName());
    }
}
