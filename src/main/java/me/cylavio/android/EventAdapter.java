/*
 * Adapts Video items for the event screen through BaseItemAdapter, which supplies the items.
 * createItemViewHolder inflates widget_video_preview into an EventViewHolder. bindItem fills it
 * with the organizer name, the formatted view count, the title, the cover and the avatar, and sets
 * a cover click listener built from the video id.
 */
package me.cylavio.android;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import me.cylavio.android.app.EventActivity;
import me.cylavio.android.model.Video;

public class EventAdapter extends BaseItemAdapter<Video> {

   final EventActivity activity;

   private EventAdapter( EventActivity eventactivity )
   {
       super();
       activity = eventactivity;
   }

    public EventAdapter( EventActivity eventactivity, EventRefreshTask eventrefreshtask )
    {
        this( eventactivity );
    }

    @Override
    public BaseViewHolder createItemViewHolder( ViewGroup viewgroup, int i )
    {
        // Inflates with the parent's context and attachToRoot false, leaving attachment to the
        // RecyclerView.
        return new EventViewHolder( this, LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.widget_video_preview, viewgroup, false) );
    }

    @Override
    public void bindItem( BaseViewHolder baseviewholder, int i, Video video )
    {
        EventViewHolder eventviewholder = (EventViewHolder)baseviewholder;
        eventviewholder.organizer.setText( video.getUser().getDisplayName() );
        // The view count is boxed into an Integer argument for the number_count format string.
        eventviewholder.viewCount.setText( activity.getString( R.string.number_count, new Object[] {
            Integer.valueOf( video.getViewCount() )
        }) );
        eventviewholder.title.setText( video.getTitle() );
        ImageLoader.with( activity ).load( video.getCover() ).placeholder( R.drawable.placeholder_video_cover ).fit().into( eventviewholder.cover );
        // The avatar passes through AvatarTransform before it is shown.
        ImageLoader.with( activity ).load( video.getUser().getAvatar() ).placeholder( R.drawable.placeholder_avatar ).transform( new ImageTransformation[] {
            new AvatarTransform( activity )
        }).into( eventviewholder.avatar );
        // The numeric video id is turned into a String for the listener.
        eventviewholder.cover.setOnClickListener( new VideoClickListener3( String.valueOf(video.getVideoId()) ) );
    }

}
