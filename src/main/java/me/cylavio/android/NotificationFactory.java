/*
 * Builds an Android Notification from a ListItemListener value.
 */
package me.cylavio.android;

import android.app.Notification;

interface NotificationFactory {

    Notification buildNotification(ListItemListener data);

}
