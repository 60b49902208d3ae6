/*
 * Callback run once a countdown has finished and its view is re-enabled.
 */
package me.cylavio.android;

public interface CountdownListener {
    public void onCountDownFinished();
}
