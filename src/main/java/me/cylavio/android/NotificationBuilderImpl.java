/*
 * Builds a Notification from a builder item: most of its fields go into a new NotificationBuilder2
 * in a fixed order, the actions and the style are added through NotificationHelper, and the
 * result of build() is returned.
 */
package me.cylavio.android;

import android.app.Notification;

class NotificationBuilderImpl extends LegacyNotificationBuilder {

    @Override
    public Notification buildNotification(final ListItemListener item) {
        final NotificationBuilder2 builder = new NotificationBuilder2(item.context, item.notification,
                item.contentTitle, item.contentText, item.contentInfo, item.tickerView,
                item.number, item.contentIntent, item.fullScreenIntent,
                item.largeIcon, item.progressMax,
                item.progress, item.progressIndeterminate, item.showWhen, item.useChronometer, item.priority,
                item.subText, item.localOnly, item.people, item.extras, item.groupKey, item.groupSummary, item.sortKey);
        NotificationHelper.addActions(builder, item.actions);
        NotificationHelper.addStyle(builder, item.style);
        return builder.build();
    }
}
