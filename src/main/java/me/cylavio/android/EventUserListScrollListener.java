/*
 * Loads the next page of ranked users when scrolling reaches the end of the list.
 */
package me.cylavio.android;

import android.support.v7.widget.RecyclerView;

import me.cylavio.android.app.EventUserListActivity;

public class EventUserListScrollListener extends android.support.v7.widget.RecyclerView.OnScrollListener {

    final EventUserListActivity activity;

    public EventUserListScrollListener( EventUserListActivity eventuserlistactivity )
    {
        super();
        activity = eventuserlistactivity;
    }

    @Override
    public void onScrolled( RecyclerView recyclerview, int i, int j )
    {
        super.onScrolled( recyclerview, i, j );
        int k = EventUserListActivity.getLayoutManager(this.activity).getChildCount();
        int l = EventUserListActivity.getLayoutManager(this.activity).getItemCount();
        // Given null, the layout manager fills a new array. Its first entry is taken as the first
        // visible position, defaulting to 0.
        int ai[] = EventUserListActivity.getLayoutManager(this.activity).findFirstVisibleItemPositions( (int[])null );
        int i1 = 0;
        if( ai != null && ai.length > 0 )
            i1 = ai[0];
        // Loading needs more pages, the end in view, and the current page caught up with the
        // requested page. For example, 8 children from position 12 of 20 items gives 20 >= 20, so
        // it loads.
        if( EventUserListActivity.isHasMore(this.activity) && k + i1 >= l && EventUserListActivity.getCurrentPage(this.activity) >= EventUserListActivity.getRequestPage(this.activity) )
            EventUserListActivity.loadUsers(this.activity, true);
    }

}
