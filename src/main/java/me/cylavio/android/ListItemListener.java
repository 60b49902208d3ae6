/*
 * The notification builder (a copy of the support library's NotificationCompat.Builder): it
 * collects what the notification shows and build() hands it to the builder for the running
 * Android version (IMPL): the Lollipop one from API 21, KitKat from 19, Jelly Bean from 16, Ice
 * Cream Sandwich from 14, Honeycomb from 11, Gingerbread from 9, else the base one.
 */
package me.cylavio.android;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.ArrayList;

public class ListItemListener {
    /**
     * Chosen once, when the class loads, and the first SDK test that holds wins: API 20 gets
     * CompatNotificationBuilder, and API 8 gets the legacy one.
     */
    static final NotificationFactory IMPL =
            Build.VERSION.SDK_INT >= 21 ? new NotificationBuilderCompat()
            : Build.VERSION.SDK_INT >= 19 ? new CompatNotificationBuilder()
            : Build.VERSION.SDK_INT >= 16 ? new NotificationBuilderImpl()
            : Build.VERSION.SDK_INT >= 14 ? new NotificationBuilder()
            : Build.VERSION.SDK_INT >= 11 ? new NotificationCompatImpl()
            : Build.VERSION.SDK_INT >= 9 ? new ExtendedNotificationBuilder()
            : new LegacyNotificationBuilder();

    final Context context;
    /**
     * Icon, ticker text, flags and the time are written straight into this notification, while the
     * other settings wait in the fields below.
     */
    final Notification notification = new Notification();
    CharSequence contentTitle;
    CharSequence contentText;
    CharSequence contentInfo;
    CharSequence subText;
    RemoteViews tickerView;
    int number;
    PendingIntent contentIntent;
    PendingIntent fullScreenIntent;
    Bitmap largeIcon;
    int progressMax;
    int progress;
    boolean progressIndeterminate;
    boolean showWhen = true;
    boolean useChronometer;
    int priority;
    boolean localOnly;
    String category;
    /**
     * people and actions start as empty lists, not null.
     */
    ArrayList<String> people = new ArrayList<>();
    Bundle extras;
    int color;
    int visibility;
    Notification publicVersion;
    String groupKey;
    boolean groupSummary;
    String sortKey;
    ArrayList<NotificationAction> actions = new ArrayList<>();
    ListItemBase style;

    public ListItemListener(Context context) {
        this.context = context;
        // The default shown time is when this builder is made, not when build() runs.
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = -1;
    }

    public ListItemListener setAutoCancel(boolean autoCancel) {
        if (autoCancel) {
            // Only the auto-cancel bit is set or cleared, and other flags already set stay as they
            // are.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
        } else {
            notification.flags &= ~Notification.FLAG_AUTO_CANCEL;
        }
        return this;
    }

    public ListItemListener setTitle(CharSequence title) {
        contentTitle = title;
        return this;
    }

    public ListItemListener setContentText(CharSequence text) {
        contentText = text;
        return this;
    }

    public ListItemListener setSmallIcon(int icon) {
        notification.icon = icon;
        return this;
    }

    public ListItemListener setTicker(CharSequence tickerText) {
        notification.tickerText = tickerText;
        return this;
    }

    public ListItemListener setContentIntent(PendingIntent intent) {
        contentIntent = intent;
        return this;
    }

    public ListItemListener setStyle(ListItemBase style) {
        // The field is set before the style is told, so if setListener calls back into onAttached
        // with the same style, the equality check ends the loop; passing the current style again,
        // or null twice, does nothing.
        if (this.style != style) {
            this.style = style;
            if (style != null) {
                style.setListener(this);
            }
        }
        return this;
    }

    /** A style that is given this builder attaches itself. */
    void onAttached(ListItemBase style) {
        // Goes through setStyle, so attaching a style that is already set does nothing.
        setStyle(style);
    }

    public Notification build() {
        // Each call hands this whole builder to the factory picked for the device's version, so
        // that code can read every field set above.
        return IMPL.buildNotification(this);
    }
}
