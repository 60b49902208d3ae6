/*
 * Handles a successful check-in response. It parses the body into an HttpResult of CheckInResult
 * using the fragment's Gson and shows the returned point in a dialog. It copies the point total
 * into the fragment's user and records the current time as the last check-in. Finally it rebinds
 * the profile views and updates the check-in button.
 */
package me.cylavio.android;

import java.lang.reflect.Type;

import me.cylavio.android.model.CheckInResult;
import me.cylavio.android.model.HttpResult;

class CheckInCallback extends ApiCallback {

    final UserProfileFragment profileFragment;

    CheckInCallback(UserProfileFragment profileFragment, ApiTag tag) {
        super(tag);
        this.profileFragment = profileFragment;
    }

    @Override
    public void onSuccess(String body) {
        Type type = new CheckInResultToken(this).getType();
        HttpResult<CheckInResult> result = profileFragment.getGson().fromJson(body, type);
        profileFragment.showCheckInPoint(result.getResult().getPoint());
        profileFragment.user.setPoints(result.getResult().getPoint().getTotal());
        profileFragment.setUser(profileFragment.user);
        // The time is saved before updateCheckInButton runs, so DateUtils.isToday is true there
        // and the button is hidden for the rest of the day.
        profileFragment.checkInStore.saveLastCheckinMillis(System.currentTimeMillis());
        profileFragment.bindUser();
        profileFragment.updateCheckInButton();

    }
}
