package me.cylavio.android.app;

import me.cylavio.android.ApiCallback;
import me.cylavio.android.ApiTag;

/**
 * The entry left the event: the vote screen closes.
 */
class LeaveEventCallback extends ApiCallback {
    final EventVoteActivity activity;

    LeaveEventCallback(EventVoteActivity activity, ApiTag tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        activity.finish();
    }
}
