/*
 * Caches the avatar, nickname, rank, score and wish views of one ranked-user row. They are found
 * by id once when the holder is created, so bindItem can fill them directly.
 */
package me.cylavio.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class EventUserViewHolder extends BaseViewHolder {

    ImageView avatar;
    TextView nickname;
    final EventUserListAdapter parent;
    TextView rank;
    TextView score;
    TextView wish;

    EventUserViewHolder( EventUserListAdapter eventuserlistadapter, View view )
    {
        super( view );
        parent = eventuserlistadapter;
        nickname = (TextView)view.findViewById( R.id.nick_name_tv );
        rank = (TextView)view.findViewById( R.id.rank_tv );
        avatar = (ImageView)view.findViewById( R.id.event_user_avatar );
        score = (TextView)view.findViewById( R.id.score_tv );
        wish = (TextView)view.findViewById(R.id.wish_tv);
    }

}
