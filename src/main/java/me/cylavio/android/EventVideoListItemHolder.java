/*
 * Caches the five views of one video grid cell, looked up once when the row is created so each
 * bind avoids repeated findViewById calls. The video list adapter sets the three text views and
 * loads cover and avatar images into the two image views on every bind.
 */
package me.cylavio.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.cylavio.android.app.EventVideoListActivity;

public class EventVideoListItemHolder extends BaseViewHolder {
    TextView userNameView;
    TextView viewCountView;
    TextView titleView;
    ImageView avatarView;
    ImageView coverView;
    final EventVideoListActivity activity;

    EventVideoListItemHolder(EventVideoListActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        titleView = (TextView) itemView.findViewById(R.id.text_video_title);
        userNameView = (TextView) itemView.findViewById(R.id.text_video_list_owner);
        viewCountView = (TextView) itemView.findViewById(R.id.text_video_list_view_number);
        avatarView = (ImageView) itemView.findViewById(R.id.img_user_avatar);
        coverView = (ImageView) itemView.findViewById(R.id.img_video_list_cover);
    }
}
