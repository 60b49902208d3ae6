/*
 * A generic envelope that pairs an integer status with a payload of type T. Both values are
 * read-only.
 */
package me.cylavio.android.model;

public class HttpResult<T> {
    private int status;
    private T result;

    public int getStatus() {
        return status;
    }

    public T getResult() {
        return result;
    }
}
