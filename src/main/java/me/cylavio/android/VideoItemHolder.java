/*
 * Holds one recommend video row's thumbnail, title and uploader views. They are found once at
 * creation and filled by RecommendAdapter on each bind.
 */
package me.cylavio.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class VideoItemHolder extends BaseViewHolder {

    public VideoItemHolder(RecommendFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        thumbnailView = (ImageView) view.findViewById(R.id.video_thumbnail);
        titleView = (TextView) view.findViewById(R.id.video_title);
        userView = (TextView) view.findViewById(R.id.video_user);
    }

    final RecommendFragment fragment;
    ImageView thumbnailView;
    TextView titleView;
    TextView userView;
}
