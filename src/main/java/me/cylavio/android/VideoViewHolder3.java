/*
 * View holder for one video row. It looks up the title, cover, view count, creation time, status
 * label and delete button once at creation, so VideoListAdapter can fill them on each bind without
 * searching the view tree again. The fields are package-visible so the adapter can set them
 * directly.
 */
package me.cylavio.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class VideoViewHolder3 extends BaseViewHolder {

    final VideoListAdapter adapter;

    TextView titleText;
    ImageView coverImage;
    TextView viewCountText;
    TextView createdAtText;
    View deleteButton;
    TextView statusText;

    public VideoViewHolder3(VideoListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        titleText = (TextView) itemView.findViewById(R.id.title_text);
        coverImage = (ImageView) itemView.findViewById(R.id.cover_image);
        viewCountText = (TextView) itemView.findViewById(R.id.view_count_text);
        createdAtText = (TextView) itemView.findViewById(R.id.created_at_text);
        deleteButton = itemView.findViewById(R.id.delete_button);
        statusText = (TextView) itemView.findViewById(R.id.status_text);
    }
}
