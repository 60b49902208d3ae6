/*
 * Click handler that opens ChooseVideoActivity for a result, passing the tapped event as a
 * Parcelable.
 */
package me.cylavio.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import me.cylavio.android.app.ChooseVideoActivity;
import me.cylavio.android.app.EventListActivity;
import me.cylavio.android.model.Event;

public class EventClickListener implements View.OnClickListener {

    final EventListActivity activity;
    private final Event event;

    public EventClickListener( EventListActivity eventlistactivity, Event event1 )
    {
        activity = eventlistactivity;
        event = event1;
    }

    @Override
    public void onClick( View view )
    {
        Intent intent = new Intent( activity, ChooseVideoActivity.class );
        Bundle bundle = new Bundle();
        // The event is nested in a Bundle stored under the "bundle" extra, so the receiving
        // activity must read that bundle first and then "bundle_event" from it.
        bundle.putParcelable( "bundle_event", event );
        intent.putExtra( "bundle", bundle );
        // The result returns to the list activity's onActivityResult with request code 1212.
        activity.startActivityForResult( intent, 1212 );
    }
}
