/*
 * Binds the activity's shared video list to RecyclerView rows. Both getItemCount and
 * onBindViewHolder read EditorPickListActivity.getVideos, so that list must be changed before
 * notifyDataSetChanged is called, which is the order the response handler follows. Each row
 * inflates item_edit_pick into an EditorPickViewHolder. It shows a date header only where the pick
 * date changes, loads the cover image, and sets the title, the author and a click listener on the
 * cover.
 */
package me.cylavio.android;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import me.cylavio.android.app.EditorPickListActivity;
import me.cylavio.android.model.Video;

public class EditorPickAdapter extends android.support.v7.widget.RecyclerView.Adapter<me.cylavio.android.BaseViewHolder> {

   final EditorPickListActivity activity;

   /**
    * Only the activity is stored here; the public constructor delegates to this one.
    */
   private EditorPickAdapter( EditorPickListActivity editorpicklistactivity )
   {
       super();
       activity = editorpicklistactivity;
   }

    public EditorPickAdapter( EditorPickListActivity editorpicklistactivity, EditorPickRefreshTask editorpickrefreshtask )
    {
        this( editorpicklistactivity );
    }

    @Override
    public me.cylavio.android.BaseViewHolder onCreateViewHolder( ViewGroup viewgroup, int i )
    {
        return new EditorPickViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_edit_pick, viewgroup, false));
    }

    @Override
    public void onBindViewHolder( me.cylavio.android.BaseViewHolder baseviewholder, int i )
    {
        // The item is read straight from the activity's list on every bind, so position i must be
        // below the size that getItemCount reports at this moment.
        Video video = (Video)EditorPickListActivity.getVideos(this.activity).get( i );
        EditorPickViewHolder editorpickviewholder = (EditorPickViewHolder)baseviewholder;
        // The header is visible (0) on the first row and wherever the pick date differs from the
        // previous row's, and hidden (8) otherwise. With dates A, A, B the headers show at
        // positions 0 and 2.
        if( i == 0 )
        {
            editorpickviewholder.dateHeader.setVisibility( 0 );
        } else
        if( !video.getEditorPickAddDate().equals(((Video)EditorPickListActivity.getVideos(this.activity).get(i - 1)).getEditorPickAddDate()) )
            editorpickviewholder.dateHeader.setVisibility( 0 );
        else
            editorpickviewholder.dateHeader.setVisibility( 8 );
        // Typeface and text are set on every bind, even when the header is hidden, so a recycled
        // holder never keeps a previous row's date.
        editorpickviewholder.dateHeader.setTypeface(EditorPickListActivity.getTitleTypeface(this.activity));
        editorpickviewholder.dateHeader.setText( activity.getString( R.string.social_edit_pick_date, new Object[] {
            video.getEditorPickAddDate()
        }) );
        AspectRatioHelper.applyAspectRatio( editorpickviewholder.cover, 16, 9 );
        ImageLoader.with( activity ).load( video.getCover() ).fit().placeholder( R.drawable.placeholder_video_cover ).into( editorpickviewholder.cover );
        editorpickviewholder.title.setText( video.getTitle() );
        editorpickviewholder.author.setText( activity.getString( R.string.social_video_author, new Object[] {
            video.getUser().getDisplayName()
        }) );
        // A new listener on each bind ties the cover click to this row's video and replaces the
        // one from the holder's previous item.
        editorpickviewholder.cover.setOnClickListener( new VideoClickListener22( video ) );
    }

    @Override
    public int getItemCount()
    {
        return EditorPickListActivity.getVideos(this.activity).size();
    }

}
