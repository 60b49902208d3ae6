/*
 * After a comment is posted, hides the soft keyboard, clears the input and reloads the comments
 * from the first page.
 */
package me.cylavio.android;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class CommentResponseCallback extends ApiCallback {

  final VideoActivity activity;

  CommentResponseCallback(VideoActivity activity, ApiTag tag) {
    super(tag);
    this.activity = activity;
  }

  @Override public void onSuccess(String responseBody) {
    ((InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

    activity.commentInput.setText("");
    // Passing false resets paging to page 0 and replaces the list rather than appending to it.
    activity.loadComments(false);
  }
}
