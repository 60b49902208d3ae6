/*
 * Caches the title, organizer, view count, avatar and cover views of one video preview row. They
 * are looked up by id once so EventAdapter.bindItem can fill them on every bind.
 */
package me.cylavio.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class EventViewHolder extends BaseViewHolder {

    ImageView avatar;
    ImageView cover;
    TextView organizer;
    TextView title;
    TextView viewCount;
    final EventAdapter parent;

    EventViewHolder( EventAdapter eventadapter, View view )
    {
        super( view );
        parent = eventadapter;
        title = (TextView)view.findViewById( R.id.title_tv );
        organizer = (TextView)view.findViewById( R.id.author_name_tv );
        viewCount = (TextView)view.findViewById( R.id.play_count_tv );
        avatar = (ImageView)view.findViewById( R.id.avatar_iv );
        cover = (ImageView)view.findViewById( R.id.cover_iv );
    }

}
