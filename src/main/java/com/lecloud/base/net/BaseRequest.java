/*
 * Builds a NetworkRequest from a builder's method, URL, body, headers, timeouts, gzip flag,
 * callback, parser, retry policy and caching.
 */
package com.lecloud.base.net;

/**
 * The request a BaseRequestBuilder builds: a NetworkRequest with the builder's settings.
 */
public class BaseRequest extends NetworkRequest<Object> {

    @SuppressWarnings("unchecked")
    public BaseRequest(BaseRequestBuilder builder) {
        super(builder.mMethod, builder.getUrl());
        mCharset = builder.mCharset;
        mPostBody = builder.mBody;
        mHeaders = builder.mHeaders;
        mConnectTimeout = builder.mConnectTimeout;
        mReadTimeout = builder.mReadTimeout;
        mUseGzip = builder.mUseGzip;
        mCallback = builder.mCallback;
        mDataParser = builder.mDataParser;
        setRetryPolicy(builder.mRetryPolicy);
        setShouldCache(builder.mShouldCache);
    }

    @Override
    public int getTimeoutMs() {
        // The total timeout is connect plus read when a connect timeout is set: 5000 + 10000 gives
        // 15000 ms. A zero connect timeout falls back to the default, even when a read timeout is
        // set.
        return mConnectTimeout > 0 ? mConnectTimeout + mReadTimeout : super.getTimeoutMs();
    }
}
