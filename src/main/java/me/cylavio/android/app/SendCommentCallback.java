/*
 * Shows the user's own comment in the UCloud player's room once the server has taken it.
 */
package me.cylavio.android.app;

import me.cylavio.android.ApiCallback;
import me.cylavio.android.ApiTag;

class SendCommentCallback extends ApiCallback {
    final LivePlayerActivity activity;

    SendCommentCallback(LivePlayerActivity activity, ApiTag tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String respBody) {
        LivePlayerActivity.showOwnComment(activity);
    }
}
