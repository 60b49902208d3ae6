/*
 * Runnable that shows the refresh spinner only when the event adapter holds no items, so a filled
 * list is not covered.
 */
package me.cylavio.android;

import me.cylavio.android.app.EventListActivity;

public class EventListRefreshTask implements Runnable {

    final EventListActivity activity;

    public EventListRefreshTask( EventListActivity eventlistactivity )
    {
        activity = eventlistactivity;
    }

    @Override
    public void run()
    {
        if( EventListActivity.getAdapter(activity).isEmpty() )
            EventListActivity.getRefreshLayout(activity).setRefreshing( true );
    }
}
