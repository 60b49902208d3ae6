/*
 * Fills the item's notification with its title, text and content intent, adds bit 0x80 when the
 * priority is positive, and returns that same notification object.
 */
package me.cylavio.android;

import android.app.Notification;

class LegacyNotificationBuilder implements NotificationFactory {
    @Override
    public Notification buildNotification( ListItemListener listItem )
    {
        listItem.notification.setLatestEventInfo( listItem.context, listItem.contentTitle, listItem.contentText, listItem.contentIntent );
        if( listItem.priority > 0 )
            listItem.notification.flags |= 0x80;
        return  listItem.notification;
    }

}
