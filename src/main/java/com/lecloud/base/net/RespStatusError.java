package com.lecloud.base.net;

import com.lecloud.volley.VolleyError;

/**
 * A response with a status the requests do not accept.
 */
public class RespStatusError extends VolleyError {
    private final int statusCode;

    public RespStatusError(int statusCode) {
        super("HTTP " + statusCode);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
