/*
 * Parses a user-profile response and shows the user in a UserProfileFragment2 dialog on the room's
 * support fragment manager, with no fragment tag.
 */
package me.cylavio.android;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.UserResult;

class UserProfileCallback extends ApiCallback {
    final AbstractLiveRoomActivity activity;

    UserProfileCallback(AbstractLiveRoomActivity abstractLiveRoomActivity, ApiTag apiTag) {
        super(apiTag);
        this.activity = abstractLiveRoomActivity;
    }

    @Override
    public void onSuccess(String str) {
        ((BaseDialogFragment) UserProfileFragment2.newInstance(234, ((UserResult) ((HttpResult) this.activity.getGson().fromJson(str, new UserResultTypeToken(this).getType())).getResult()).getUser())).show(this.activity.getSupportFragmentManager(), null);
    }
}
