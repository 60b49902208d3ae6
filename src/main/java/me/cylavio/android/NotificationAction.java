/*
 * A button on a notification (the support library's NotificationCompat.Action): its icon, title,
 * the intent it sends, the inputs it asks for and its extras.
 */
package me.cylavio.android;

import android.app.PendingIntent;
import android.os.Bundle;
import android.support.v4.app.RemoteInput;

public class NotificationAction {
    private final int icon;
    private final CharSequence title;
    private final PendingIntent actionIntent;
    private final RemoteInput[] remoteInputs;
    private final Bundle extras;

    public NotificationAction(int icon, CharSequence title, PendingIntent actionIntent, RemoteInput[] remoteInputs, Bundle extras) {
        this.icon = icon;
        this.title = title;
        this.actionIntent = actionIntent;
        this.remoteInputs = remoteInputs;
        this.extras = extras;
    }

    public int getIcon() {
        return icon;
    }

    public CharSequence getTitle() {
        return title;
    }

    public PendingIntent getActionIntent() {
        return actionIntent;
    }

    public RemoteInput[] getRemoteInputs() {
        return remoteInputs;
    }

    public Bundle getExtras() {
        return extras;
    }
}
