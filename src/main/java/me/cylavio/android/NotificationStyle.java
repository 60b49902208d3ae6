/*
 * The big-text style of a notification (the support library's BigTextStyle): the long text shown
 * when the notification is expanded.
 */
package me.cylavio.android;

public class NotificationStyle extends ListItemBase {
    CharSequence bigText;

    public NotificationStyle setBigText(CharSequence text) {
        bigText = text;
        return this;
    }
}
