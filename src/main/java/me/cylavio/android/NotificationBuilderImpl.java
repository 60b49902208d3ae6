/*
 * Builds a Notification from a bd item: most of its fields go into a new ca in a fixed order, u
 * and m are passed in separately through two static calls on ay, and the result of b() is
 * returned.
 */
package me.cylavio.android;

import android.app.Notification;

class NotificationBuilderImpl extends LegacyNotificationBuilder {

    @Override
    public Notification buildNotification(final bd item) {
        final ca builder = new ca(item.a, item.B,
                item.b, item.c, item.h, item.f,
                item.i, item.d, item.e,
                item.g, item.o,
                item.p, item.q, item.l, item.j, item.n,
                item.v, item.x, item.r, item.s, item.t);
        ay.access$2500(builder, item.u);
        ay.access$2700(builder, item.m);
        return builder.b();
    }
}
