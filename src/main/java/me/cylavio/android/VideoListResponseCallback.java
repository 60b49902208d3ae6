/*
 * Applies one page of comments to the video screen: it parses HttpResult<VideoList>, stores that
 * page and the has-more flag on the activity, then appends to or replaces the adapter's items and
 * refreshes the footer.
 */
package me.cylavio.android;

import java.lang.reflect.Type;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.VideoList;

class VideoListResponseCallback extends ApiCallback {

  final VideoActivity activity;
  /**
   * True for load-more requests; false replaces the whole list, as after posting a comment or on
   * resume.
   */
  final boolean append;

  VideoListResponseCallback(VideoActivity activity, ApiTag tag, boolean append) {
    super(tag);
    this.activity = activity;
    this.append = append;
  }

  @Override public void onSuccess(String responseBody) {
    final Type responseType = new VideoListTypeToken(this).getType();
    final HttpResult<VideoList> commentList =
                activity.getGson().fromJson(responseBody, responseType);
    activity.comments = commentList.getResult().getComments();
    activity.hasMoreComments = commentList.getResult().getHasMore();

    if (append) {
      activity.commentAdapter.addItems(activity.comments);
    } else {
      activity.commentAdapter.setItems(activity.comments);
    }

    activity.updateFooter();
  }
}
