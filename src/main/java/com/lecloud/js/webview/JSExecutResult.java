package com.lecloud.js.webview;

import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 脚本执行结果: the value a script hands back through prompt(), waited for on a worker thread for
 * at most WebViewConfig.EXECUTOR_JS_TIMEOUT.
 */
public class JSExecutResult {
    private final String key = UUID.randomUUID().toString();
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile String result;

    public String getKey() {
        return key;
    }

    public String waitForResult() throws TimeoutException {
        try {
            if (!done.await(WebViewConfig.EXECUTOR_JS_TIMEOUT, TimeUnit.MILLISECONDS)) {
                throw new TimeoutException(key);
            }
        } catch (InterruptedException e) {
            throw new TimeoutException(key);
        }
        return result;
    }

    public void confirm(String value) {
        result = value;
        done.countDown();
    }
}
