/*
 * Holds the views of one event video row, looked up by id once when the holder is created.
 * EventVideosAdapter fills the title, score, owner name and both cover images, and gives the two
 * images and the container a 16:9 shape.
 */
package me.cylavio.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class VideoViewHolder2 extends BaseViewHolder {

    TextView titleText;
    ImageView coverImage;
    TextView ownerNameText;
    TextView scoreText;
    ImageView eventCoverImage;
    View container;

    final EventVideosAdapter adapter;

    public VideoViewHolder2(EventVideosAdapter adapter, View view) {
        super(view);

        this.adapter = adapter;

        titleText = (TextView) view.findViewById(R.id.text_title);
        coverImage = (ImageView) view.findViewById(R.id.image_cover);
        ownerNameText = (TextView) view.findViewById(R.id.text_owner_name);
        scoreText = (TextView) view.findViewById(R.id.text_score);
        eventCoverImage = (ImageView) view.findViewById(R.id.image_event_cover_small);
        container = view.findViewById(R.id.container);
    }
}
