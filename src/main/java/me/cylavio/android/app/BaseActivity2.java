/*
 * Base of the UCloud live player: a live room (AbstractLiveRoomActivity) with the player's own
 * panels and heart count, its coin balance refreshed from the server, and the dialogs a player
 * shows when the network or the live ends.
 */
package me.cylavio.android.app;

import android.view.ViewGroup;
import android.widget.TextView;

import me.cylavio.android.AbstractLiveRoomActivity;
import me.cylavio.android.AlertDialogBuilder;
import me.cylavio.android.ApiUrl;
import me.cylavio.android.HttpClientBuilder;
import me.cylavio.android.ParamsBuilder;
import me.cylavio.android.R;
import me.cylavio.android.model.User;

public abstract class BaseActivity2 extends AbstractLiveRoomActivity {
    protected ViewGroup giftPanel;
    protected ViewGroup bottomToolbar;
    protected ViewGroup rightPanel;
    protected TextView heartCountText;
    protected int heartCount;

    /** The room's views that the player's own lookups leave out. */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        heartContainer = (ViewGroup) findViewById(R.id.heartContainer);
        viewerContainer = (ViewGroup) findViewById(R.id.viewerContainer);
        rewardContainer = (ViewGroup) findViewById(R.id.rewardContainer);
        rewardTotalText = (TextView) findViewById(R.id.rewardTotalText);
    }

    public abstract void showNetworkErrorDialog();

    public abstract void showLiveEndedDialog();

    /** Asks the server for the user's current coins; WalletCallback shows them. */
    protected void loadWallet(User user) {
        getHttpClient().newCall(new HttpClientBuilder(this).newRequest()
                .url(ApiUrl.buildApiUrl(this, "/v1/user/profile"))
                .post(new ParamsBuilder().add("user_id", String.valueOf(user.getId())).build())
                .build()).enqueue(new WalletCallback((LivePlayerActivity) this));
    }

    protected void showNotEnoughCoins() {
        new AlertDialogBuilder(this, 105).setMessage(R.string.action_no_coins).setStyle(1).show();
    }
}
