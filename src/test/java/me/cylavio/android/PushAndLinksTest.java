/*
 * Robolectric tests of how outside entry points route into the app: JPush notifications, web links
 * handled by UrlResolverActivity, and the WeChat share callback. The push helper broadcasts a
 * received-notification intent, idles the main looper, and returns the notification posted under
 * the given id. The opened helper then reads the intent saved in its content PendingIntent. Links
 * are resolved by starting the resolver with a VIEW intent. Each resolver must finish at once and
 * start exactly the screen the link names, with the extras that screen reads, and the main screen
 * when the link is not recognized.
 */
package me.cylavio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import me.cylavio.android.app.EventActivity;
import me.cylavio.android.app.EventVideoPlayerActivity;
import me.cylavio.android.app.LetvLivePlayerActivity;
import me.cylavio.android.app.LetvVideoPlayerActivity;
import me.cylavio.android.app.LiveUpcomingActivity;
import me.cylavio.android.app.MainActivity;
import me.cylavio.android.app.PlaylistVideoPlayerActivity;
import me.cylavio.android.app.StartActivity;
import me.cylavio.android.app.UrlResolverActivity;
import me.cylavio.android.app.UserFeedActivity;
import me.cylavio.android.app.WechatShareCallbackActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PushAndLinksTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Delivers a push as the JPush SDK does, and returns the notification the app posted. */
    private static Notification push(int notificationId, String json) {
        Context app = RuntimeEnvironment.getApplication();
        // The package is set on the broadcast so it goes only to this app's receivers.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, notificationId)
                .putExtra(JPushInterface.EXTRA_EXTRA, json));
        // Runs the receiver and any work it posted before the notification manager is read. The
        // result is null when nothing was posted under that id.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(notificationId);
    }

    private static Intent opened(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void aPushShowsANotificationThatOpensWhatItPointsTo() throws Exception {
        final long liveId = server.liveIdOf("Cooking live");
        // A push of type 17 with the live's id; the test then checks that its notification opens
        // LiveUpcomingActivity.
        Notification live = push(7, "{\"id\":" + liveId + ",\"type\":17,\"message\":\"Mei is live now\"}");
        assertEquals("Mei is live now", live.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Mei is live now", live.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // Tapping the notification must remove it.
        assertTrue((live.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent intent = opened(live);
        assertEquals(LiveUpcomingActivity.class.getName(), intent.getComponent().getClassName());
        final LiveUpcomingActivity page = Robolectric.buildActivity(LiveUpcomingActivity.class, intent).setup().get();
        // The upcoming page loads the live from the server, so the test waits for its title.
        StandIn.waitFor(() -> "Cooking live".equals(((TextView) page.findViewById(R.id.title)).getText().toString()));

        // A push of type 2 opens the main screen instead.
        Notification other = push(8, "{\"id\":3,\"type\":2,\"message\":\"You have a new follower\"}");
        assertEquals(MainActivity.class.getName(), opened(other).getComponent().getClassName());
    }

    private static Intent resolve(String path) {
        Activity resolver = Robolectric.buildActivity(UrlResolverActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://vidfeed.example/" + path))).setup().get();
        assertTrue(resolver.isFinishing());
        return shadowOf(resolver).getNextStartedActivity();
    }

    @Test
    public void linksOpenTheScreenTheyNameWithTheExtrasItReads() throws Exception {
        // The live's host id is read from the server record through Number, so an Integer or a
        // Long both work.
        long jun = ((Number) server.live(server.liveIdOf("Late night jam")).get("user_id")).longValue();
        Intent live = resolve("user/live/" + jun);
        assertEquals(UserFeedActivity.class.getName(), live.getComponent().getClassName());
        StandIn.bindableChatService();
        // A chat service that can be bound is set up before the user page is opened from the
        // resolved intent.
        UserFeedActivity feed = StandIn.userPage(live);
        // The user page for a host who is on air opens the live player on its own.
        StandIn.waitFor(() -> shadowOf(feed).peekNextStartedActivity() != null);
        assertEquals(LetvLivePlayerActivity.class.getName(), shadowOf(feed).getNextStartedActivity().getComponent().getClassName());
        // Resumes the page a second time. After real time passes and the looper is idled again, no
        // further activity may start, so the player opens only once.
        new android.app.Instrumentation().callActivityOnResume(feed);
        shadowOf(Looper.getMainLooper()).idle();
        // The sleep is in real time, giving work on other threads a chance to finish before the
        // final idle.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(feed).getNextStartedActivity());

        Intent profile = resolve("user/profile/" + jun);
        assertEquals(jun, profile.getLongExtra("user_id", 0));
        // Profile links must set boolean_live_share to false. A default of true is passed, so a
        // missing extra fails the check.
        assertEquals(false, profile.getBooleanExtra("boolean_live_share", true));
        Intent video = resolve("video/play/42");
        assertEquals(LetvVideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(42, video.getLongExtra("intent_video_id", 0));
        Intent eventVideo = resolve("event/video/43");
        assertEquals(EventVideoPlayerActivity.class.getName(), eventVideo.getComponent().getClassName());
        // The event video id is passed as a String, unlike the long extras of the other links.
        assertEquals("43", eventVideo.getStringExtra("bundle_video_id"));
        Intent event = resolve("event/view/44");
        assertEquals(EventActivity.class.getName(), event.getComponent().getClassName());
        assertEquals(44, event.getLongExtra("extra_event_id", 0));
        Intent playlist = resolve("playlist/view/45");
        assertEquals(PlaylistVideoPlayerActivity.class.getName(), playlist.getComponent().getClassName());
        assertEquals(45, playlist.getLongExtra("intent_playlist_id", 0));
        // An unknown path and a non-numeric video id both fall back to the main screen.
        assertEquals(MainActivity.class.getName(), resolve("shop/item/1").getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), resolve("video/play/abc").getComponent().getClassName());
    }

    @Test
    public void aMessageFromWechatOpensTheApp() {
        // With an empty intent, the callback closes itself and starts StartActivity.
        Activity callback = Robolectric.buildActivity(WechatShareCallbackActivity.class, new Intent()).setup().get();
        assertTrue(callback.isFinishing());
        assertEquals(StartActivity.class.getName(), shadowOf(callback).getNextStartedActivity().getComponent().getClassName());
    }
}
