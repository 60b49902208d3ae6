package me.cylavio.android;

import android.app.Notification;

class CompatNotificationBuilder extends BaseNotificationImpl {

    @Override
    public Notification build(NotificationBuilder builder) {
        JellybeanNotificationBuilder compatBuilder = new JellybeanNotificationBuilder(builder.context, builder.notification, builder.contentTitle,
                builder.contentText, builder.contentInfo, builder.tickerView, builder.number,
                builder.contentIntent, builder.fullScreenIntent, builder.largeIcon,
                builder.progressMax, builder.progress, builder.progressIndeterminate,
                builder.showWhen, builder.useChronometer, builder.priority, builder.subText,
                builder.localOnly, builder.people, builder.extras,
                builder.groupKey, builder.groupSummary, builder.sortKey);
        NotificationCompatHelper.addActionsToBuilder(compatBuilder, builder.actions);
        NotificationCompatHelper.addStyleToBuilder(compatBuilder, builder.style);

        Notification notification = compatBuilder.build();
        return notification;
    }
}
