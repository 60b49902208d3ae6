package com.lecloud.entity;

import com.lecloud.volley.VolleyError;

/**
 * The answer to a live status request.
 */
public interface LiveStatusCallback {

    void onSuccess(LiveStatus liveStatus);

    void onFail(VolleyError error);
}
