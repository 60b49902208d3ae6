/*
 * Builds a platform Notification by copying the basic fields of an existing Notification, together
 * with explicitly passed content, into one Notification.Builder. The constructor does all the
 * work, so the builder is complete once the object exists. Afterwards, applyStyle can add actions
 * to it, getBuilder hands the same builder to other code, and build turns its current state into a
 * Notification. Because they all share that single builder, anything added through applyStyle or
 * getBuilder before build is part of the result.
 */
package me.cylavio.android;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.ArrayList;

public class NotificationBuilder3
        implements NotificationExtender, NotificationBuilderProvider {

    private Notification.Builder builder;

    /**
     * When, icon, content view, ticker text, sound, vibration, lights, defaults and delete intent
     * come from notification. Title, text, intents, large icon, progress and the grouping fields
     * come from the arguments. people must not be null, because the loop below iterates it.
     */
    public NotificationBuilder3(Context context, Notification notification, CharSequence title,
                                CharSequence text, CharSequence info, RemoteViews tickerView, int number,
                                PendingIntent contentIntent, PendingIntent fullScreenIntent, Bitmap largeIcon,
                                int progressMax, int progress, boolean progressIndeterminate, boolean showWhen,
                                boolean useChronometer, int priority, CharSequence subText, boolean localOnly,
                                String category, ArrayList<String> people, Bundle extras, int color,
                                int visibility, Notification publicVersion, String groupKey,
                                boolean groupSummary,
                                String sortKey) {
        // The flag bits of notification are decoded into booleans. For example, flags holding
        // FLAG_ONGOING_EVENT and FLAG_AUTO_CANCEL give ongoing and auto-cancel true and
        // only-alert-once false. FLAG_HIGH_PRIORITY decides the highPriority argument of the
        // full-screen intent.
        builder = new Notification.Builder(context)
                .setWhen(notification.when)
                .setShowWhen(showWhen)
                .setSmallIcon(notification.icon, notification.iconLevel)
                .setContent(notification.contentView)
                .setTicker(notification.tickerText, tickerView)
                .setSound(notification.sound, notification.audioStreamType)
                .setVibrate(notification.vibrate)
                .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                .setOngoing(
                        (notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce(
                        (notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel(
                        (notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(notification.defaults)
                .setContentTitle(title).setContentText(text)
                .setSubText(subText)
                .setContentInfo(info)
                .setContentIntent(contentIntent)
                .setDeleteIntent(notification.deleteIntent)
                .setFullScreenIntent(fullScreenIntent,
                        (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setLargeIcon(largeIcon).setNumber(number)
                .setUsesChronometer(useChronometer)
                .setPriority(priority)
                .setProgress(progressMax, progress, progressIndeterminate)
                .setLocalOnly(localOnly)
                .setExtras(extras)
                .setGroup(groupKey)
                .setGroupSummary(groupSummary)
                .setSortKey(sortKey)
                .setCategory(category)
                .setColor(color)
                .setVisibility(visibility)
                .setPublicVersion(publicVersion);

        for (String person : people) {
            builder.addPerson(person);
        }
    }


    @Override
    public void applyStyle(NotificationAction action) {
        NotificationHelper.addAction(builder, action);
    }

    @Override
    public Notification.Builder getBuilder() {
        // Returns the live builder, not a copy, so changes made through it show up in the next
        // build call.
        return builder;
    }

    public Notification build() {
        return builder.build();
    }
}
