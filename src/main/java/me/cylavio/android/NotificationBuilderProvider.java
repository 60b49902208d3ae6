/*
 * Gives the platform Notification.Builder behind a notification builder, for styles to use.
 */
package me.cylavio.android;

import android.app.Notification;

interface NotificationBuilderProvider {
    Notification.Builder getBuilder();
}
