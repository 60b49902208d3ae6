/*
 * Parses the home page JSON directly as HomePageResult, without an HttpResult wrapper. It copies
 * the events of the list whose category id is -1 into the fragment and asks the fragment to show
 * them.
 */
package me.cylavio.android;

import java.lang.reflect.Type;
import java.util.ArrayList;

class HomePageResponseHandler extends me.cylavio.android.ApiCallback {

    final HomeFragment fragment;

    HomePageResponseHandler( HomeFragment homefragment, ApiTag apitag )
    {
        super( apitag );
        fragment = homefragment;
    }

    @Override
    public void onSuccess( String s )
    {
        Type type = (new HomePageResultType( this )).getType();
        me.cylavio.android.model.HomePageResult homepageresult = (me.cylavio.android.model.HomePageResult)fragment.getGson().fromJson( s, type );
        ArrayList arraylist = homepageresult.getHomePageLists();
        // Each match clears fragment.events first, so if several lists carry id -1 the last one's
        // events remain, and populateEvents runs once per match.
        for( int i = 0; i < arraylist.size(); i++ )
            if( ((me.cylavio.android.model.HomePageList)arraylist.get(i)).getCategory().getCategoryId() == -1L )
            {
                fragment.events.clear();
                fragment.events.addAll( ((me.cylavio.android.model.HomePageList)homepageresult.getHomePageLists().get(i)).getEvents() );
                fragment.populateEvents();
            }

    }
}
