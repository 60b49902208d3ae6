/*
 * Checks MainActivity's tab pager and its version check against a StandInServer that each test
 * sets up through latestVersionCode before building the activity. The version check records when
 * it last ran in UserPreferences. The second test resets that time to 0 so the next activity
 * checks again, and expects the update dialog tagged MainActivity 100 when the server reports 2
 * but not when it reports 1.
 */
package me.cylavio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import me.cylavio.android.app.LoginDialogActivity;
import me.cylavio.android.app.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static Fragment updateDialog(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("MainActivity 100");
    }

    @Test
    public void tabsSwitchPagesAndUploadAsksSignedOutUserToLogIn() {
        // Sets the server's version code before the activity is created, because the version check
        // runs during setup.
        server.latestVersionCode = 1;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // The pager has four pages, and tab 0's icon starts out selected.
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(activity.findViewById(R.id.tab_0_icon).isSelected());

        // Clicking tab_2 moves the pager to page 2 and moves the selection from tab 0's label to
        // tab 2's.
        activity.findViewById(R.id.tab_2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.tab_2_label).isSelected());
        assertFalse(activity.findViewById(R.id.tab_0_label).isSelected());

        StandIn.assertControlsShow(activity);
        // Upload while signed out must start LoginDialogActivity.
        activity.findViewById(R.id.btn_upload).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginDialogActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void versionCheckShowsUpdateDialogOnlyForNewerBuild() throws Exception {
        server.latestVersionCode = 1;
        final MainActivity current = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A non-zero last check time shows the check has finished, so the missing dialog is not
        // just a check still in progress.
        StandIn.waitFor(() -> new UserPreferences(current).getLastVersionCheckMillis() > 0);
        assertNull(updateDialog(current));

        // Resets the stored time to 0 so the next activity runs the check again, this time against
        // version code 2.
        new UserPreferences(RuntimeEnvironment.getApplication()).saveLastVersionCheckMillis(0);
        server.latestVersionCode = 2;
        final MainActivity old = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.waitFor(() -> updateDialog(old) != null);
        assertEquals(old.getString(R.string.new_version_found),
                updateDialog(old).getArguments().getCharSequence(BaseDialogFragment.ARG_TITLE).toString());
    }
}
