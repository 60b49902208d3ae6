/*
 * Handles a successful profile request. It parses the body into an HttpResult of UserResult using
 * the fragment's Gson, replaces the fragment's user with the returned one, stores it through
 * setUser and rebinds the profile views.
 */
package me.cylavio.android;

import java.lang.reflect.Type;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.UserResult;

class ProfileCallback extends ApiCallback {

    final UserProfileFragment profileFragment;

    ProfileCallback(UserProfileFragment profileFragment, ApiTag tag) {
        super(tag);
        this.profileFragment = profileFragment;
    }

    @Override
    public void onSuccess(String body) {
        Type type = new UserResultToken(this).getType();
        HttpResult<UserResult> result = profileFragment.getGson().fromJson(body, type);
        profileFragment.user = result.getResult().getUser();
        profileFragment.setUser(profileFragment.user);
        profileFragment.bindUser();
    }

}
