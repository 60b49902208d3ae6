/*
 * Finishes live creation: the response is parsed as HttpResult<LiveResult>, the returned live
 * replaces activity.live, and only after that is publishing started through the activity's static
 * helper. A failed request closes the progress dialog and says so, leaving the screen as it was.
 */
package me.cylavio.android;

import java.io.IOException;
import java.lang.reflect.Type;

import me.cylavio.android.app.LetvLivePushActivity;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.LiveResult;

class CreateLiveCallback extends ApiCallback {

    final CreateLiveTask task;

    CreateLiveCallback(CreateLiveTask task, ApiTag tag) {
        super(tag);
        this.task = task;
    }

    @Override
    public void onError(IOException e) {
        LetvLivePushActivity.stopPush(task.activity);
        new AlertDialogBuilder(task.activity, 101).setMessage(R.string.reject_network_exception)
                .setStyle(1)
                .show();
    }

    @Override
    public void onSuccess(String respBody) {
        Type type = new CreateLiveType(this).getType();
        HttpResult<LiveResult> response = task.activity.getGson().fromJson(respBody, type);
        task.activity.live = response.getResult().getLive();

        LetvLivePushActivity.startPublishing(task.activity);
    }
}
