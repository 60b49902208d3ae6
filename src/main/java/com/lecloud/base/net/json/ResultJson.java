package com.lecloud.base.net.json;

/**
 * 请求结果: what a parser made of a response.
 */
public class ResultJson<T> {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
