/*
 * Holds the views of one item_live row, looked up once at creation so LiveListAdapter.bindItem can
 * fill them without repeated findViewById calls.
 */
package me.cylavio.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.cylavio.android.widget.AspectRatioImageView;

class LiveViewHolder2 extends BaseViewHolder {

    final OnAirListFragment fragment;

    public LiveViewHolder2(OnAirListFragment fragment, View view) {
        super(view);
        this.fragment = fragment;

        avatarView = (ImageView) view.findViewById(R.id.avatar_view);
        titleView = (TextView) view.findViewById(R.id.title_view);
        nameView = (TextView) view.findViewById(R.id.live_name_view);
        statusView = (TextView) view.findViewById(R.id.live_state_view);
        coverView = (AspectRatioImageView) view.findViewById(R.id.live_cover);
    }

    /**
     * Declared after the constructor, which Java allows; package-private so LiveListAdapter can
     * set their contents.
     */
    ImageView avatarView;
    TextView titleView;
    TextView nameView;

    TextView statusView;
    AspectRatioImageView coverView;
}
