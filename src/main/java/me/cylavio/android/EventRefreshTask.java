/*
 * Runnable that turns on the event screen's refresh spinner only while its adapter is still empty.
 */
package me.cylavio.android;

import me.cylavio.android.app.EventActivity;

public class EventRefreshTask implements Runnable {

    final EventActivity activity;

    public EventRefreshTask( EventActivity eventactivity )
    {
        activity = eventactivity;
    }

    @Override
    public void run()
    {
        if( EventActivity.getAdapter(activity).isEmpty() )
            EventActivity.getRefreshLayout(activity).setRefreshing(true);
    }
}
