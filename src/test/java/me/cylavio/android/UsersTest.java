package me.cylavio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import me.cylavio.android.app.FollowListActivity;
import me.cylavio.android.app.LetvLivePlayerActivity;
import me.cylavio.android.app.UserEventVideosActivity;
import me.cylavio.android.app.UserFeedActivity;
import me.cylavio.android.app.UserProfileActivity;
import me.cylavio.android.app.UserProfileEditActivity;
import me.cylavio.android.app.UserVideosActivity;
import me.cylavio.android.app.VideoListActivity;
import me.cylavio.android.model.User;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UsersTest {
    /**
     * Started once per class and not reset between tests, so checks count what the test's own
     * signed-in user did rather than totals.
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

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static UserFeedActivity userPage(Intent intent) {
        return StandIn.userPage(intent);
    }

    /**
     * Copies a seeded user's server record into a User by writing it to JSON and reading it back,
     * so it can travel as a Parcelable extra.
     */
    private static User seeded(String phone) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(server.users.get(server.userByPhone(phone))), User.class);
    }

    @Test
    public void userPageShowsProfileAndFeedAndFollows() throws Exception {
        final User me = StandIn.signIn(server, RuntimeEnvironment.getApplication(), "nia");
        final long lin = server.userByPhone("13811110001");
        // StandIn.userPage lays the list out before any reply arrives, so the header holding the
        // name and counts already exists when the reply does.
        final UserFeedActivity page = userPage(new Intent().putExtra("user_id", lin));
        // The header name and a non-empty feed must both be in before the first feed item's author
        // is compared with the page's user.
        StandIn.waitFor(() -> "Lin".equals(text(page, R.id.txt_user_name)) && !UserFeedActivity.getFeeds(page).isEmpty());
        assertEquals(lin, UserFeedActivity.getFeeds(page).get(0).getUser().getId());

        page.findViewById(R.id.txt_follow).performClick();
        // The follow reaches the server off the main thread; the signed-in user's follow count
        // reaching 1 shows that it landed.
        StandIn.waitFor(() -> server.follows(me.getId()) == 1);
        page.findViewById(R.id.user_follower_count).performClick();
        Intent followers = shadowOf(page).getNextStartedActivity();
        assertEquals(FollowListActivity.class.getName(), followers.getComponent().getClassName());
        // 22 is the follower type, the same value the older profile screen passes below.
        assertEquals(22, followers.getIntExtra("follow_type", 0));
    }

    @Test
    public void userOnAirIsOpenedWhenTheLinkAsksAndOwnPageOffersEdit() throws Exception {
        final long jun = server.userByPhone("13811110003");
        final UserFeedActivity page = userPage(new Intent().putExtra("user_id", jun).putExtra("boolean_live_share", true));
        // The start follows a server answer, so it is waited for; peek leaves the intent in place
        // so getNextStartedActivity below can still take it.
        StandIn.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent live = shadowOf(page).getNextStartedActivity();
        assertEquals(LetvLivePlayerActivity.class.getName(), live.getComponent().getClassName());

        User me = StandIn.signIn(server, RuntimeEnvironment.getApplication(), "oli");
        final UserFeedActivity own = userPage(new Intent().putExtra("user_id", me.getId()));
        // The shown name equals the sign-in name because signIn passes it as the display name too.
        StandIn.waitFor(() -> "oli".equals(text(own, R.id.txt_user_name)));
        own.findViewById(R.id.profile_edit).performClick();
        assertEquals(UserProfileEditActivity.class.getName(), shadowOf(own).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void olderProfileScreenOpensFollowListsWithTheTypesTheListReads() throws Exception {
        final UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                new Intent().putExtra("user_id", server.userByPhone("13811110002"))).setup().get();
        StandIn.waitFor(() -> "Mei".equals(text(profile, R.id.text_view_user_name)));
        profile.findViewById(R.id.text_view_following_count).performClick();
        Intent followings = shadowOf(profile).getNextStartedActivity();
        // 11 opens followings and 22 opens followers; the user travels along as the user_info
        // extra.
        assertEquals(11, followings.getIntExtra("follow_type", 0));
        assertEquals("Mei", ((User) followings.getParcelableExtra("user_info")).getDisplayName());
        profile.findViewById(R.id.text_view_follower_count).performClick();
        assertEquals(22, shadowOf(profile).getNextStartedActivity().getIntExtra("follow_type", 0));
    }

    @Test
    public void followListsShowFollowersAndFollowingsAndToggleFollow() throws Exception {
        final User me = StandIn.signIn(server, RuntimeEnvironment.getApplication(), "pat");
        User hua = seeded("13811110004");
        // Hua follows Tao, so Hua's followings list below holds exactly that one row.
        server.follow(hua.getId(), server.userByPhone("13811110005"));
        final FollowListActivity followings = Robolectric.buildActivity(FollowListActivity.class,
                new Intent().putExtra("follow_type", 11).putExtra("user_info", hua)).setup().get();
        StandIn.waitFor(() -> FollowListActivity.getUsers(followings).size() == 1);
        assertEquals("Tao", FollowListActivity.getUsers(followings).get(0).getDisplayName());
        // Follows Tao as the signed-in user; the test waits for the row's followed flag, then
        // checks that the server counts one follow for this user.
        FollowListActivity.toggleFollow(followings, 0);
        StandIn.waitFor(() -> FollowListActivity.getUsers(followings).get(0).getHasFollowed());
        assertEquals(1, server.follows(me.getId()));

        final FollowListActivity followers = Robolectric.buildActivity(FollowListActivity.class,
                new Intent().putExtra("follow_type", 22).putExtra("user_info", seeded("13811110005"))).setup().get();
        // Tao has two followers: Hua from the seeding above and the signed-in user from the
        // toggle.
        StandIn.waitFor(() -> FollowListActivity.getUsers(followers).size() == 2);
    }

    @Test
    public void myUploadsDeleteAfterConfirmingAndMyBookmarksUnbookmark() throws Exception {
        final User me = StandIn.signIn(server, RuntimeEnvironment.getApplication(), "quinn");
        // Added before the screen is built, so the first load already holds it as the only upload.
        final long mine = server.addVideo(me.getId(), 1, "My clip");
        final UserVideosActivity uploads = Robolectric.buildActivity(UserVideosActivity.class,
                new Intent().putExtra("userid", me.getId()).putExtra("video_type", 1)).setup().get();
        StandIn.waitFor(() -> UserVideosActivity.getVideos(uploads).size() == 1);
        UserVideosActivity.showMoreMenu(uploads, UserVideosActivity.getVideos(uploads).get(0));
        // The more-menu opens an alert whose positive button deletes the upload; the server
        // dropping the video shows that the request went through.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(() -> server.video(mine) == null);

        final long other = server.anyVideo();
        server.bookmark(me.getId(), other);
        final UserVideosActivity bookmarks = Robolectric.buildActivity(UserVideosActivity.class,
                new Intent().putExtra("userid", me.getId()).putExtra("video_type", 2)).setup().get();
        StandIn.waitFor(() -> UserVideosActivity.getVideos(bookmarks).size() == 1);
        // The same menu on the bookmarks list (video_type 2); here its positive button removes the
        // bookmark instead of the video.
        UserVideosActivity.showMoreMenu(bookmarks, UserVideosActivity.getVideos(bookmarks).get(0));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(() -> !server.hasBookmarked(me.getId(), other));
    }

    @Test
    public void videoGridDeletesSelectedVideosAndEventVideosAreListed() throws Exception {
        final User me = StandIn.signIn(server, RuntimeEnvironment.getApplication(), "ray");
        final long first = server.addVideo(me.getId(), 2, "Goal one");
        final long second = server.addVideo(me.getId(), 2, "Goal two");
        final VideoListActivity grid = Robolectric.buildActivity(VideoListActivity.class,
                new Intent().putExtra("user_id", me.getId()).putExtra("video_type", 1)).setup().get();
        StandIn.waitFor(() -> VideoListActivity.getAdapter(grid).getItemCount() == 2);
        // Switches the grid into multiple selection, so the row taps below select rows.
        shadowOf(grid).clickMenuItem(R.id.action_multiple_select);
        RecyclerView list = (RecyclerView) grid.findViewById(R.id.recycler_view_video);
        // RecyclerView creates no row views until it is measured and laid out; without this,
        // findViewByPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 4000);
        list.getLayoutManager().findViewByPosition(0).performClick();
        list.getLayoutManager().findViewByPosition(1).performClick();
        VideoListActivity.confirmDelete(grid);
        // Lets the confirm dialog fragment commit, so it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's tag is "VideoListActivity ", then the dialog id; pressing the button that
        // shows the platform OK text confirms the delete.
        StandIn.press(grid.getSupportFragmentManager().findFragmentByTag("VideoListActivity " + R.id.dialog_delete_confirm),
                grid.getString(android.R.string.ok));
        StandIn.waitFor(() -> server.video(first) == null && server.video(second) == null);
        StandIn.waitFor(() -> VideoListActivity.getAdapter(grid).getItemCount() == 0);
        // 21 videos are one more than the first page: a refresh shows 20, and reaching the end
        // loads the 21st.
        for (int i = 0; i < 21; i++) {
            server.addVideo(me.getId(), 2, "Clip " + i);
        }
        grid.onRefresh();
        StandIn.waitFor(() -> VideoListActivity.getAdapter(grid).getItemCount() == 20);
        StandIn.showEnd(list);
        StandIn.waitFor(() -> VideoListActivity.getAdapter(grid).getItemCount() == 21);
        // A second refresh drops back to 20, so a refresh replaces the list rather than appending,
        // and paging at the end works again afterwards.
        grid.onRefresh();
        StandIn.waitFor(() -> VideoListActivity.getAdapter(grid).getItemCount() == 20);
        StandIn.showEnd(list);
        StandIn.waitFor(() -> VideoListActivity.getAdapter(grid).getItemCount() == 21);

        final long entered = server.addVideo(me.getId(), 1, "Dance entry");
        // Puts the video into the event named Dance challenge, which is what places it on the
        // user's event videos list.
        server.putInEvent(entered, server.idOf("event", "Dance challenge"));
        final UserEventVideosActivity events = Robolectric.buildActivity(UserEventVideosActivity.class,
                new Intent().putExtra("userid", me.getId())).setup().get();
        StandIn.waitFor(() -> UserEventVideosActivity.getVideos(events).size() == 1);
        assertEquals("Dance entry", UserEventVideosActivity.getVideos(events).get(0).getTitle());
    }
}
