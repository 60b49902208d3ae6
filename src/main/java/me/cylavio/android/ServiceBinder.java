/*
 * Binder holding a WebSocketService, so whoever receives it can reach that service directly
 * through getService.
 */
package me.cylavio.android;

import android.os.Binder;

import me.cylavio.android.app.WebSocketService;

public class ServiceBinder extends Binder {

    final WebSocketService service;

    public ServiceBinder(WebSocketService service) {
        this.service = service;
    }

    public WebSocketService getService() {
        return service;
    }
}
