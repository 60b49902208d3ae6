/*
 * Handles a successful editor-pick response. It parses the JSON into HttpResult<VideoList> with
 * the activity's Gson and merges the videos into the activity's shared list. It then updates the
 * paging state and refreshes the adapter and the spinner.
 */
package me.cylavio.android;

import java.lang.reflect.Type;

import me.cylavio.android.app.EditorPickListActivity;

public class EditorPickResponseHandler extends me.cylavio.android.ApiCallback {
    final EditorPickListActivity activity;
    final boolean refresh;

    public EditorPickResponseHandler( EditorPickListActivity editorpicklistactivity, ApiTag apitag, boolean flag )
    {
        super( apitag );
        activity = editorpicklistactivity;
        refresh = flag;
    }

    @Override
    public void onSuccess( String s )
    {
        Type type = (new EditorPickVideoListType( this )).getType();
        me.cylavio.android.model.HttpResult httpresult = (me.cylavio.android.model.HttpResult)activity.getGson().fromJson( s, type );
        // A null or empty video list leaves everything untouched, including the spinner and the
        // paging state.
        if( ((me.cylavio.android.model.VideoList)httpresult.getResult()).getVideos() != null && ((me.cylavio.android.model.VideoList)httpresult.getResult()).getVideos().size() != 0 )
        {
            // With the flag false the list is replaced; with it true the new page is appended
            // after the earlier items.
            if( !refresh )
                EditorPickListActivity.getVideos(activity).clear();
            EditorPickListActivity.getVideos(activity).addAll( ((me.cylavio.android.model.VideoList)httpresult.getResult()).getVideos() );
            EditorPickListActivity.setHasMore(activity, ((me.cylavio.android.model.VideoList)httpresult.getResult()).getHasMore());
            // Recording the requested page as the current one lets the scroll listener's
            // currentPage >= requestPage check allow the next load.
            EditorPickListActivity.setCurrentPage(activity, EditorPickListActivity.getRequestPage(activity));
            EditorPickListActivity.getAdapter(activity).notifyDataSetChanged();
            // The pending loading runnable is removed before the spinner is turned off, so it
            // cannot switch the spinner back on afterwards.
            EditorPickListActivity.getRefreshLayout(activity).removeCallbacks(EditorPickListActivity.getLoadingRunnable(activity));
            EditorPickListActivity.getRefreshLayout(activity).setRefreshing( false );
        }
    }

}
