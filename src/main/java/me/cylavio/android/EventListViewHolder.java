/*
 * Caches the cover and status icon of one event row. It passes the cover to AspectRatioHelper with
 * 16 and 9 once, at creation, rather than on each bind.
 */
package me.cylavio.android;

import android.view.View;
import android.widget.ImageView;

import me.cylavio.android.app.EventListActivity;

public class EventListViewHolder extends me.cylavio.android.BaseViewHolder {

    ImageView cover;
    ImageView statusIcon;
    final EventListActivity activity;

    EventListViewHolder( EventListActivity eventlistactivity, View view )
    {
        super( view );
        activity = eventlistactivity;
        cover = (ImageView)view.findViewById( R.id.event_cover );
        AspectRatioHelper.applyAspectRatio( cover, 16, 9 );
        statusIcon = (ImageView)view.findViewById( R.id.status_iv );
    }

}
