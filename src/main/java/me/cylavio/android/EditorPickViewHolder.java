/*
 * Holds the views of one editor-pick row. They are looked up by id once from the inflated
 * item_edit_pick layout, so the adapter can fill the cover, title, author and date header without
 * searching the view again.
 */
package me.cylavio.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.cylavio.android.app.EditorPickListActivity;

public class EditorPickViewHolder extends me.cylavio.android.BaseViewHolder {

    TextView author;
    TextView dateHeader;
    ImageView cover;
    TextView title;
    final EditorPickListActivity activity;

    public EditorPickViewHolder( EditorPickListActivity editorpicklistactivity, View view )
    {
        super( view );
        activity = editorpicklistactivity;
        cover = (ImageView)view.findViewById( R.id.cover_iv );
        title = (TextView)view.findViewById( R.id.title_tv );
        author = (TextView)view.findViewById( R.id.author_name_tv );
        dateHeader = (TextView)view.findViewById( R.id.date_tv );
    }

}
