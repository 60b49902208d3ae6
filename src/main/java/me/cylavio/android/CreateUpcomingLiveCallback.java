/*
 * Handles the reply to the create-upcoming-live request. On success it tells the publishing
 * activity that the live was created; on a network error it dismisses any open progress dialog and
 * shows a network error alert.
 */
package me.cylavio.android;

import java.io.IOException;

import me.cylavio.android.app.PublishUpcomingLiveActivity;

class CreateUpcomingLiveCallback extends ApiCallback {

    CreateUpcomingLiveCallback(CreateUpcomingLiveTask task, ApiTag tag) {
        super(tag);
        this.task = task;
    }

    @Override
    public void onSuccess(String body) {
        PublishUpcomingLiveActivity.onUpcomingLiveCreated(task.activity);
    }

    @Override
    public void onError(IOException e) {
        // The activity may have no progress dialog at this point, so it is checked before being
        // dismissed.
        if (PublishUpcomingLiveActivity.getProgressDialog(task.activity) != null) {
            PublishUpcomingLiveActivity.getProgressDialog(task.activity).dismiss();
        }
        new AlertDialogBuilder(task.activity, 101).setMessage(R.string.reject_network_exception)
                .setStyle(1)
                .show();
    }

    final CreateUpcomingLiveTask task;
}
