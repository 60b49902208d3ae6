/*
 * Robolectric tests that walk the sign-in, sign-up and login-choice screens against one
 * StandInServer, started before the class and stopped after it. All tests share its users, so each
 * test uses its own phone number. A test builds an activity with setup(), then types into and
 * clicks its views. It then polls with StandIn.waitFor until the asynchronous work lands, and
 * checks which activity started next, what preferences() saved and what the server recorded.
 * Dialog checks go through assertDialog, which reads the message argument of a fragment found by
 * its tag.
 */
package me.cylavio.android;

import static me.cylavio.android.StandIn.preferences;
import static me.cylavio.android.StandIn.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import java.util.Map;

import me.cylavio.android.app.LoginActivity;
import me.cylavio.android.app.LoginDialogActivity;
import me.cylavio.android.app.MainActivity;
import me.cylavio.android.app.RegisterActivity;
import me.cylavio.android.app.StartActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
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
     * Returns the class name of the activity this one started, or null if none; Robolectric
     * removes the intent it returns, so a second call reports the next start, not the same one.
     */
    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Goes through Number because the id may be stored as any numeric type; longValue reads
     * Integer, Long and Double alike.
     */
    private static long id(Map<String, Object> user) {
        return ((Number) user.get("id")).longValue();
    }

    /**
     * Full path from the start screen through the login form to the main screen, with the saved
     * session and the push registration checked afterwards.
     */
    @Test
    public void signInFromStartSavesSessionRegistersPushAndOpensMain() throws Exception {
        Map<String, Object> user = server.addUser("13800000001", "secret1", "Ann");
        // setup() runs create, start and resume, so the views exist before the click.
        StartActivity start = Robolectric.buildActivity(StartActivity.class,
                new Intent().putExtra("show_splash", false)).setup().get();
        start.findViewById(R.id.button_login).performClick();
        final LoginActivity login = follow(start, LoginActivity.class);
        StandIn.type(login, R.id.cellphone, "13800000001");
        StandIn.type(login, R.id.password, "secret1");
        login.findViewById(R.id.btn_submit).performClick();
        // Login is asynchronous; the screen finishing marks that the response was handled, and
        // only then is the next started activity checked.
        StandIn.waitFor(() -> login.isFinishing());
        assertEquals(MainActivity.class.getName(), started(login));
        assertEquals("Ann", preferences().getUser().getDisplayName());
        // Push registration reaches the server apart from login, so it gets its own wait before
        // being compared with the ID the JPush SDK reports for this context.
        StandIn.waitFor(() -> server.pushRegistration(id(user)) != null);
        assertEquals(cn.jpush.android.api.JPushInterface.getRegistrationID(login), server.pushRegistration(id(user)));
    }

    /**
     * Three attempts in order: empty form, phone only, wrong password; each must raise a dialog
     * under the same tag and leave no user saved.
     */
    @Test
    public void signInRefusesEmptyFieldsAndWrongPassword() throws Exception {
        server.addUser("13800000002", "secret1", "Bob");
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        StandIn.assertControlsShow(login);
        login.findViewById(R.id.btn_submit).performClick();
        // Both fields are empty here, and the phone check is the one reported.
        assertDialog(login, "LoginActivity 4000", R.string.empty_phone);
        // OK is pressed on this dialog before the next attempt, so the tag lookup that follows is
        // aimed at a new dialog and not this one.
        StandIn.press(login.getSupportFragmentManager().findFragmentByTag("LoginActivity 4000"), login.getString(android.R.string.ok));

        StandIn.type(login, R.id.cellphone, "13800000002");
        login.findViewById(R.id.btn_submit).performClick();
        assertDialog(login, "LoginActivity 4000", R.string.empty_password);
        StandIn.press(login.getSupportFragmentManager().findFragmentByTag("LoginActivity 4000"), login.getString(android.R.string.ok));

        StandIn.type(login, R.id.password, "wrong-password");
        login.findViewById(R.id.btn_submit).performClick();
        // Unlike the two input checks, a wrong password is known only after a server reply, so the
        // test waits for the dialog to appear.
        StandIn.waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("LoginActivity 4000") != null);
        assertDialog(login, "LoginActivity 4000", R.string.error_login_failed);
        assertFalse(login.isFinishing());
        assertNull(preferences().getUser());
    }

    /**
     * Idles the main looper first because showing a dialog fragment commits asynchronously;
     * without it findFragmentByTag can still return null. The tag doubles as the failure message.
     */
    private static void assertDialog(FragmentActivity activity, String tag, int message) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.support.v4.app.Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        assertEquals(activity.getString(message),
                dialog.getArguments().getCharSequence(BaseDialogFragment.ARG_MESSAGE).toString());
    }

    /**
     * A fresh activity is built for the second button because the first click finishes the dialog
     * activity.
     */
    @Test
    public void loginDialogOffersLoginAndRegister() {
        LoginDialogActivity dialog = Robolectric.buildActivity(LoginDialogActivity.class).setup().get();
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals(LoginActivity.class.getName(), started(dialog));
        assertTrue(dialog.isFinishing());
        dialog = Robolectric.buildActivity(LoginDialogActivity.class).setup().get();
        dialog.findViewById(R.id.btn_to_register).performClick();
        assertEquals(RegisterActivity.class.getName(), started(dialog));
    }

    /**
     * Sign-up requests a code for the phone, reads it back from the server, and submits it with
     * the password; the username saved afterwards is the phone number.
     */
    @Test
    public void signUpWithSmsCodeSignsInAndOpensMain() throws Exception {
        final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("boolean_launch", true)).setup().get();
        StandIn.assertControlsShow(register);
        StandIn.type(register, R.id.phone_input, "13900000003");
        register.findViewById(R.id.send_code_button).performClick();
        // The code exists only once the server has handled the send request, so this wait must
        // come before the code is read below.
        StandIn.waitFor(() -> server.verifyCode("13900000003") != null);
        // The send button is disabled once a code has been requested.
        assertFalse(register.findViewById(R.id.send_code_button).isEnabled());
        StandIn.type(register, R.id.password_input, "secret1");
        StandIn.type(register, R.id.verify_code_input, server.verifyCode("13900000003"));
        register.findViewById(R.id.register_button).performClick();
        StandIn.waitFor(() -> register.isFinishing());
        assertEquals(MainActivity.class.getName(), started(register));
        assertEquals("13900000003", preferences().getUser().getUsername());
    }
}
