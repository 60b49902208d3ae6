package me.cylavio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import me.cylavio.android.app.LoginActivity;
import me.cylavio.android.app.MainActivity;
import me.cylavio.android.app.StartActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * Started once before the class and stopped after it, so all tests share its users and tokens.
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

    private StartActivity launchPastSplash() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Advances the main looper four seconds of virtual time, so work the splash posted with a
        // delay runs inside the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return activity;
    }

    @Test
    public void signedOutSplashGivesWayToLoginAndMainButtons() {
        StartActivity activity = launchPastSplash();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_login).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_main).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void signedInOpensMainWithItsNamedTabsAndUpload() {
        StandIn.signIn(server, RuntimeEnvironment.getApplication(), "ann");
        MainActivity main = StandIn.follow(launchPastSplash(), MainActivity.class);
        assertEquals(main.getString(R.string.tab_hot), StandIn.text(main.findViewById(R.id.tab_0), R.id.tab_0_label));
        assertEquals(main.getString(R.string.tab_home), StandIn.text(main.findViewById(R.id.tab_1), R.id.tab_1_label));
        assertEquals(main.getString(R.string.tab_feed), StandIn.text(main.findViewById(R.id.tab_2), R.id.tab_2_label));
        assertEquals(main.getString(R.string.tab_me), StandIn.text(main.findViewById(R.id.tab_3), R.id.tab_3_label));
        StandIn.assertControlsShow(main);
    }

    @Test
    public void leavingDuringTheSplashOpensNothingLater() {
        StandIn.signIn(server, RuntimeEnvironment.getApplication(), "cid");
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        // The screen is torn down before the looper is advanced, so any delayed start it posted
        // must be dropped for the null check below to hold.
        start.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(start.get()).getNextStartedActivity());
    }

    @Test
    public void sessionOlderThanThirtyDaysIsClearedAndLoginOpens() {
        StandIn.signIn(server, RuntimeEnvironment.getApplication(), "bob");
        UserPreferences preferences = new UserPreferences(RuntimeEnvironment.getApplication());
        // 31 days back in milliseconds: 31 × 24 × 3600 × 1000 = 2,678,400,000, more than an int
        // holds, hence the long literal.
        preferences.saveLastLoginTime(System.currentTimeMillis() - 31L * 24 * 3600 * 1000);
        StartActivity activity = launchPastSplash();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // An empty access token is how the cleared session shows in the preferences.
        assertEquals("", preferences.getAccessToken());
    }
}
