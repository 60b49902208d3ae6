/*
 * Loads the room status into the player activity. The server's reward balance, viewer total and
 * open timestamp replace the values kept locally, then the user info and live state are refreshed
 * from them.
 */
package me.cylavio.android;

import me.cylavio.android.app.LetvLivePlayerActivity;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.LiveStatus;

public class LiveStatusCallback extends ApiCallback {
    final LetvLivePlayerActivity activity;

    public LiveStatusCallback(LetvLivePlayerActivity letvLivePlayerActivity, ApiTag apiTag) {
        super(apiTag);
        this.activity = letvLivePlayerActivity;
    }

    @Override
    public void onSuccess(String str) {
        LiveStatus liveStatus = (LiveStatus) ((HttpResult) this.activity.getGson().fromJson(str, new LiveStatusTypeToken(this).getType())).getResult();
        // rewardTotal is overwritten, so rewards counted from socket messages before this answer
        // are replaced by the server's balance.
        this.activity.rewardTotal = liveStatus.getBalance();
        this.activity.viewerCount = liveStatus.getTotal();
        this.activity.openTime = liveStatus.getOpenTs();
        LetvLivePlayerActivity.refreshUserInfo(this.activity);
        LetvLivePlayerActivity.refreshLiveState(this.activity);
    }
}
