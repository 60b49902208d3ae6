/*
 * Gson TypeToken for PushNotification, created with the push receiver that uses it.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.app.JPushReceiver;
import me.cylavio.android.model.PushNotification;

public class PushNotificationTypeToken extends TypeToken<PushNotification> {
    final JPushReceiver receiver;

    public PushNotificationTypeToken(JPushReceiver jPushReceiver) {
        this.receiver = jPushReceiver;
    }
}
