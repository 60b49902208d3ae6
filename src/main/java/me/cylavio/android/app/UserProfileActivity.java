/*
 * Shows one user's profile. The user id arrives as an intent extra, onCreate queues a POST to the
 * profile endpoint, and the response goes to ProfileLoadCallback; updateViews then copies the user
 * field into the header views. Two tab views and a ViewPager are kept in step through selectTab,
 * which both tab clicks and page changes go through. The follow button, the two counts and the
 * tabs all send clicks to onClick, which dispatches by view id. A successful return from the edit
 * screen reloads the profile.
 */
package me.cylavio.android.app;

import me.cylavio.android.HttpClientBuilder;
import me.cylavio.android.ApiUrl;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.cylavio.android.ParamsBuilder;
import me.cylavio.android.HttpRequest;
import me.cylavio.android.R;
import me.cylavio.android.FormBody;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.ProfileFollowCallback;
import me.cylavio.android.ProfileLoadCallback;
import me.cylavio.android.ProfilePagerAdapter;
import me.cylavio.android.AvatarTransform;
import me.cylavio.android.ApiRequestBuilder;
import me.cylavio.android.ImageLoader;
import me.cylavio.android.ImageTransformation;
import me.cylavio.android.model.User;

public class UserProfileActivity extends
        BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Null until a profile has been loaded and stored; updateViews and the follow and count clicks
     * all read it.
     */
    private User user;
    /**
     * Taken from the "user_id" extra, 0 when absent; every request here sends this value rather
     * than the loaded user's id.
     */
    private long userId;
    private boolean liveShare;

    private ImageView avatarView;
    private TextView nameView;
    private TextView followerCountView;
    private TextView followingCountView;
    private TextView followButton;
    private View tabOneView;
    private View tabTwoView;
    private ViewPager viewPager;

    /**
     * Starts at -1 so that the first selectTab(0) never matches the current tab and always applies
     * the selection.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);

        avatarView = (ImageView) findViewById(R.id.image_view_avatar);
        nameView = (TextView) findViewById(R.id.text_view_user_name);
        followingCountView = (TextView) findViewById(R.id.text_view_following_count);
        followerCountView = (TextView) findViewById(R.id.text_view_follower_count);
        followButton = (TextView) findViewById(R.id.button_follow);
        tabOneView = findViewById(R.id.tab_user_info);
        tabTwoView = findViewById(R.id.tab_user_live);
        viewPager = (ViewPager) findViewById(R.id.view_pager_profile);

        Toolbar toolbar = (Toolbar) findViewById(R.id.base_activity_toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_v);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        followButton.setOnClickListener(this);
        followingCountView.setOnClickListener(this);
        followerCountView.setOnClickListener(this);
        tabOneView.setOnClickListener(this);
        tabTwoView.setOnClickListener(this);

        userId = getIntent().getLongExtra("user_id", 0L);
        liveShare = getIntent().getBooleanExtra("boolean_live_share", false);

        // Tab 0 is selected before the adapter and page listener are attached, so it matches the
        // pager's first page.
        selectTab(0);

        viewPager.setAdapter(new ProfilePagerAdapter(this, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(this);

        loadProfile();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The edit action is offered only when the profile shown belongs to the signed-in user.
        if (isCurrentUser(userId)) {
            getMenuInflater().inflate(R.menu.menu_user_profile, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int resId = item.getItemId();

        switch (resId) {
            case R.id.action_edit:
                openEditProfile();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void openEditProfile() {
        Intent intent = new Intent(this, UserProfileEditActivity.class);
        // Any RESULT_OK that comes back to onActivityResult triggers a reload, because the request
        // code is not checked there.
        startActivityForResult(intent, 10032);
    }

    private void loadProfile() {
        // Sends the user id as a form field; the callback is given this activity twice, once as
        // context and once as the receiver of the result.
        FormBody params = new ParamsBuilder()
                .add("user_id", String.valueOf(userId))
                .build();

        String extra = ApiUrl.buildApiUrl(this, "/v1/user/profile");

        HttpRequest request = new HttpClientBuilder(this).newRequest()
                .url(extra)
                .post(params)
                .build();

        getHttpClient()
                .newCall(request)
                .enqueue(new ProfileLoadCallback(this, this));
    }

    private void selectTab(int position) {
        // A repeated call with the current position does nothing, so a tab click followed by the
        // pager's onPageSelected for the same page updates the tabs once. Example: with currentTab
        // 0, selectTab(1) clears both tabs and then marks tab two.
        if (currentTab != position) {
            currentTab = position;

            tabOneView.setSelected(false);
            tabTwoView.setSelected(false);

            // Positions other than 0 and 1 leave both tabs cleared but still store the position.
            switch (position) {
                case 0:
                    tabOneView.setSelected(true);
                    break;
                case 1:
                    tabTwoView.setSelected(true);
                    break;
            }
        }
    }

    private void updateViews() {
        // Needs user to be set; it fills the title, avatar, name and the two formatted counts.
        getSupportActionBar().setTitle(user.getDisplayName());

        ImageLoader.with(this)
                .load(user.getAvatar())
                .transform(new ImageTransformation[]{new AvatarTransform(this)})
                .into(avatarView);

        nameView.setText(user.getDisplayName());
        followingCountView.setText(getString(R.string.format_following_count, user.getCountFollowing()));
        followerCountView.setText(getString(R.string.format_follower_count, user.getCountFollower()));

        // The follow button is hidden only when the profile belongs to the signed-in user, and it
        // is shown when nobody is signed in.
        if (getCurrentUser() != null && getCurrentUser().getId() == user.getId()) {
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setVisibility(View.VISIBLE);
        }

        // The selected state and the label both follow getHasFollowed, so one button shows either
        // the follow or the followed state.
        if (user != null && user.getHasFollowed()) {
            followButton.setSelected(true);
            followButton.setText(R.string.button_follow_active);
        } else {
            followButton.setSelected(false);
            followButton.setText(R.string.button_follow_disabled);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_view_following_count:
                openFollowList(11);
                break;

            case R.id.text_view_follower_count:
                openFollowList(22);
                break;

            case R.id.button_follow:
                // Passes the current follow state so that toggleFollow picks the opposite action.
                if (user != null) {
                    toggleFollow(user.getHasFollowed());
                }
                break;

            case R.id.tab_user_info:
                selectTab(0);
                // selectTab runs first, so the onPageSelected that follows finds the tab already
                // current and returns early.
                viewPager.setCurrentItem(0);
                break;

            case R.id.tab_user_live:
                selectTab(1);
                viewPager.setCurrentItem(1);
                break;
        }
    }

    private void openFollowList(int type) {
        Intent intent = new Intent(this, FollowListActivity.class);
        intent.putExtra("follow_type", type);
        // The loaded user object is passed to the follow list together with the list type.
        intent.putExtra("user_info", user);
        startActivity(intent);
    }

    // isFollowing: the user is already followed, so this call unfollows
    private void toggleFollow(boolean isFollowing) {
        // Without a signed-in user no request is sent, and the login flow starts instead.
        if (getCurrentUser() == null) {
            openLoginDialog();
        } else {
            // The tracking event is recorded before the request is queued, whatever the outcome of
            // the request.
            if (isFollowing) {
                getPushHelper().trackUnfollowUser();
            } else {
                getPushHelper().trackFollowUser();
            }

            FormBody params = new ParamsBuilder()
                    .add("user_id", String.valueOf(userId))
                    .build();

            String extra;
            // Example: isFollowing true posts to the unfollow endpoint and false posts to the
            // follow endpoint; the callback receives the same flag.
            if (isFollowing) {
                extra = ApiUrl.buildApiUrl(this, "/v1/user/unfollow");
            } else {
                extra = ApiUrl.buildApiUrl(this, "/v1/user/follow");
            }

            HttpRequest request = new HttpClientBuilder(this).newRequest()
                    .url(extra)
                    .post(params)
                    .build();

            getHttpClient()
                    .newCall(request)
                    .enqueue(new ProfileFollowCallback(this, this, isFollowing));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads whatever activity returned the result.
        if (resultCode == RESULT_OK) {
            loadProfile();
        }
    }

    public static User getUser(UserProfileActivity activity) {
        return activity.user;
    }

    public static void showUser(UserProfileActivity activity, User user) {
        activity.user = user;
        activity.updateViews();
    }
}
