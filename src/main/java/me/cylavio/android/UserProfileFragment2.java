/*
 * Profile dialog that shows a user and lets the viewer follow or unfollow them. The user comes
 * from the arguments in onCreate; the views are found in onCreateView and filled in
 * onActivityCreated. A tap on the follow button either sends the viewer to login or posts a follow
 * or unfollow request. FollowCallback3 then flips the shared user field and calls
 * updateFollowButton, and onResult returns the possibly changed user under RESULT_USER_KEY.
 */
package me.cylavio.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import me.cylavio.android.app.LoginActivity;
import me.cylavio.android.model.User;

/**
 * Dialog to display a user's information with a follow button.
 */
public class UserProfileFragment2 extends BaseDialogFragment {

    private static final String TAG = UserProfileFragment2.class.getSimpleName();
    public static final String RESULT_USER_KEY = TAG + "_resultUser";
    private static final String USER_KEY = TAG + "_user";

    /**
     * Package-private, so FollowCallback3 can update the follow flag and the follower count on
     * success.
     */
    User user;
    private ImageView avatarView;
    private TextView nameView;
    private TextView followerCountView;
    private TextView wishTextView;
    private TextView followButton;

    public static UserProfileFragment2 newInstance(int requestCode, User user) {
        UserProfileFragment2 fragment = new UserProfileFragment2();
        Bundle args = new Bundle();
        args.putParcelable(USER_KEY, user);
        args.putInt(BaseDialogFragment.ARG_LAYOUT, R.layout.dialog_user_profile_2);
        args.putInt(BaseDialogFragment.ARG_STYLE, 0);
        args.putInt(BaseDialogFragment.ARG_REQUEST_CODE, requestCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = getArguments().getParcelable(USER_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        avatarView = (ImageView) view.findViewById(R.id.avatar_view);
        nameView = (TextView) view.findViewById(R.id.name_text_view);
        followerCountView = (TextView) view.findViewById(R.id.follow_count_text_view);
        wishTextView = (TextView) view.findViewById(R.id.wish_text_view);
        followButton = (TextView) view.findViewById(R.id.follow_text_view);
        // Taps on the follow button arrive in this fragment's onClick.
        followButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ImageLoader
                .with(getActivity())
                .load(user.getAvatar())
                .transform(new AvatarTransform(getActivity()))
                .into(avatarView);
        nameView.setText(user.getUsername());
        // The follower count is formatted into the follows string.
        followerCountView.setText(getFormattedString(R.string.follows, user.getCountFollower()));
        wishTextView.setText(user.getDisplayWish());
        updateFollowButton();
    }

    /**
     * Sets the follow button from the current state. It is hidden when the shown user's id equals
     * the signed-in user's id and visible otherwise. It is selected with the cancel text when
     * already followed, and unselected with the follow text when not. It runs on first display and
     * again after each successful toggle.
     */
    final void updateFollowButton() {
        // hide the follow button when the shown user is the current user
        if (getCurrentUser() != null && user.getId() == getCurrentUser().getId()) {
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setVisibility(View.VISIBLE);
        }
        if (user.getHasFollowed()) {
            followButton.setSelected(true);
            followButton.setText(R.string.cancel_follow_this_singer);
        } else {
            followButton.setSelected(false);
            followButton.setText(R.string.follow_this_singer);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.follow_text_view:
                // A viewer who is not signed in is sent to LoginActivity, and the dialog closes
                // without sending a request.
                if (getCurrentUser() == null) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    dismiss();
                } else {
                    toggleFollow();
                }
                break;
        }
    }

    @Override
    protected void onResult(int which, Bundle result) {
        super.onResult(which, result);
        // The user carries any follow changes made while the dialog was open, so the caller can
        // refresh its own copy.
        result.putParcelable(RESULT_USER_KEY, user);
    }

    private void toggleFollow() {
        FormBody body = new ParamsBuilder()
                .add("user_id", String.valueOf(user.getId()))
                .build();
        // The path depends on the state before the request: a followed user gets the unfollow
        // path, any other user gets the follow path.
        String path = user.getHasFollowed() ? "/v1/user/unfollow" : "/v1/user/follow";
        String url = ApiUrl.buildApiUrl(getActivity(), path);
        HttpRequest call = new HttpClientBuilder(getActivity())
                .newRequest()
                .url(url)
                .post(body)
                .build();
        // The fragment is passed both as the target to update and as the request tag; the response
        // is handled in FollowCallback3.onSuccess.
        HttpClient.getInstance().newCall(call).enqueue(new FollowCallback3(this, this));
    }
}
