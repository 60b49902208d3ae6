/*
 * Holds one local video cell of the picker: the duration label and the thumbnail that
 * ChooseVideoAdapter sizes square, loads and makes clickable.
 */
package me.cylavio.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class VideoThumbViewHolder extends BaseViewHolder {

    final ChooseVideoAdapter adapter;
    TextView duration;
    ImageView thumbnail;

    public VideoThumbViewHolder(ChooseVideoAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        duration = (TextView) itemView.findViewById(R.id.tv_video_duration);
        thumbnail = (ImageView) itemView.findViewById(R.id.iv_cover);
    }
}
