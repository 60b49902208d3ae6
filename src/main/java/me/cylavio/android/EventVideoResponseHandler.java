/*
 * Applies a page of event videos to EventActivity. It parses HttpResult<VideoList>, clears the
 * adapter on a fresh load, appends any non-null videos, stores hasMore and turns off the spinner.
 * The current page and the loading runnable are left as they are here.
 */
package me.cylavio.android;

import java.lang.reflect.Type;

import me.cylavio.android.app.EventActivity;

public class EventVideoResponseHandler extends me.cylavio.android.ApiCallback {
    final EventActivity activity;
    final boolean refresh;

    public EventVideoResponseHandler( EventActivity editorpicklistactivity, ApiTag apitag, boolean flag )
    {
        super( apitag );
        activity = editorpicklistactivity;
        refresh = flag;
    }

    @Override
    public void onSuccess( String s )
    {
        Type type = (new EventVideoListType( this )).getType();
        me.cylavio.android.model.HttpResult httpresult = (me.cylavio.android.model.HttpResult)activity.getGson().fromJson( s, type );
        // Clearing happens even when the new page has no videos, which leaves the adapter empty.
        if( !refresh )
            EventActivity.getAdapter(activity).clearItems();
        if( ((me.cylavio.android.model.VideoList)httpresult.getResult()).getVideos() != null )
            EventActivity.getAdapter(activity).addItems(((me.cylavio.android.model.VideoList)httpresult.getResult()).getVideos());
        EventActivity.setHasMore(activity, ((me.cylavio.android.model.VideoList)httpresult.getResult()).getHasMore());
        EventActivity.getRefreshLayout(activity).setRefreshing( false );
    }

}
