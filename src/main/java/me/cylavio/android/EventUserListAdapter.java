/*
 * Binds ranked User items to item_event_user rows: name, rank number, wish text, formatted score
 * and transformed avatar. Each row also gets a click that opens the user's first video when there
 * is one. The response handler keeps the first three users out of this adapter, so positions here
 * start at rank four.
 */
package me.cylavio.android;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

import me.cylavio.android.app.EventUserListActivity;
import me.cylavio.android.model.User;

public class EventUserListAdapter extends me.cylavio.android.BaseItemAdapter<User> {

    final EventUserListActivity activity;

    private EventUserListAdapter( EventUserListActivity eventuserlistactivity )
    {
        super();
        activity = eventuserlistactivity;
    }

    public EventUserListAdapter( EventUserListActivity eventuserlistactivity, EventUserListRefreshTask eventuserlistrefreshtask )
    {
        this( eventuserlistactivity );
    }

    @Override
    public me.cylavio.android.BaseViewHolder createItemViewHolder( ViewGroup viewgroup, int i )
    {
        return new EventUserViewHolder(this, LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.item_event_user, viewgroup, false));
    }

    @Override
    public void bindItem( me.cylavio.android.BaseViewHolder baseviewholder, int i, User user )
    {
        EventUserViewHolder eventuserviewholder = (EventUserViewHolder)baseviewholder;
        eventuserviewholder.nickname.setText( user.getDisplayName() );
        // the top three users are not part of this list
        eventuserviewholder.rank.setText( String.valueOf(i + 3 + 1) );
        eventuserviewholder.wish.setText(user.getDisplayWish());
        eventuserviewholder.score.setText(activity.getString( R.string.event_user_rank_with_number, new Object[] {
            Integer.valueOf( user.getScore() )
        }) );
        ImageLoader.with( activity ).load( user.getAvatar() ).placeholder( R.drawable.placeholder_avatar ).transform( new ImageTransformation[] {
            new AvatarTransform( activity )
        }).into( eventuserviewholder.avatar );
        // The first element of this raw list is cast to String and used as the video id.
        ArrayList arraylist = user.getUserVideos();
        // Users without videos get a null listener, so a recycled row does not keep the previous
        // user's click.
        if( !arraylist.isEmpty() )
            baseviewholder.itemView.setOnClickListener( new VideoClickListener3((String)arraylist.get(0)) );
        else
            baseviewholder.itemView.setOnClickListener( null );
    }

}
