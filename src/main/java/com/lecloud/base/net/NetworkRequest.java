/*
 * Runs one request through the Volley Request base and turns its response into a T.
 * parseNetworkResponse decompresses gzip bodies and hands the bytes to mDataParser, wrapping
 * failures as ParseDataError or RespStatusError. The framework then routes the outcome to
 * deliverResponse or deliverError, which forward it to mCallback. The constructor sets only the
 * method and URL; the other protected fields are assigned afterwards.
 */
package com.lecloud.base.net;

import android.text.TextUtils;

import com.lecloud.leutils.LeLog;
import com.lecloud.leutils.ZipUtils;
import com.lecloud.volley.NetworkResponse;
import com.lecloud.volley.Request;
import com.lecloud.volley.Response;
import com.lecloud.volley.VolleyError;
import com.lecloud.volley.toolbox.HttpHeaderParser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 网络请求的基础类，通过将网络请求，接口回调、数据解释封装到一起，方便网络请求的进行。
 *
 * @param <T>
 */
public class NetworkRequest<T> extends Request<T> {

    private static final String TAG = "NetworkRequest";
    private static final String GZIP = "gzip";

    protected String mCharset;
    protected String mPostBody;
    protected Map<String, String> mHeaders;
    protected int mConnectTimeout;
    protected int mReadTimeout;
    protected boolean mUseGzip;

    protected Callback<T> mCallback;
    protected DataParser<T> mDataParser;

    protected NetworkRequest(int method, String url) {
        super(method, url, null);
    }

    /**
     * 网络请求返回，后对数据进行解释
     */
    @Override
    public Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> result = null;

        // Without a parser, every response becomes a ParseDataError, whatever its status.
        if (mDataParser == null) {
            result = Response.error(new ParseDataError("The parser is not setted"));
        } else {
            LeLog.d(TAG, "Request url : " + getUrl());

            // Status 400 is parsed like 200, so a server error body still reaches the parser. Any
            // other status, such as 404, becomes RespStatusError(404) without parsing.
            if (response.statusCode == 200
                    || response.statusCode == 400) {
                try {
                    // The header match ignores case, so "GZIP" also triggers decompression; the
                    // data is replaced in place before parsing.
                    if (GZIP.equalsIgnoreCase(response.headers.get("Content-Encoding"))) {
                        LeLog.d(TAG, "Response data size : "
                                + (response.data == null ? 0 : response.data.length));
                        response.data = ZipUtils.unCompress(response.data);
                        LeLog.d(TAG, "Uncompress data size : "
                                + (response.data == null ? 0 : response.data.length));
                    }

                    // If the request is cacheable, Cache the response data.
                    result = Response.success(mDataParser.parse(response),
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (VolleyError e) {
                    result = Response.error(new ParseDataError(e));
                } catch (IOException e) {
                    result = Response.error(new ParseDataError(e));
                }
            } else {
                result = Response.error(new RespStatusError(response.statusCode));
            }
        }

        return result;
    }

    /**
     * 网络请求成功后返回数据，后续进行处理
     */
    @Override
    protected void deliverResponse(T response) {
        // With no callback, the parsed result is dropped without notice.
        if (mCallback != null)
            mCallback.onSuccess(response);
    }

    /**
     * 网络请求过程中出现了错误，进行错误处理
     */
    @Override
    public void deliverError(VolleyError e) {
        if (mCallback != null) {
            mCallback.onFail(e);
        }
    }

    /**
     * 获得请求的内容的byte[]
     */
    @Override
    public byte[] getBody() {
        byte[] output = null;
        // Returns null for a null or empty body; an unsupported charset is logged and also yields
        // null.
        if (!TextUtils.isEmpty(mPostBody)) {
            LeLog.d(TAG, "Request body : " + mPostBody);
            try {
                output = mPostBody.getBytes(mCharset);
            } catch (UnsupportedEncodingException e) {
                LeLog.ePrint(TAG, "getBody", e);
            }
        }

        return output;
    }

    @Override
    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    /**
     * The timeouts are only stored and returned here; nothing in this class applies them.
     */
    public int getConnectTimeout() {
        return mConnectTimeout;
    }

    public int getReadTimeout() {
        return mReadTimeout;
    }
}
