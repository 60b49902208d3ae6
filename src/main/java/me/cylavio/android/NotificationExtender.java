/*
 * A platform notification builder that notification actions can be added to.
 */
package me.cylavio.android;

interface NotificationExtender {
    void applyStyle(NotificationAction action);
}
