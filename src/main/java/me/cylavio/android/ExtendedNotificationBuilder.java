/*
 * Builds a notification the same way as LegacyNotificationBuilder. It also passes the result
 * through NotificationHelper.applyFullScreenIntent together with the item's full-screen intent.
 */
package me.cylavio.android;

import android.app.Notification;

class ExtendedNotificationBuilder extends LegacyNotificationBuilder {

    @Override
    public Notification buildNotification( ListItemListener listItem )
    {
        listItem.notification.setLatestEventInfo( listItem.context, listItem.contentTitle, listItem.contentText, listItem.contentIntent );
        Notification notification = NotificationHelper.applyFullScreenIntent( listItem.notification, listItem.context, listItem.contentTitle, listItem.contentText, listItem.contentIntent, listItem.fullScreenIntent );
        // Bit 0x80 is added to the flags of the returned notification only when the priority is
        // positive.
        if( listItem.priority > 0 )
            notification.flags |= 0x80;
        return notification;
    }

}
