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
        activity.getLoadingDialog().dismiss();
        EventVideoPlayerActivity.getCoinsView(activity).setText(activity.getString(R.string.format_user_coins, EventVideoPlayerActivity.getWallet(activity).getCoins() - activity.getRewardValues(rewardType)[0]));

        EventVideoPlayerActivity.getWallet(activity).setCoins(EventVideoPlayerActivity.getWallet(activity).getCoins() - activity.getRewardValues(rewardType)[0]);
        activity.setCurrentUser(EventVideoPlayerActivity.getWallet(activity));
        EventVideoPlayerActivity.getVoteState(activity).setUserScore(EventVideoPlayerActivity.getVoteState(activity).getUserScore() + activity.getRewardValues(rewardType)[1]);
        if (rewardType == 1)
            EventVideoPlayerActivity.getVoteState(activity).setHasVoted(true);
        EventVideoPlayerActivity.refreshDetail(activity);

        EventVideoPlayerActivity.getScoreView(activity).setNumber(EventVideoPlayerActivity.getVoteState(activity).getUserScore());
        EventVideoPlayerActivity.setVotingEnabled(activity, false);
        EventVideoPlayerActivity.setRewardType(activity, rewardType);
        EventVideoPlayerActivity.setLoading(activity, false);
    }

    @Override
    public void onError(IOException e) {
        super.onError(e);
    }
}
