/*
 * After a vote or reward succeeds, charges its coin cost to the current user, adds its points to
 * the event score, updates the coins label and counter, re-binds the details and shows the reward.
 */
package me.cylavio.android;

import java.io.IOException;

import me.cylavio.android.app.EventVideoPlayerActivity;

public class EventVideoVoteCallback extends ApiCallback {
    final EventVideoPlayerActivity activity;
    final int rewardType;

    public EventVideoVoteCallback(EventVideoPlayerActivity activity, ApiTag tag, int rewardType) {
        super(tag);
        this.activity = activity;
        this.rewardType = rewardType;
    }

    @Override
    public void onSuccess(String content) {
        // Entry 0 of the reward info is subtracted from coins and entry 1 is added to the score;
        // the label uses the balance before setCoins, so label and stored value agree, e.g. 50
        // coins minus 10 shows 40.
        EventVideoPlayerActivity.getCoinsText(activity).setText(activity.getString(R.string.format_user_coins, EventVideoPlayerActivity.getUser(activity).getCoins() - activity.getRewardInfo(rewardType)[0]));

        EventVideoPlayerActivity.getUser(activity).setCoins(EventVideoPlayerActivity.getUser(activity).getCoins() - activity.getRewardInfo(rewardType)[0]);
        activity.setCurrentUser(EventVideoPlayerActivity.getUser(activity));
        EventVideoPlayerActivity.getEvent(activity).setUserScore(EventVideoPlayerActivity.getEvent(activity).getUserScore() + activity.getRewardInfo(rewardType)[1]);
        // Only reward type 1 marks the event as voted; other types still cost coins and add score.
        if (rewardType == 1)
            EventVideoPlayerActivity.getEvent(activity).setHasVoted(true);
        EventVideoPlayerActivity.bindVideoDetails(activity);

        EventVideoPlayerActivity.getCoinsNumber(activity).setNumber(EventVideoPlayerActivity.getEvent(activity).getUserScore());
        EventVideoPlayerActivity.showReward(activity, rewardType);
    }

    @Override
    public void onError(IOException e) {
        super.onError(e);
    }
}
