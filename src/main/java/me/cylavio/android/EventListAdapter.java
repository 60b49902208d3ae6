/*
 * Binds Event items to item_event rows. Each row gets a cover image and an ended-status icon
 * decided from the event's end timestamp. It also gets a click listener chosen by whether the
 * activity is in choose mode.
 */
package me.cylavio.android;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import me.cylavio.android.app.EventListActivity;
import me.cylavio.android.model.Event;

public class EventListAdapter extends BaseItemAdapter<Event> {

    final EventListActivity activity;

    private EventListAdapter( EventListActivity eventlistactivity )
    {
        super();
        activity = eventlistactivity;
    }

    public EventListAdapter( EventListActivity eventlistactivity, EventListRefreshTask eventlistrefreshtask )
    {
        this( eventlistactivity );
    }

    @Override
    public BaseViewHolder createItemViewHolder( ViewGroup viewgroup, int i )
    {
        return new EventListViewHolder( activity, LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.item_event, viewgroup, false) );
    }

    @Override
    public void bindItem( BaseViewHolder baseviewholder, int i, Event event )
    {
        EventListViewHolder eventlistviewholder = (EventListViewHolder)baseviewholder;
        ImageLoader.with(activity).load( event.getCover() ).placeholder( R.drawable.placeholder_event_cover ).fit().into( eventlistviewholder.cover );
        // The end time is treated as seconds and multiplied by 1000L in long arithmetic to compare
        // with milliseconds; an endTs of 1,700,000 becomes 1,700,000,000 ms. Clearing the drawable
        // otherwise stops a recycled holder from keeping an ended icon.
        if( event.getEndTs() * 1000L < System.currentTimeMillis() )
            eventlistviewholder.statusIcon.setImageResource( R.drawable.ic_event_ended );
        else
            eventlistviewholder.statusIcon.setImageDrawable( null );
        // In choose mode a tap opens video selection for a result through EventClickListener;
        // otherwise EventClickListener2 handles the tap.
        if( EventListActivity.isChooseMode(activity))
            eventlistviewholder.cover.setOnClickListener( new EventClickListener(activity, event) );
        else
            eventlistviewholder.cover.setOnClickListener( new EventClickListener2(event) );
    }

}
