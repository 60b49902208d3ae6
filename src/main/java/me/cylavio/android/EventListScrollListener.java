/*
 * Requests the next page of events when scrolling reaches the last item.
 */
package me.cylavio.android;

import android.support.v7.widget.RecyclerView;

import me.cylavio.android.app.EventListActivity;

public class EventListScrollListener extends android.support.v7.widget.RecyclerView.OnScrollListener {

    final EventListActivity activity;

    public EventListScrollListener( EventListActivity eventlistactivity )
    {
        super();
        activity = eventlistactivity;
    }

    @Override
    public void onScrolled( RecyclerView recyclerview, int i, int j )
    {
        super.onScrolled( recyclerview, i, j );
        int k = EventListActivity.getLayoutManager(this.activity).getChildCount();
        int l = EventListActivity.getLayoutManager(this.activity).getItemCount();
        // Passing null makes the layout manager allocate the array. Only its first entry is used,
        // and it falls back to 0 when the array is null or empty.
        int ai[] = EventListActivity.getLayoutManager(this.activity).findFirstVisibleItemPositions( (int[])null );
        int i1 = 0;
        if( ai != null && ai.length > 0 )
            i1 = ai[0];
        // Loads when more pages exist, the end is reached, and the current page has caught up with
        // the requested one. For example, 6 children from first position 14 in 20 items gives 20
        // >= 20.
        if( EventListActivity.isHasMore(this.activity) && k + i1 >= l && EventListActivity.getCurrentPage(this.activity) >= EventListActivity.getRequestPage(this.activity) )
            EventListActivity.loadEvents(this.activity, true);
    }

}
