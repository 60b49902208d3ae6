/*
 * Holds the views of one search video row and a reference to its adapter. The views are looked up
 * once when the holder is created, so each bind only sets their content.
 */
package me.cylavio.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class SearchVideoHolder extends BaseViewHolder {

    SearchVideoHolder(SearchVideoAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        titleView = (TextView) view.findViewById(R.id.video_title);
        userNameView = (TextView) view.findViewById(R.id.video_user);
        viewCountView = (TextView) view.findViewById(R.id.video_view_count);

        // These two image views receive the avatar and cover images that the adapter loads.
        avatarView = (ImageView) view.findViewById(R.id.avatar_view);
        coverView = (ImageView) view.findViewById(R.id.video_thumbnail);
    }

    final SearchVideoAdapter adapter;
    TextView titleView;
    TextView userNameView;
    TextView viewCountView;
    ImageView avatarView;
    ImageView coverView;
}
