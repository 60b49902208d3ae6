/*
 * On a successful follow or unfollow response, flips the fragment's follow flag, moves its
 * follower count by one to match and refreshes the follow button.
 */
package me.cylavio.android;

class FollowCallback3 extends ApiCallback {
    final UserProfileFragment2 fragment;
    FollowCallback3(UserProfileFragment2 fragment, ApiTag tag) {
        super(tag);
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(String response) {
        // For example, a user not followed with 10 followers becomes followed with 11, and a
        // followed user with 11 becomes unfollowed with 10.
        fragment.user.setHasFollowed(!fragment.user.getHasFollowed());
        int countFollower = fragment.user.getCountFollower();
        if (fragment.user.getHasFollowed()) {
            countFollower++;
        } else {
            countFollower--;
        }
        fragment.user.setCountFollower(countFollower);
        fragment.updateFollowButton();
    }
}
