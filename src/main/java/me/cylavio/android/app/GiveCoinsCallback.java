package me.cylavio.android.app;

import me.cylavio.android.ApiCallback;
import me.cylavio.android.ApiTag;

/**
 * The coins were given: the vote screen takes them from the user, adds the points to the entry
 * and plays the reward.
 */
class GiveCoinsCallback extends ApiCallback {
    final EventVoteActivity activity;
    final int type;

    GiveCoinsCallback(EventVoteActivity activity, ApiTag tag, int type) {
        super(tag);
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(String content) {
        EventVoteActivity.coinsGiven(activity, type);
    }
}
