/*
 * Decodes a response body as UTF-8 text and passes it to the subclass's parseModel.
 */
package com.lecloud.base.net;

import com.lecloud.base.net.json.ResultJson;
import com.lecloud.volley.NetworkResponse;
import com.lecloud.volley.VolleyError;

import java.io.UnsupportedEncodingException;

/**
 * JSON解析器基类: reads the response as UTF-8 text and hands it to parseModel.
 */
public abstract class BaseJsonParser<T> extends BaseHttpData implements DataParser<ResultJson<T>> {

    @Override
    public ResultJson<T> parse(NetworkResponse response) throws VolleyError {
        try {
            // A response with no data passes null, so every parseModel must accept null text. An
            // unsupported charset becomes a ParseDataError, which callers receive as a
            // VolleyError.
            return parseModel(response.data == null ? null : new String(response.data, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new ParseDataError(e);
        }
    }

    public abstract ResultJson<T> parseModel(String json);
}
