/*
 * Receives every raw player state code that LetvPlayerView reports, before the view handles it.
 */
package me.cylavio.android.widget;

public interface StateListener {

    void onStateChanged(int state);
}
