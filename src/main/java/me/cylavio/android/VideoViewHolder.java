/*
 * Caches the five views of an item_video row (description, author name, view count, avatar and
 * cover), which CategoryVideosAdapter.bindItem fills and wires. The lookups happen once per
 * holder, so recycled rows bind without searching the view tree again.
 */
package me.cylavio.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class VideoViewHolder extends BaseViewHolder {

    final CategoryVideosAdapter adapter;

    TextView title;
    TextView name;
    TextView viewCount;
    ImageView avatar;
    ImageView cover;

    VideoViewHolder(CategoryVideosAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        title = (TextView) itemView.findViewById(R.id.tv_description);
        name = (TextView) itemView.findViewById(R.id.tv_name);
        viewCount = (TextView) itemView.findViewById(R.id.tv_view_count);
        avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
        cover = (ImageView) itemView.findViewById(R.id.iv_cover);
    }
}
