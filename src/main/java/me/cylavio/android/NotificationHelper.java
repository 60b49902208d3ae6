/*
 * Static helpers that copy app-side notification data onto the platform Notification builder:
 * actions, a big-text style and the full-screen intent. addAction builds a platform
 * Notification.Action and carries over the icon, title, intent, any remote inputs and extras.
 */
package me.cylavio.android;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import java.util.ArrayList;
import android.app.RemoteInput;

class NotificationHelper {

    /**
     * Passes each action to the builder's applyStyle in list order. An empty list does nothing.
     */
    public static void addActions(NotificationExtender builder, ArrayList<NotificationAction> actions) {
        for (NotificationAction action : actions) {
            builder.applyStyle(action);
        }
    }

    /** Puts the style's expanded view on the platform builder (the big-text style is the one here). */
    public static void addStyle(NotificationBuilderProvider builder, ListItemBase style) {
        // Only NotificationStyle instances are handled; any other style leaves the builder
        // unchanged. Building BigTextStyle with the builder attaches it to that builder, so no
        // setStyle call is needed. The summary line is added only when the style is selected.
        if (style instanceof NotificationStyle) {
            Notification.BigTextStyle bigText = new Notification.BigTextStyle(builder.getBuilder())
                    .setBigContentTitle(style.title)
                    .bigText(((NotificationStyle) style).bigText);
            if (style.selected) {
                bigText.setSummaryText(style.subtitle);
            }
        }
    }

    /** Before Honeycomb: the full-screen intent set on the notification itself. */
    public static Notification applyFullScreenIntent(Notification notification, Context context, CharSequence title,
                                                     CharSequence text, PendingIntent contentIntent, PendingIntent fullScreenIntent) {
        notification.fullScreenIntent = fullScreenIntent;
        return notification;
    }

    public static void addAction(Notification.Builder builder, NotificationAction action) {
        Notification.Action.Builder actionBuilder = new Notification.Action.Builder(
                action.getIcon(),
                action.getTitle(),
                action.getActionIntent());

        // Remote inputs and extras are optional, and each is added only when present.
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
