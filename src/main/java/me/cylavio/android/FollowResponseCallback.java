/*
 * On a successful follow or unfollow, flips the owner's followed flag and rebinds the header so
 * the follow button's text and state update.
 */
package me.cylavio.android;

class FollowResponseCallback extends ApiCallback {

  final VideoActivity activity;
  /**
   * Follow state before the request was sent; on success its negation is stored.
   */
  final boolean isFollowing;

  FollowResponseCallback(VideoActivity activity, ApiTag tag, boolean isFollowing) {
    super(tag);
    this.activity = activity;
    this.isFollowing = isFollowing;
  }

  @Override public void onSuccess(String responseBody) {
    activity.video.getUser().setHasFollowed(! isFollowing);
    activity.bindVideo();
  }
}
