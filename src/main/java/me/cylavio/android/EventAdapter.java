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
        return new EventViewHolder( this, LayoutInflater.from(viewgroup.getContext()).inflate(2130968740, viewgroup, false) );
    }

    @Override
    public void bindItem( BaseViewHolder baseviewholder, int i, Video video )
    {
        EventViewHolder eventviewholder = (EventViewHolder)baseviewholder;
        eventviewholder.organizer.setText( video.getUser().getDisplayName() );
        eventviewholder.viewCount.setText( activity.getString( 2131100034, new Object[] {
            Integer.valueOf( video.getViewCount() )
        }) );
        eventviewholder.title.setText( video.getTitle() );
        ImageLoader.with( activity ).load( video.getCover() ).placeholder( 2130837650 ).fit().into( eventviewholder.cover );
        ImageLoader.with( activity ).load( video.getUser().getAvatar() ).placeholder( 2130837647 ).transform( new ImageTransformation[] {
            new AvatarTransform( activity )
        }).into( eventviewholder.avatar );
        eventviewholder.cover.setOnClickListener( new VideoClickListener3( String.valueOf(video.getVideoId()) ) );
    }

}
