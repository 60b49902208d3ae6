/*
 * Supplies the recommend RecyclerView with one header row, the fragment's videos, and one footer
 * row. Row type is set by position: 0 is the slider header, the last row is the editor-pick
 * footer, and every row between them is a video, so n videos give n+2 rows. Header binding is
 * handed to the fragment, while video rows read fragment.videos offset by one to skip the header.
 */
package me.cylavio.android;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.cylavio.android.model.Video;

class RecommendAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    RecommendAdapter(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        BaseViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(fragment.getContext());
        if (itemType == FEED_HEADER_ITEM) {
            View v = inflater.inflate(R.layout.item_recommend_slider_header, parent, false);
            holder = new SliderHeaderHolder(fragment, v);
        } else if (itemType == VIDEO_ITEM) {
            View v = inflater.inflate(R.layout.item_recommend_video, parent, false);
            holder = new VideoItemHolder(fragment, v);
        } else if (itemType == FEED_FOOTER_ITEM) {
            View v = inflater.inflate(R.layout.item_recommend_editor_pick, parent, false);
            holder = new EditorPickHolder(fragment, v);
        }
        // An unknown item type would leave holder null, but getItemViewType only ever returns the
        // three constants below.
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) == FEED_HEADER_ITEM) {
            fragment.bindHeader((SliderHeaderHolder) holder);
        } else if (getItemViewType(position) == VIDEO_ITEM &&
                fragment.videos.size() != 0) {
            // Row 1 maps to video 0 because row 0 is the header. For example, with 3 videos, rows
            // 1 to 3 read indexes 0 to 2.
            Video video = fragment.videos.get(position - 1);

            VideoItemHolder itemHolder = (VideoItemHolder) holder;
            // Both the thumbnail and the whole row are forced to a 16:9 shape.
            AspectRatioHelper.applyAspectRatio(itemHolder.thumbnailView, 16, 9);
            AspectRatioHelper.applyAspectRatio(itemHolder.itemView, 16, 9);
            ImageLoader.with(fragment.getContext()).load(video.getCover())
                    .placeholder(R.drawable.default_video_cover_large)
                    .into(itemHolder.thumbnailView);

            itemHolder.titleView.setText(video.getTitle());
            itemHolder.userView.setText(fragment.getString(R.string.reject_video_by_user,
                    video.getUser().getDisplayName()));
            // A new listener is set on each bind, so a recycled holder opens the video it
            // currently shows.
            itemHolder.thumbnailView.setOnClickListener(new VideoClickListener22(video));
        } else if (getItemViewType(position) == FEED_FOOTER_ITEM) {
            EditorPickHolder editorPickHolder = (EditorPickHolder) holder;
            editorPickHolder.titleView.setText(R.string.reject_editor_pick_recommend);
            editorPickHolder.itemView.setOnClickListener(new EditorPickClickListener(fragment));
        }
    }

    @Override
    public int getItemCount() {
        // The header and footer are always present, so an empty video list still gives two rows.
        return fragment.videos.size() + 1 + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return FEED_HEADER_ITEM;
        } else if (position == getItemCount() - 1) {
            return FEED_FOOTER_ITEM;
        }
        return VIDEO_ITEM;
    }

    final RecommendFragment fragment;

    static final int FEED_HEADER_ITEM = 11;
    static final int VIDEO_ITEM = 44;
    static final int FEED_FOOTER_ITEM = 55;
}
