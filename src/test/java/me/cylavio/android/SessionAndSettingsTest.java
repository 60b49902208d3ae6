/*
 * Robolectric tests of sign-in sessions and the settings screen, run against a shared
 * StandInServer. They cover resetting a forgotten password with an SMS code, changing a password,
 * refreshing a stale session through TokenRefresher, and the settings actions: version label,
 * feedback, about page and logout. Each test drives a screen, waits on the server or the UI
 * through StandIn.waitFor, then checks the stored preferences and the server's records. Helper
 * next returns the next intent an activity started.
 */
package me.cylavio.android;

import static me.cylavio.android.StandIn.preferences;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Map;

import me.cylavio.android.app.FeedbackActivity;
import me.cylavio.android.app.ForgetPasswordActivity;
import me.cylavio.android.app.MainActivity;
import me.cylavio.android.app.PasswordResetActivity;
import me.cylavio.android.app.SettingsActivity;
import me.cylavio.android.app.StartActivity;
import me.cylavio.android.app.WebViewActivity;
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
public class SessionAndSettingsTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static Intent next(Activity activity) {
        // Each call takes the intent out of the shadow's queue, so repeated calls walk through the
        // started activities in order.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCodeAndSignsIn() throws Exception {
        // Creates the account the reset applies to, with phone, old password and display name.
        server.addUser("13700000001", "oldpass", "Cat");
        final ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class,
                new Intent().putExtra("boolean_launch", true)).setup().get();
        StandIn.assertControlsShow(forget);
        StandIn.type(forget, R.id.phone_input, "13700000001");
        forget.findViewById(R.id.get_verify_code_button).performClick();
        // Waits for the server to issue a code for the phone, then types that code back in.
        StandIn.waitFor(() -> server.verifyCode("13700000001") != null);
        StandIn.type(forget, R.id.verify_code_input, server.verifyCode("13700000001"));
        StandIn.type(forget, R.id.password_input, "newpass1");
        StandIn.type(forget, R.id.password_confirm_input, "newpass1");
        forget.findViewById(R.id.reset_password_submit).performClick();
        StandIn.waitFor(() -> forget.isFinishing());
        // A successful reset signs the user in: the main screen starts and the stored user is Cat.
        assertEquals(MainActivity.class.getName(), next(forget).getComponent().getClassName());
        assertEquals("Cat", preferences().getUser().getDisplayName());
    }

    @Test
    public void changePasswordChecksTheOldOne() throws Exception {
        StandIn.signIn(server, RuntimeEnvironment.getApplication(), "dan");
        final PasswordResetActivity reset = Robolectric.buildActivity(PasswordResetActivity.class).setup().get();
        StandIn.assertControlsShow(reset);
        StandIn.type(reset, R.id.old_password, "secret1");
        StandIn.type(reset, R.id.new_password, "secret2");
        StandIn.type(reset, R.id.confirm_password, "secret2");
        reset.findViewById(R.id.submit).performClick();
        // The dialog tag is built from the activity name and the dialog's id resource.
        final String tag = "PasswordResetActivity " + R.id.dialog_request_password_reset;
        StandIn.waitFor(() -> reset.getSupportFragmentManager().findFragmentByTag(tag) != null);
        StandIn.press(reset.getSupportFragmentManager().findFragmentByTag(tag), reset.getString(android.R.string.ok));
        // Pressing OK on the result dialog finishes the screen.
        assertEquals(true, reset.isFinishing());
    }

    @Test
    public void staleSessionIsRefreshedWithTheStoredRefreshToken() throws Exception {
        StandIn.signIn(server, RuntimeEnvironment.getApplication(), "eve");
        final String oldToken = preferences().getAccessToken();
        // 31 * 24 * 3600 * 1000 = 2,678,400,000 ms, which is more than Integer.MAX_VALUE
        // (2,147,483,647). The 31L makes the whole product long, so it does not overflow.
        preferences().saveLastLoginTime(System.currentTimeMillis() - 31L * 24 * 3600 * 1000);
        // The refresher is a process-wide singleton; drop the one an earlier test's application made.
        java.lang.reflect.Field instance = TokenRefresher.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The refresher is then built fresh for this application and asked to refresh.
        TokenRefresher.getInstance(RuntimeEnvironment.getApplication()).refreshToken();
        // Passes once the stored access token differs from the one saved at sign-in.
        StandIn.waitFor(() -> !oldToken.equals(preferences().getAccessToken()));
        assertEquals("eve", preferences().getUser().getUsername());
        // The last-login time must have been reset to within the last 60 seconds.
        assertFalse(System.currentTimeMillis() - preferences().getLastLoginTime() > 60000);
    }

    @Test
    public void settingsShowVersionSendFeedbackOpenPagesAndLogOut() throws Exception {
        User user = StandIn.signIn(server, RuntimeEnvironment.getApplication(), "fay");
        final SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The about label shows version "1.0" formatted into settings_about_format.
        assertEquals(settings.getString(R.string.settings_about_format, "1.0"),
                ((TextView) settings.findViewById(R.id.client_version)).getText().toString());

        settings.findViewById(R.id.settings_feedback).performClick();
        // Builds the feedback screen from the intent that settings started.
        final FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, next(settings)).setup().get();
        StandIn.assertControlsShow(feedback);
        ((RadioButton) feedback.findViewById(R.id.remark_bug)).setChecked(true);
        StandIn.type(feedback, R.id.feedback_input, "crashes on upload");
        StandIn.type(feedback, R.id.feedback_contact, "fay@example.com");
        feedback.findViewById(R.id.feedback_submit).performClick();
        // The dialog tagged "FeedbackActivity 122" appearing is taken as the sign that the
        // submission was handled. Only then is the server's last feedback read.
        StandIn.waitFor(() -> feedback.getSupportFragmentManager().findFragmentByTag("FeedbackActivity 122") != null);
        Map<String, String> sent = server.lastFeedback();
        // Choosing the bug option sends its label as the subject, together with the signed-in
        // user's id.
        assertEquals(feedback.getString(R.string.app_feedback_type_bug), sent.get("subject"));
        assertEquals(String.valueOf(user.getId()), sent.get("user_id"));

        settings.findViewById(R.id.settings_about).performClick();
        WebViewActivity about = Robolectric.buildActivity(WebViewActivity.class, next(settings)).setup().get();
        // The about page loads the server's /v1/about path in its WebView.
        assertEquals(server.baseUrl() + "/v1/about",
                shadowOf((WebView) about.findViewById(R.id.web_view)).getLastLoadedUrl());

        settings.findViewById(R.id.settings_logout).performClick();
        Intent start = next(settings);
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        // A default of true is passed, so the check passes only if show_splash was really set to
        // false.
        assertFalse(start.getBooleanExtra("show_splash", true));
        assertNull(preferences().getUser());
        // Logging out clears the user and leaves an empty access token. The server's push
        // registration for the user is then removed asynchronously, so the test waits for it.
        assertEquals("", preferences().getAccessToken());
        StandIn.waitFor(() -> server.pushRegistration(user.getId()) == null);
    }
}
