/*
 * Lazily creates one NetworkClient; both the null check and the creation run under the lock, so
 * concurrent first calls share one instance.
 */
package me.cylavio.android;

/**
 * Holds a single shared {@link NetworkClient}.
 */
public class HttpClient {

    private static final Object lock = new Object();
    private static NetworkClient instance;

    public static NetworkClient getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new NetworkClient();
            }

            return instance;
        }
    }

}
