/*
 * Parses event details as HttpResult<EventResult> and stores the event on the activity. It then
 * fills the name and enter-count views from that event and calls onEventLoaded.
 */
package me.cylavio.android;

import java.lang.reflect.Type;

import me.cylavio.android.app.EventActivity;

public class EventResponseHandler extends me.cylavio.android.ApiCallback {
    final EventActivity activity;

    public EventResponseHandler( EventActivity editorpicklistactivity, ApiTag apitag )
    {
        super( apitag );
        activity = editorpicklistactivity;
    }

    @Override
    public void onSuccess( String s )
    {
        Type type = (new EventType( this )).getType();
        me.cylavio.android.model.HttpResult httpresult = (me.cylavio.android.model.HttpResult)activity.getGson().fromJson( s, type );
        // setEvent must run first because the following lines read the event back through
        // getEvent.
        EventActivity.setEvent(activity, ((me.cylavio.android.model.EventResult)httpresult.getResult()).getEvent());
        EventActivity.getNameView(activity).setText( EventActivity.getEvent(activity).getDisplayName() );
        EventActivity.getEnterCountView(activity).setNumber( EventActivity.getEvent(activity).getEnterCount() );
        EventActivity.onEventLoaded(activity);
    }

}
