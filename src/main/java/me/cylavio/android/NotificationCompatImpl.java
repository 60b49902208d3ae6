/*
 * Builds a notification by passing the builder's stored fields, from context through large icon,
 * to NotificationFactory.build in a single call.
 */
package me.cylavio.android;

import android.app.Notification;

class NotificationCompatImpl extends LegacyNotificationBuilder {
    @Override
    public Notification buildNotification(ListItemListener builder) {
        return NotificationFactory.build(builder.context, builder.notification, builder.contentTitle, builder.contentText, builder.contentInfo, builder.tickerView,
                builder.number, builder.contentIntent, builder.fullScreenIntent, builder.largeIcon);
    }
}
