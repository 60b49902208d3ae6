/*
 * After coins are given on the UCloud player, the wallet is read again from the server.
 */
package me.cylavio.android.app;

import me.cylavio.android.ApiCallback;
import me.cylavio.android.ApiTag;

class GiveCoinsCallback2 extends ApiCallback {
    final LivePlayerActivity activity;
    final int rewardType;

    GiveCoinsCallback2(LivePlayerActivity activity, ApiTag tag, int rewardType) {
        super(tag);
        this.activity = activity;
        this.rewardType = rewardType;
    }

    @Override
    public void onSuccess(String respBody) {
        LivePlayerActivity.reloadWallet(activity);
    }
}
