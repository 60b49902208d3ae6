/*
 * Builds a platform Notification from the settings held in a ListItemListener. Every setting is
 * passed positionally into a NotificationBuilder3, actions and style are then added through
 * NotificationHelper, and the result of builder.build() is returned.
 */
package me.cylavio.android;

import android.app.Notification;

class NotificationBuilderCompat extends NotificationBuilderImpl {

  @Override public Notification buildNotification(ListItemListener params) {
    // The arguments are positional, so their order must match the NotificationBuilder3 constructor
    // exactly; swapping two values of the same type, such as progressMax and progress, would still
    // compile but put each value in the wrong place.
    final NotificationBuilder3 builder =
                new NotificationBuilder3(
                            params.context,
                            params.notification,
                            params.contentTitle,
                            params.contentText,
                            params.contentInfo,
                            params.tickerView,
                            params.number,
                            params.contentIntent,
                            params.fullScreenIntent,
                            params.largeIcon,
                            params.progressMax,
                            params.progress,
                            params.progressIndeterminate,
                            params.showWhen,
                            params.useChronometer,
                            params.priority,
                            params.subText,
                            params.localOnly,
                            params.category,
                            params.people,
                            params.extras,
                            params.color,
                            params.visibility,
                            params.publicVersion,
                            params.groupKey,
                            params.groupSummary,
                            params.sortKey
                );
    // Actions and style are added before build so that they are part of the built notification.
    NotificationHelper.addActions(builder, params.actions);
    NotificationHelper.addStyle(builder, params.style);

    return builder.build();
  }
}
