/*
 * Wraps a platform Notification.Builder that is filled in one pass from a template Notification
 * plus explicit fields. It keeps a separate extras Bundle that is attached only when build is
 * called. Actions are added through applyStyle, and getBuilder exposes the raw builder so callers
 * can adjust it before build.
 */
package me.cylavio.android;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.ArrayList;

public class NotificationBuilder2 implements NotificationExtender, NotificationBuilderProvider {

    private Notification.Builder builder;
    private Bundle extras;

    public NotificationBuilder2(Context context, Notification notification, CharSequence title, CharSequence text, CharSequence contentInfo, RemoteViews tickerView, int number, PendingIntent contentIntent, PendingIntent fullScreenIntent, Bitmap largeIcon, int progressMax, int progress, boolean progressIndeterminate, boolean showWhen, boolean useChronometer, int priority, CharSequence subText, boolean localOnly, ArrayList<String> people, Bundle extras, String groupKey, boolean groupSummary, String sortKey) {

        // Sound, lights, vibration, icons, content view and delete intent come from the template.
        // Bit tests turn its flags into booleans: for example, flags containing FLAG_AUTO_CANCEL
        // give setAutoCancel(true). FLAG_HIGH_PRIORITY decides the second argument of
        // setFullScreenIntent.
        builder = new Notification.Builder(context)
                .setWhen(notification.when)
                .setShowWhen(showWhen)
                .setSmallIcon(notification.icon, notification.iconLevel)
                .setContent(notification.contentView)
                .setTicker(notification.tickerText, tickerView)
                .setSound(notification.sound, notification.audioStreamType)
                .setVibrate(notification.vibrate)
                .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(notification.defaults)
                .setContentTitle(title)
                .setContentText(text)
                .setSubText(subText)
                .setContentInfo(contentInfo)
                .setContentIntent(contentIntent)
                .setDeleteIntent(notification.deleteIntent)
                .setFullScreenIntent(fullScreenIntent, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setLargeIcon(largeIcon)
                .setNumber(number)
                .setUsesChronometer(useChronometer)
                .setPriority(priority)
                .setProgress(progressMax, progress, progressIndeterminate)
                .setLocalOnly(localOnly)
                .setGroup(groupKey)
                .setGroupSummary(groupSummary)
                .setSortKey(sortKey)
        ;

        // A new Bundle receives copies of the caller's entries, so the people entry added below
        // goes into this bundle and not the caller's. A null argument leaves it empty.
        this.extras = new Bundle();
        if (extras != null) {
            this.extras.putAll(extras);
        }

        // EXTRA_PEOPLE is written only when the list has entries, and it overrides any value
        // copied under that key. A null or empty list leaves the copied extras unchanged.
        if (people != null && !people.isEmpty()) {
            this.extras.putStringArray(Notification.EXTRA_PEOPLE, people.toArray(new String[people.size()]));
        }

    }

    @Override
    public void applyStyle(NotificationAction action) {
        // Each call adds one action to the wrapped builder through NotificationHelper.
        NotificationHelper.addAction(builder, action);
    }

    @Override
    public Notification.Builder getBuilder() {
        return builder;
    }

    /**
     * Extras are attached here, just before building, so the copied extras and people reach the
     * notification only through this method and not through getBuilder().build().
     */
    public Notification build() {
        builder.setExtras(extras);
        return builder.build();
    }
}
