/*
 * When a spend request succeeds, subtracts rewardPoints of the stored int from the current user's
 * coins, shows the new balance and stores the user back on the activity. The constructor's int is
 * looked up as a reward type, not spent as a raw amount.
 */
package me.cylavio.android;

import java.io.IOException;

import me.cylavio.android.app.LetvLivePlayerActivity;

public class CoinsSpendCallback extends ApiCallback {
    final LetvLivePlayerActivity activity;
    final int coins;

    public CoinsSpendCallback(LetvLivePlayerActivity letvLivePlayerActivity, ApiTag apiTag, int i) {
        super(apiTag);
        this.activity = letvLivePlayerActivity;
        this.coins = i;
    }

    @Override
    public void onSuccess(String str) {
        // The shown balance and the stored balance are both computed from the coins held before
        // the deduction, so the text is set before setCoins.
        LetvLivePlayerActivity.getCoinsText(this.activity).setText(this.activity.getString(R.string.format_coins_balance, Integer.valueOf(this.activity.currentUser.getCoins() - this.activity.rewardPoints(this.coins))));
        this.activity.currentUser.setCoins(this.activity.currentUser.getCoins() - this.activity.rewardPoints(this.coins));
        this.activity.setCurrentUser(this.activity.currentUser);
    }

    @Override
    public void onError(IOException e) {
        super.onError(e);
    }
}
