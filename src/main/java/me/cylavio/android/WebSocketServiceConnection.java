/*
 * Links a live room to the chat service. On connect it stores the service, attaches the socket for
 * the room's roomId, marks the room connected and installs a listener that feeds messages to
 * handleMessage. On disconnect it detaches the socket if a service is known and clears the
 * connected flag.
 */
package me.cylavio.android;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class WebSocketServiceConnection implements ServiceConnection {
    final AbstractLiveRoomActivity activity;

    WebSocketServiceConnection(AbstractLiveRoomActivity abstractLiveRoomActivity) {
        this.activity = abstractLiveRoomActivity;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The binder is cast to ServiceBinder to reach the service instance.
        this.activity.chatService = ((ServiceBinder) iBinder).getService();
        this.activity.chatService.attachWebSocket(this.activity.roomId);
        this.activity.connected = true;
        this.activity.chatService.setListener(new WebSocketContentListener(this));
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // The null check covers a disconnect arriving before any connect has stored the service.
        if (this.activity.chatService != null) {
            this.activity.chatService.detachWebSocket();
        }
        this.activity.connected = false;
    }
}
