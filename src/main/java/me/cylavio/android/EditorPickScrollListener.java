/*
 * Triggers loading of the next page of editor picks when scrolling reaches the end of the list.
 */
package me.cylavio.android;

import android.support.v7.widget.RecyclerView;

import me.cylavio.android.app.EditorPickListActivity;

public class EditorPickScrollListener extends android.support.v7.widget.RecyclerView.OnScrollListener {

    final EditorPickListActivity activity;

    public EditorPickScrollListener( EditorPickListActivity editorpicklistactivity )
    {
        super();
        activity = editorpicklistactivity;
    }

    @Override
    public void onScrolled( RecyclerView recyclerview, int i, int j )
    {
        super.onScrolled( recyclerview, i, j );
        int k = EditorPickListActivity.getLayoutManager(this.activity).getChildCount();
        int l = EditorPickListActivity.getLayoutManager(this.activity).getItemCount();
        int i1 = EditorPickListActivity.getLayoutManager(this.activity).findFirstVisibleItemPosition();
        // A negative first position, as when nothing is laid out, is treated as 0.
        if( i1 <= 0 )
            i1 = 0;
        // Loads only if more pages exist, the last item is in view, and the current page has
        // caught up with the requested page, which the response handler sets on success. For
        // example, 5 visible rows starting at 15 in 20 items gives 20 >= 20.
        if( EditorPickListActivity.isHasMore(this.activity) && k + i1 >= l && EditorPickListActivity.getCurrentPage(this.activity) >= EditorPickListActivity.getRequestPage(this.activity) )
            EditorPickListActivity.loadVideos(this.activity, true);
    }

}
