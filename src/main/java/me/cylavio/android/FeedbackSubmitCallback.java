/*
 * Shows the feedback-success message on the feedback screen once submission succeeds; the response
 * body is not read.
 */
package me.cylavio.android;

import me.cylavio.android.app.FeedbackActivity;

public class FeedbackSubmitCallback extends ApiCallback {
    final FeedbackActivity activity;

    public FeedbackSubmitCallback(FeedbackActivity activity, ApiTag tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        FeedbackActivity.showMessage(activity, R.string.message_feedback_success, 122);
    }
}
