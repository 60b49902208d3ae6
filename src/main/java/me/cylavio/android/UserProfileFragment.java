/*
 * Shows the profile tab for the signed-in user. onCreateView binds the views and routes every
 * registered row click to onClick, and onResume loads the profile from the server when a user is
 * signed in. The network callbacks write into the package-visible user and checkInStore fields and
 * then call bindUser. Check-in state is a stored timestamp, and the button shows only when a user
 * is signed in and that timestamp is not today. Every click is gated on sign-in and opens the
 * login dialog when no user is signed in.
 */
package me.cylavio.android;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import me.cylavio.android.app.FollowListActivity;
import me.cylavio.android.app.SettingsActivity;
import me.cylavio.android.app.UserAccountActivity;
import me.cylavio.android.app.UserFeedActivity;
import me.cylavio.android.app.UserVideosActivity;
import me.cylavio.android.app.WebViewActivity;
import me.cylavio.android.model.Point;
import me.cylavio.android.model.User;

public class UserProfileFragment extends BaseFragment {

    private ImageView avatarView;
    private TextView displayNameText;
    private TextView wishText;
    private View feedRow;
    private TextView followingCountText;
    private TextView followerCountText;
    private View followersRow;
    private View followingRow;
    private View editView;
    private TextView coinsText;
    private View helpRow;
    private TextView pointsText;
    private View inviteCodeRow;
    private View rulesRow;
    private View settingsRow;
    private View loginPromptView;
    private TextView invitationCodeText;
    private View checkInButton;
    private View videosRow;
    private View accountRow;

    /**
     * This is the profile that bindUser, checkIn, copyInvitationCode and openFollowList read.
     * onResume sets it whenever a user is signed in, ProfileCallback replaces it, and
     * CheckInCallback updates its points.
     */
    User user;

    /**
     * Holds the last check-in time. It is created in onCreate, which runs before onResume's
     * updateCheckInButton reads it.
     */
    UserPreferences checkInStore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        avatarView = (ImageView) view.findViewById(R.id.avatar_view);
        displayNameText = (TextView) view.findViewById(R.id.display_name_text);
        wishText = (TextView) view.findViewById(R.id.wish_text);
        feedRow = view.findViewById(R.id.feed_row);
        followerCountText = (TextView) view.findViewById(R.id.follower_count_text);
        followingCountText = (TextView) view.findViewById(R.id.following_count_text);
        followersRow = view.findViewById(R.id.followers_row);
        followingRow = view.findViewById(R.id.followings_row);
        editView = view.findViewById(R.id.edit_info_row);
        coinsText = (TextView) view.findViewById(R.id.coins_text);
        helpRow = view.findViewById(R.id.help_row);
        pointsText = (TextView) view.findViewById(R.id.points_text);
        inviteCodeRow = view.findViewById(R.id.copy_invitation_row);
        rulesRow = view.findViewById(R.id.rules_row);
        settingsRow = view.findViewById(R.id.settings_row);
        loginPromptView = view.findViewById(R.id.login_prompt_text);
        invitationCodeText = (TextView) view.findViewById(R.id.invitation_code_text);
        checkInButton = view.findViewById(R.id.check_in_button);
        videosRow = view.findViewById(R.id.videos_row);
        accountRow = view.findViewById(R.id.bank_card_row);

        // The fragment itself is the click listener for these rows, and onClick tells them apart
        // by view id.
        checkInButton.setOnClickListener(this);
        feedRow.setOnClickListener(this);
        followersRow.setOnClickListener(this);
        followingRow.setOnClickListener(this);
        editView.setOnClickListener(this);
        helpRow.setOnClickListener(this);
        inviteCodeRow.setOnClickListener(this);
        rulesRow.setOnClickListener(this);
        settingsRow.setOnClickListener(this);
        videosRow.setOnClickListener(this);
        accountRow.setOnClickListener(this);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkInStore = new UserPreferences(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs before the user check, so when no one is signed in the button is hidden even
        // though the profile is not loaded.
        updateCheckInButton();
        if (getCurrentUser() != null) {
            user = getCurrentUser();
            loginPromptView.setVisibility(View.GONE);
            // The user is rebound only when ProfileCallback returns, so until then the views keep
            // whatever was bound before.
            loadProfile();
        } else {
            loginPromptView.setVisibility(View.VISIBLE);
        }
        // Page tracking starts here and ends in onPause, so each resume and pause pair is one page
        // visit.
        AnalyticsTracker.onPageStart("user_profile_tab_page");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsTracker.onPageEnd("user_profile_tab_page");
    }

    void updateCheckInButton() {
        if (getCurrentUser() == null) {
            checkInButton.setVisibility(View.GONE);
        } else {
            // isToday compares against the local calendar day. A check-in at 23:50 followed by a
            // resume at 00:10 shows the button again.
            boolean checked = DateUtils.isToday(checkInStore.getLastCheckinMillis());
            if (checked) {
                checkInButton.setVisibility(View.GONE);
            } else {
                checkInButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadProfile() {
        // The profile is requested by user_id as a POST form field. The call is queued
        // asynchronously, and ProfileCallback handles the reply on success.
        final FormBody body = new ParamsBuilder()
                .add("user_id", String.valueOf(getCurrentUser().getId()))
                .build();

        String url = ApiUrl.buildApiUrl(getContext(), "/v1/user/profile");

        HttpRequest request = new HttpClientBuilder(getContext())
                .newRequest()
                .url(url)
                .post(body)
                .build();

        // The fragment is passed twice: once as the fragment the callback updates and once as its
        // ApiTag.
        getHttpClient().newCall(request)
                .enqueue(new ProfileCallback(this, this));
    }

    /**
     * Copies each displayed field of user into the views, formatting the four counts with
     * count_format. Both user and the views must already exist.
     */
    final void bindUser() {
        ImageLoader.with(getContext())
                .load(user.getAvatar())
                .transform(new AvatarTransform(getContext()))
                .into(avatarView);
        displayNameText.setText(user.getDisplayName());
        wishText.setText(user.getDisplayWish());
        followingCountText.setText(getString(R.string.count_format, user.getCountFollowing()));
        followerCountText.setText(getString(R.string.count_format, user.getCountFollower()));
        coinsText.setText(getString(R.string.count_format, user.getCoins()));
        pointsText.setText(getString(R.string.count_format, user.getPoints()));
        invitationCodeText.setText(user.getInvitationCode());

    }

    /**
     * The type is passed as follow_type together with the whole user object: 22 for followers and
     * 11 for followings, as chosen in onClick.
     */
    private void openFollowList(int type) {
        Intent intent = new Intent(getContext(), FollowListActivity.class);
        intent.putExtra("follow_type", type);
        intent.putExtra("user_info", user);
        startActivity(intent);
    }

    private void openWebView(int type) {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("extra_type", type);
        startActivity(intent);
    }

    private void openSettings() {
        Intent intent = new Intent(getContext(), SettingsActivity.class);
        startActivity(intent);
    }

    /**
     * The toast is shown first, then the invitation code is placed on the clipboard with the tip
     * string as the clip label.
     */
    private void copyInvitationCode() {
        Toast.makeText(getContext(), R.string.tip_copy_code, Toast.LENGTH_SHORT).show();
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(getString(R.string.tip_copy_code), user.getInvitationCode()));
    }

    private void openFeed() {
        Intent intent = new Intent(getContext(), UserFeedActivity.class);
        intent.putExtra("user_id", getCurrentUser().getId());
        startActivity(intent);
    }

    private void openVideos() {
        Intent intent = new Intent(getContext(), UserVideosActivity.class);
        intent.putExtra("userid", getCurrentUser().getId());
        intent.putExtra("video_type", 2);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Any click while no user is signed in opens the login dialog instead of performing the
        // row's action.
        if (getCurrentUser() == null) {
            openLoginDialog();
            return;
        }
        switch (v.getId()) {
            case R.id.check_in_button:
                checkIn();
                break;
            case R.id.feed_row:
                openFeed();
                break;
            case R.id.followers_row:
                openFollowList(22);
                break;
            case R.id.followings_row:
                openFollowList(11);
                break;
            case R.id.videos_row:
                openVideos();
                break;
            case R.id.bank_card_row:
                openAccount();
                break;
            case R.id.rules_row:
                // Rules and help open the same web view screen and are told apart only by
                // extra_type, 2 or 3.
                openWebView(2);
                break;
            case R.id.help_row:
                openWebView(3);
                break;
            case R.id.settings_row:
                openSettings();
                break;
            case R.id.copy_invitation_row:
                copyInvitationCode();
                break;
        }
    }

    private void openAccount() {
        Intent intent = new Intent(getContext(), UserAccountActivity.class);
        startActivity(intent);
    }

    private void checkIn() {
        // Posts the bound user's id. On success, CheckInCallback shows the points, records the
        // time and hides the button.
        String url = ApiUrl.buildApiUrl(getContext(), "/v1/user/checkin");
        FormBody body = new ParamsBuilder()
                .add("user_id", String.valueOf(user.getId()))
                .build();
        HttpRequest request = new HttpClientBuilder(getContext())
                .newRequest()
                .url(url)
                .post(body)
                .build();
        getHttpClient()
                .newCall(request)
                .enqueue(new CheckInCallback(this, this));
    }

    void showCheckInPoint(Point point) {
        // The dialog is built from the point and shown through the fragment manager with an empty
        // tag.
        PointDialogFragment.newInstance(point)
                .show(getFragmentManager(), "");
    }

}
