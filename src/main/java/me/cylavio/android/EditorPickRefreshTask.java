/*
 * Runnable that turns on the refresh spinner only while the activity's video list is still empty,
 * so an already filled list is not covered by the loading indicator.
 */
package me.cylavio.android;

import me.cylavio.android.app.EditorPickListActivity;

public class EditorPickRefreshTask implements Runnable {

    final EditorPickListActivity activity;

    public EditorPickRefreshTask( EditorPickListActivity editorpicklistactivity )
    {
        activity = editorpicklistactivity;
    }

    @Override
    public void run()
    {
        if( EditorPickListActivity.getVideos(activity).isEmpty() )
            EditorPickListActivity.getRefreshLayout(activity).setRefreshing( true );
    }
}
