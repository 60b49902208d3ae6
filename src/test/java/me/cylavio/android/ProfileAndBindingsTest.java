/*
 * Robolectric tests of profile editing, account bindings and the WeChat sign-up path, run against
 * a StandInServer shared by the class. Most tests sign a user in through StandIn, drive screens by
 * clicks, typing and dialog presses, then check both the screen and the server's records. Dialogs
 * are found by fragment tag after the main looper is idled. In the sign-up test, follow turns each
 * started intent into the next activity, so that screens can be chained one after another.
 */
package me.cylavio.android;

import static me.cylavio.android.StandIn.preferences;
import static me.cylavio.android.StandIn.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import me.cylavio.android.app.BindCellphoneActivity;
import me.cylavio.android.app.LoginActivity;
import me.cylavio.android.app.MainActivity;
import me.cylavio.android.app.OauthLoginProfileActivity;
import me.cylavio.android.app.UserAccountActivity;
import me.cylavio.android.app.UserProfileEditActivity;
import me.cylavio.android.model.User;
import me.cylavio.android.wxapi.WXEntryActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileAndBindingsTest {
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
     * Idles the main looper so fragment transactions posted by a click are executed before the
     * lookup. Returns null when no fragment has the tag.
     */
    private static Fragment dialog(FragmentActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void editProfileSavesNicknameAndGender() throws Exception {
        // The returned User supplies the id used later to read the server's record.
        final User user = StandIn.signIn(server, RuntimeEnvironment.getApplication(), "gus");
        final UserProfileEditActivity edit = Robolectric.buildActivity(UserProfileEditActivity.class).setup().get();
        StandIn.assertControlsShow(edit);
        edit.findViewById(R.id.row_open_nickname).performClick();
        Fragment nickname = dialog(edit, "nickname");
        ((EditText) nickname.getView().findViewById(R.id.edit_text)).setText("Gus the Great");
        // StandIn.press picks the dialog button by its label, here the localized confirm text.
        StandIn.press(nickname, edit.getString(R.string.confirm));
        edit.findViewById(R.id.row_open_gender).performClick();
        Fragment gender = dialog(edit, "gender");
        ((RadioGroup) gender.getView().findViewById(R.id.gender_radio_group)).check(R.id.gender_male_radio_button);
        StandIn.press(gender, edit.getString(R.string.confirm));
        // The new nickname shows on the screen before it is saved, which proves the dialog's value
        // reached the activity.
        assertEquals("Gus the Great", ((TextView) edit.findViewById(R.id.text_nickname)).getText().toString());

        edit.findViewById(R.id.save_button).performClick();
        // Saving goes through the server, so the test waits for the screen to finish rather than
        // checking right after the click.
        StandIn.waitFor(() -> edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("Gus the Great", server.users.get(user.getId()).get("display_name"));
        // Choosing the male radio button is stored as gender 1 in the preferences' user.
        assertEquals(1, preferences().getUser().getGender());
    }

    @Test
    public void leavingWithEditsAsksAndCancelDropsThem() throws Exception {
        final User user = StandIn.signIn(server, RuntimeEnvironment.getApplication(), "hal");
        UserProfileEditActivity edit = Robolectric.buildActivity(UserProfileEditActivity.class).setup().get();
        // With no edits made, back finishes at once and no dialog is shown.
        edit.onBackPressed();
        assertTrue("no edits: leaves at once", edit.isFinishing());

        // A fresh activity is built because the first one is already finishing.
        edit = Robolectric.buildActivity(UserProfileEditActivity.class).setup().get();
        edit.findViewById(R.id.row_open_signature).performClick();
        Fragment wish = dialog(edit, "wish");
        ((EditText) wish.getView().findViewById(R.id.edit_text)).setText("more lives");
        StandIn.press(wish, edit.getString(R.string.confirm));
        edit.onBackPressed();
        // Back with an unsaved edit shows the dialog tagged "UserProfileEditActivity 4". Pressing
        // cancel there leaves the screen without saving.
        StandIn.press(dialog(edit, "UserProfileEditActivity 4"), edit.getString(R.string.cancel));
        assertTrue(edit.isFinishing());
        // The server never got the wish, so the dropped edit was not sent.
        assertEquals(null, server.users.get(user.getId()).get("display_wish"));
    }

    @Test
    public void weChatSignUpBindsPhoneCompletesProfileAndOpensMain() throws Exception {
        // -2 is the code WeChat answers with when the user cancels.
        WXEntryActivity cancelled = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent().putExtra("_wxapi_baseresp_errcode", -2)).setup().get();
        assertTrue("a cancelled sign-in closes the WeChat page", cancelled.isFinishing());
        // follow turns the intent started by the click into the WeChat entry activity, which then
        // finishes on its own.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login_qq).performClick();
        final WXEntryActivity wechat = follow(login, WXEntryActivity.class);
        StandIn.waitFor(() -> wechat.isFinishing());
        final BindCellphoneActivity bind = follow(wechat, BindCellphoneActivity.class);
        StandIn.assertControlsShow(bind);
        StandIn.type(bind, R.id.cellphone_field, "13600000001");
        bind.findViewById(R.id.send_verify_code_view).performClick();
        // Waits until the server has issued a code for this number, then types that same code into
        // the form.
        StandIn.waitFor(() -> server.verifyCode("13600000001") != null);
        StandIn.type(bind, R.id.verify_code_field, server.verifyCode("13600000001"));
        StandIn.type(bind, R.id.password_field, "secret1");
        bind.findViewById(R.id.submit_bind_btn).performClick();
        StandIn.waitFor(() -> bind.isFinishing());
        // Binding the phone leads to the profile form, and submitting it leads to the main screen.
        OauthLoginProfileActivity profile = follow(bind, OauthLoginProfileActivity.class);
        profile.findViewById(R.id.submit).performClick();
        follow(profile, MainActivity.class);

        // The signed-in user's id is boxed to match the value the server finds for the bound
        // phone.
        assertEquals(Long.valueOf(preferences().getUser().getId()), server.userByPhone("13600000001"));
    }

    @Test
    public void accountScreenListsBindingsAndBindsWeibo() throws Exception {
        final User user = StandIn.signIn(server, RuntimeEnvironment.getApplication(), "13500000001");
        final UserAccountActivity account = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
        // The account data loads asynchronously, so the test waits for the phone number to appear.
        StandIn.waitFor(() -> "13500000001".equals(((TextView) account.findViewById(R.id.text_cellphone)).getText().toString()));
        // Before binding, the Weibo row shows the "bind" label.
        assertEquals(account.getString(R.string.setting_text_bind), ((TextView) account.findViewById(R.id.text_weibo)).getText().toString());

        account.findViewById(R.id.option_weibo).performClick();
        // After the click the label changes to "unbind", and the server records the binding.
        StandIn.waitFor(() -> account.getString(R.string.setting_text_unbind)
                .equals(((TextView) account.findViewById(R.id.text_weibo)).getText().toString()));
        assertTrue(server.isBound(user.getId(), "weibo"));
    }
}
