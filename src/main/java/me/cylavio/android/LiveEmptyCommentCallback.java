/*
 * When the request succeeds, calls addComment with both arguments null. That appends the signed-in
 * user's own comment from the input field and clears the field.
 */
package me.cylavio.android;

import me.cylavio.android.app.LetvLivePlayerActivity;

public class LiveEmptyCommentCallback extends ApiCallback {
    final LetvLivePlayerActivity activity;

    public LiveEmptyCommentCallback(LetvLivePlayerActivity letvLivePlayerActivity, ApiTag apiTag) {
        super(apiTag);
        this.activity = letvLivePlayerActivity;
    }

    @Override
    public void onSuccess(String str) {
        this.activity.addComment(null, null);
    }
}
