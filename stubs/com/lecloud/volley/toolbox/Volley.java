/*
 * Part of the small Volley copy: makes a started request queue.
 */
package com.lecloud.volley.toolbox;

import android.content.Context;

import com.lecloud.volley.RequestQueue;

public class Volley {

  public static RequestQueue newRequestQueue(Context context) {
    RequestQueue queue = new RequestQueue();
    queue.start();
    return queue;
  }
}
