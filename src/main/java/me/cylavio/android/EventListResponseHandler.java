/*
 * Applies a successful event-list response. It parses HttpResult<EventListResult>, then replaces
 * or extends the adapter's items and updates the paging state. It stops the loading indicator and
 * sets the empty-view text according to the page size.
 */
package me.cylavio.android;

import java.lang.reflect.Type;

import me.cylavio.android.app.EventListActivity;

public class EventListResponseHandler extends me.cylavio.android.ApiCallback {
    final EventListActivity activity;
    final boolean refresh;

    public EventListResponseHandler( EventListActivity eventlistactivity, ApiTag apitag, boolean flag )
    {
        super( apitag );
        activity = eventlistactivity;
        refresh = flag;
    }

    @Override
    public void onSuccess( String s )
    {
        Type type = (new EventListType( this )).getType();
        me.cylavio.android.model.HttpResult httpresult = (me.cylavio.android.model.HttpResult)activity.getGson().fromJson( s, type );
        // With the flag false the items are replaced; with it true this page is appended.
        if( !refresh )
            EventListActivity.getAdapter(activity).clearItems();
        // The count covers only this page and is taken before the items are added.
        int i = ((me.cylavio.android.model.EventListResult)httpresult.getResult()).getEvents().size();
        EventListActivity.setHasMore(activity, ((me.cylavio.android.model.EventListResult)httpresult.getResult()).getHasMore());
        // Marking the requested page as current re-enables the scroll listener's next-page check.
        EventListActivity.setCurrentPage(activity, EventListActivity.getRequestPage(activity));
        EventListActivity.getAdapter(activity).addItems(((me.cylavio.android.model.EventListResult)httpresult.getResult()).getEvents());
        EventListActivity.getRefreshLayout(activity).removeCallbacks(EventListActivity.getLoadingRunnable(activity));
        EventListActivity.getRefreshLayout(activity).setRefreshing( false );
        // An empty page shows no_activity and any events show no_more. So appending an empty page
        // after earlier items still sets no_activity.
        if( i == 0 )
            EventListActivity.getEmptyView(activity).setText( R.string.no_activity );
        else
            EventListActivity.getEmptyView(activity).setText( R.string.no_more );
    }

}
