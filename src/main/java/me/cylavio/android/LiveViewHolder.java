/*
 * Holds the views of one view_live card, each looked up once by id, so that LiveAdapter and
 * SubscribeCallback can update them. It also keeps the owning fragment.
 */
package me.cylavio.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.cylavio.android.widget.AspectRatioImageView;

class LiveViewHolder extends BaseViewHolder {

    final LiveListFragment fragment;

    ImageView avatarView;
    TextView nameView;
    TextView timeView;
    AspectRatioImageView coverView;
    TextView titleView;
    TextView subscribeButton;
    /**
     * Clicks are set on this container, while subscribeButton carries the selected state and the
     * label.
     */
    View subscribeContainer;
    View shareView;
    View deleteView;

    /**
     * Each field is found by id in the inflated view and cast to its widget type, so the layout
     * must provide matching ids and types.
     */
    public LiveViewHolder(LiveListFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        avatarView = (ImageView) view.findViewById(R.id.avatar_view);
        nameView = (TextView) view.findViewById(R.id.name_view);
        timeView = (TextView) view.findViewById(R.id.time_view);
        coverView = (AspectRatioImageView) view.findViewById(R.id.cover_view);
        titleView = (TextView) view.findViewById(R.id.title_view);
        subscribeButton = (TextView) view.findViewById(R.id.subscribe_button);
        subscribeContainer = view.findViewById(R.id.subscribe_container);
        shareView = view.findViewById(R.id.share_view);
        deleteView = view.findViewById(R.id.delete_view);
    }
}
