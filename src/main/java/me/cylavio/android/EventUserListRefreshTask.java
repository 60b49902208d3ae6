/*
 * Runnable that switches the refresh spinner on only when the event user adapter has no items, so
 * loading does not cover rows already shown.
 */
package me.cylavio.android;

import me.cylavio.android.app.EventUserListActivity;

public class EventUserListRefreshTask implements Runnable {

    final EventUserListActivity activity;

    public EventUserListRefreshTask( EventUserListActivity eventuserlistactivity )
    {
        activity = eventuserlistactivity;
    }

    @Override
    public void run()
    {
        if( EventUserListActivity.getAdapter(activity).isEmpty() )
            EventUserListActivity.getRefreshLayout(activity).setRefreshing( true );
    }
}
