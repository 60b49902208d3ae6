package me.cylavio.android.app;

import me.cylavio.android.ApiCallback;
import me.cylavio.android.ApiTag;

/**
 * The comment was posted: the vote screen closes the editor and reloads the comments.
 */
class AddCommentCallback extends ApiCallback {
    final EventVoteActivity activity;

    AddCommentCallback(EventVoteActivity activity, ApiTag tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        EventVoteActivity.commentPosted(activity);
    }
}
