/*
 * Turns the settings gathered on a ListItemListener into a Notification. Its fields are passed to
 * a NotificationBuilder2, actions and style are attached through NotificationHelper, and the
 * result is built.
 */
package me.cylavio.android;

import android.app.Notification;

class CompatNotificationBuilder implements NotificationFactory {

    @Override
    public Notification buildNotification(ListItemListener builder) {
        NotificationBuilder2 compatBuilder = new NotificationBuilder2(builder.context, builder.notification, builder.contentTitle,
                builder.contentText, builder.contentInfo, builder.tickerView, builder.number,
                builder.contentIntent, builder.fullScreenIntent, builder.largeIcon,
                builder.progressMax, builder.progress, builder.progressIndeterminate,
                builder.showWhen, builder.useChronometer, builder.priority, builder.subText,
                builder.localOnly, builder.people, builder.extras,
                builder.groupKey, builder.groupSummary, builder.sortKey);
        // Actions and style are attached before build() so that the built notification includes
        // them.
        NotificationHelper.addActions(compatBuilder, builder.actions);
        NotificationHelper.addStyle(compatBuilder, builder.style);

        Notification notification = compatBuilder.build();
        return notification;
    }
}
