package me.cylavio.android;

import android.app.Notification;

class NotificationBuilder extends LegacyNotificationBuilder {
    NotificationBuilder() {
    }

    @Override
    public Notification buildNotification(ListItemListener builder) {
        return by.a(builder.a, builder.B, builder.b, builder.c, builder.h, builder.f, builder.i, builder.d, builder.e, builder.g, builder.o, builder.p, builder.q);
    }
}
