package com.lecloud.base.net;

import com.lecloud.volley.VolleyError;

/**
 * 网络请求回调: the parsed result of a request, or its error.
 */
public interface Callback<T> {

    void onSuccess(T result);

    void onFail(VolleyError error);
}
