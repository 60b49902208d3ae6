package me.cylavio.android;

import android.app.Notification;
import android.app.RemoteInput;

class NotificationHelper {

    public static void addAction(Notification.Builder builder, NotificationAction action) {
        Notification.Action.Builder actionBuilder = new Notification.Action.Builder(
                action.getIcon(),
                action.getTitle(),
                action.getActionIntent());

        if (action.getRemoteInputs() != null) {
            RemoteInput[] inputs = RemoteInputHelper.toRemoteInputs(action.getRemoteInputs());
            for (RemoteInput input : inputs) {
                actionBuilder.addRemoteInput(input);
            }
        }

        if (action.getExtras() != null) {
            actionBuilder.addExtras(action.getExtras());
        }

        builder.addAction(actionBuilder.build());
    }

}
