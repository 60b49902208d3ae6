/*
 * Applies a page of user rankings. It parses HttpResult<RankResult> and sets hasMore. A fresh
 * result is split into the top three and the rest, while a further page is appended whole to the
 * adapter. Finally it records the current page and stops the spinner.
 */
package me.cylavio.android;

import java.lang.reflect.Type;
import java.util.ArrayList;

import me.cylavio.android.app.EventUserListActivity;

public class EventUserListResponseHandler extends me.cylavio.android.ApiCallback {
    final EventUserListActivity activity;
    final boolean refresh;

    public EventUserListResponseHandler( EventUserListActivity eventuserlistactivity, ApiTag apitag, boolean flag )
    {
        super( apitag );
        activity = eventuserlistactivity;
        refresh = flag;
    }

    @Override
    public void onSuccess( String s )
    {
        Type type = (new EventUserRankType( this )).getType();
        me.cylavio.android.model.HttpResult httpresult = (me.cylavio.android.model.HttpResult)activity.getGson().fromJson( s, type );
        EventUserListActivity.setHasMore(activity, ((me.cylavio.android.model.RankResult)httpresult.getResult()).getHasMore());
        ArrayList arraylist = ((me.cylavio.android.model.RankResult)httpresult.getResult()).getUsers();
        // On a fresh load (flag false), 5 users give 3 top users and 2 list items. 2 users give 2
        // top users, an empty list and the entry promo text.
        if( !refresh )
        {
            ArrayList arraylist1 = new ArrayList();
            ArrayList arraylist2 = new ArrayList();
            // the first three users are shown separately, the rest go to the list
            for( int i = 0; i < arraylist.size(); i++ )
                if( i < 3 )
                    arraylist2.add( arraylist.get(i) );
                else
                    arraylist1.add( arraylist.get(i) );

            EventUserListActivity.setTopUsers(activity, arraylist2);
            EventUserListActivity.getAdapter(activity).setItems( arraylist1 );
            if( arraylist1.isEmpty() )
                EventUserListActivity.getEmptyView(activity).setText( R.string.event_promo_for_enter );
        } else
        {
            // An appended page is not split, so all its users go to the list and continue the
            // ranks after the earlier ones.
            EventUserListActivity.getAdapter(activity).addItems( arraylist );
        }
        // Setting the current page to the requested one lets the scroll listener ask for the next
        // page.
        EventUserListActivity.setCurrentPage(activity, EventUserListActivity.getRequestPage(activity));
        // Removing the loading runnable before turning the spinner off keeps it from switching the
        // spinner back on.
        EventUserListActivity.getRefreshLayout(activity).removeCallbacks(EventUserListActivity.getLoadingRunnable(activity));
        EventUserListActivity.getRefreshLayout(activity).setRefreshing( false );
    }

}
