package com.lecloud.base.net;

import com.lecloud.volley.NetworkResponse;
import com.lecloud.volley.VolleyError;

/**
 * 数据解析器: turns a response into the request's result.
 */
public interface DataParser<T> {

    T parse(NetworkResponse response) throws VolleyError;
}
