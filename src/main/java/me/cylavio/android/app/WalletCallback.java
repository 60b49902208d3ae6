/*
 * Takes the signed-in user as the server has them now (HttpResult<UserResult>), keeps them in the
 * session and shows their coins on the live player.
 */
package me.cylavio.android.app;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.ApiCallback;
import me.cylavio.android.R;
import me.cylavio.android.UserPreferences;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.User;
import me.cylavio.android.model.UserResult;

class WalletCallback extends ApiCallback {
    final LivePlayerActivity activity;

    WalletCallback(LivePlayerActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String respBody) {
        HttpResult<UserResult> response = activity.getGson().fromJson(respBody,
                new TypeToken<HttpResult<UserResult>>() { }.getType());
        User user = response.getResult().getUser();
        activity.currentUser = user;
        new UserPreferences(activity).saveUser(user);
        LivePlayerActivity.getCoinsText(activity).setText(activity.getString(R.string.coins, user.getCoins()));
    }
}
