package com.lecloud.base.net;

import android.text.TextUtils;

import com.lecloud.leutils.LeLog;
import com.lecloud.volley.RetryPolicy;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Builder class used to build {@link BaseRequest}.
 */

public class BaseRequestBuilder {

    // Basic params.
    int mMethod = 1;
    private String mScheme = "http";
    // 构建请求URL时使用的默认端口号，如需使用其它的端口类型，需在请求时指定。
    private String mDomain, mPort = "80", mPath;

    private String mUrl;

    String mCharset = "UTF-8";
    String mVersion = "";
    String mBody;
    int mConnectTimeout, mReadTimeout;
    RetryPolicy mRetryPolicy;
    boolean mUseGzip = false;
    boolean mShouldCache = false;

    final Map<String, String> mHeaders = new HashMap<String, String>();
    private Map<String, String> mParams;
    Callback mCallback;
    DataParser mDataParser;

    /**
     * @param method Request method code, default is 1.
     * @return The BaseRequestBuilder.
     * @see com.lecloud.volley.Request.Method
     */
    public BaseRequestBuilder setMethod(int method) {
        mMethod = method;
        return this;
    }

    /**
     * @param scheme HTTP protocol type.
     * @return The BaseRequestBuilder.
     */
    public BaseRequestBuilder setScheme(String scheme) {
        mScheme = scheme;
        return this;
    }

    /**
     * @param domain HTTP domain type.
     * @return The BaseRequestBuilder.
     */
    public BaseRequestBuilder setDomain(String domain) {
        mDomain = domain;
        return this;
    }

    /**
     * @param port HTTP port. If set this value,use it,or using default.
     * @return The BaseRequestBuilder.
     */
    public BaseRequestBuilder setPort(String port) {
        mPort = port;
        return this;
    }

    /**
     * @param path HTTP path data.
     * @return The BaseRequestBuilder.
     */
    public BaseRequestBuilder setPath(String path) {
        mPath = path;
        return this;
    }


    /**
     * @param timeout HTTP connection wait time using ms.
     * @return The BaseRequestBuilder.
     */
    public BaseRequestBuilder setConnectTimeout(int timeout) {
        mConnectTimeout = timeout;
        return this;
    }

    /**
     * @param timeout HTTP read data wait time using ms.
     * @return The BaseRequestBuilder.
     */
    public BaseRequestBuilder setReadTimeout(int timeout) {
        mReadTimeout = timeout;
        return this;
    }

    /**
     * @param charset HTTP request and response string charset type.
     * @return The BaseRequestBuilder.
     */
    public BaseRequestBuilder setCharset(String charset) {
        mCharset = charset;
        return this;
    }

    /**
     * @param body The body of post method.
     * @return The BaseRequestBuilder.
     * @see com.lecloud.volley.Request.Method
     */
    public BaseRequestBuilder setBody(String body) {
        mBody = body;
        return this;
    }

    /**
     * @param version LeCloud platform API version.
     * @return The BaseRequestBuilder.
     */
    public BaseRequestBuilder setVersion(String version) {
        mVersion = version;
        return this;
    }

    /**
     * @param cache Set this request need cache or not.
     */
    public BaseRequestBuilder setShouldCache(boolean cache) {
        mShouldCache = cache;
        return this;
    }

    /**
     * @param retryPolicy Retry policy.
     * @see com.lecloud.volley.RetryPolicy
     */

    public BaseRequestBuilder setRetryPolicy(RetryPolicy retryPolicy) {
        mRetryPolicy = retryPolicy;
        return this;
    }

    /**
     * @param name  Http header.
     * @param value The header value.
     * @return The BaseRequestBuilder.
     */
    public BaseRequestBuilder addHeader(String name, String value) {
        mHeaders.put(name, value);
        return this;
    }

    /**
     * @param key   The key of a url parameter.
     * @param value The value of the key url parameter.
     * @return The BaseRequestBuilder.
     */
    public BaseRequestBuilder addParameter(String key, String value) {
        if (mParams == null) {
            mParams = new HashMap<String, String>();
        }
        mParams.put(key, value);
        return this;
    }

    /**
     * @param params Parameters type is Map.
     * @return The BaseRequestBuilder.
     */
    public BaseRequestBuilder setParameters(Map<String, String> params) {
        mParams = params;
        return this;
    }

    /**
     * @param callback The callback class will use to deliver response and error
     *                 data.
     * @return The BaseRequestBuilder.
     */
    public BaseRequestBuilder setCallback(BaseCallback<?> callback) {
        mCallback = callback;
        return this;
    }

    /**
     * @param parser Data parser,you need create a BaseJsonParser
     * @return The BaseRequestBuilder.
     */
    public BaseRequestBuilder setDataParser(BaseJsonParser<?> parser) {
        mDataParser = parser;
        return this;
    }

    /**
     * Using gzip data format on request.
     *
     * @return The BaseRequestBuilder.
     */
    public BaseRequestBuilder useGzip() {
        mUseGzip = true;
        mHeaders.put("Accept-Encoding", "gzip,deflate,sdch");
        return this;
    }

    /**
     * If call this method will using url directly,else using path parameter
     * build it.
     *
     * @return The BaseRequestBuilder.
     */
    public String getUrl() {
        if (mUrl == null) {
            setUrl(buildUrl());
        }
        String url = mUrl;
        // Method code 0 appends the parameters to the url
        if (mMethod == 0) {
            try {
                url = buildParameter();
            } catch (UnsupportedEncodingException e) {
                LeLog.e("BaseRequest", "getUrl", e);
            }
        }
        LeLog.d("BaseRequest", "Request url : " + url);
        return url;
    }

    /**
     * If using this parameter will using url directly,no using domain and path.
     *
     * @param url Http address.
     * @return The BaseRequestBuilder.
     * @see com.lecloud.volley.Request#getUrl()
     */
    public BaseRequestBuilder setUrl(String url) {
        mUrl = url;
        return this;
    }

    private String buildUrl() {
        String url = null;

        if (!TextUtils.isEmpty(mScheme) && !TextUtils.isEmpty(mDomain)) {
            StringBuilder builder = new StringBuilder();
            builder.append(mScheme).append("://").append(mDomain);
            if (!TextUtils.isEmpty(mPort)) {
                builder.append(":").append(mPort);
            }

            if (!TextUtils.isEmpty(mPath)) {
                builder.append("/").append(mPath);
            }
            url = builder.toString();
        }
        return url;
    }

    public String buildParameter() throws UnsupportedEncodingException {
        String url = mUrl;

        if (!TextUtils.isEmpty(url) && mParams != null && !mParams.isEmpty()) {
            StringBuilder builder = new StringBuilder("?");

            for (Map.Entry<String, String> param : mParams.entrySet()) {
                if (!TextUtils.isEmpty(param.getValue())) {
                    builder.append(URLEncoder.encode(param.getKey(), mCharset)).append('=');

                    builder.append(URLEncoder.encode(param.getValue(), mCharset)).append('&');
                }
            }
            String params = builder.toString();
            if (params.length() != 0) {
                params = params.substring(0, params.length() - 1);
            }
            url += params;
        }
        return url;
    }

    public BaseRequest build() {
        return new BaseRequest(this);
    }
}
