/*
 * Holds one lazily created, process-wide RequestQueue, and adds BaseRequests to it.
 */
package com.lecloud.base.net;

import android.content.Context;

import com.lecloud.volley.RequestQueue;
import com.lecloud.volley.toolbox.Volley;

/**
 * The one request queue the SDK's requests go through.
 */
public class VolleyExecutor {
    private static VolleyExecutor instance;
    private final RequestQueue queue;

    private VolleyExecutor(Context context) {
        queue = Volley.newRequestQueue(context);
    }

    /**
     * Synchronized so two threads cannot each create a queue. It keeps the application context, so
     * the queue never holds on to an Activity.
     */
    public static synchronized VolleyExecutor getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyExecutor(context.getApplicationContext());
        }
        return instance;
    }

    public void submit(BaseRequest request) {
        queue.add(request);
    }
}
