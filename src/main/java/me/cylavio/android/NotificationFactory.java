/*
 * Builds an Android Notification from a ListItemListener value.
 */
package me.cylavio.android;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

interface NotificationFactory {

    Notification buildNotification(ListItemListener data);

    /** The Honeycomb form: the notification's fields and the content given, on a platform builder. */
    static Notification build(Context context, Notification n, CharSequence title, CharSequence text,
                              CharSequence info, RemoteViews tickerView, int number, PendingIntent contentIntent,
                              PendingIntent fullScreenIntent, Bitmap largeIcon) {
        return builder(context, n, title, text, info, tickerView, number, contentIntent, fullScreenIntent, largeIcon).build();
    }

    /** The Ice Cream Sandwich form: the Honeycomb one with a progress bar. */
    static Notification build(Context context, Notification n, CharSequence title, CharSequence text,
                              CharSequence info, RemoteViews tickerView, int number, PendingIntent contentIntent,
                              PendingIntent fullScreenIntent, Bitmap largeIcon, int progressMax, int progress,
                              boolean progressIndeterminate) {
        return builder(context, n, title, text, info, tickerView, number, contentIntent, fullScreenIntent, largeIcon)
                .setProgress(progressMax, progress, progressIndeterminate).build();
    }

    static Notification.Builder builder(Context context, Notification n, CharSequence title, CharSequence text,
                                        CharSequence info, RemoteViews tickerView, int number, PendingIntent contentIntent,
                                        PendingIntent fullScreenIntent, Bitmap largeIcon) {
        return new Notification.Builder(context)
                .setWhen(n.when)
                .setSmallIcon(n.icon, n.iconLevel)
                .setContent(n.contentView)
                .setTicker(n.tickerText, tickerView)
                .setSound(n.sound, n.audioStreamType)
                .setVibrate(n.vibrate)
                .setLights(n.ledARGB, n.ledOnMS, n.ledOffMS)
                .setOngoing((n.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((n.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((n.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(n.defaults)
                .setContentTitle(title)
                .setContentText(text)
                .setContentInfo(info)
                .setContentIntent(contentIntent)
                .setDeleteIntent(n.deleteIntent)
                .setFullScreenIntent(fullScreenIntent, (n.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setLargeIcon(largeIcon)
                .setNumber(number);
    }
}
