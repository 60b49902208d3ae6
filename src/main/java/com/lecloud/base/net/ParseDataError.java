package com.lecloud.base.net;

import com.lecloud.volley.VolleyError;

/**
 * A response that could not be parsed.
 */
public class ParseDataError extends VolleyError {

    public ParseDataError(String message) {
        super(message);
    }

    public ParseDataError(Throwable cause) {
        super(cause);
    }
}
