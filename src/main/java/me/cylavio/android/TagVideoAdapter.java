/*
 * Backs a staggered grid whose position 0 is a header view supplied through setHeader and whose
 * later positions are videos, so a video's index is its position minus one. setHeader must be
 * called before the grid first creates its views, because the header holder is built from that
 * view. setVideos clears the list unless append is set, adds the page and redraws the whole grid.
 * Binding a video fills its title, owner name, view count and cover, and a cover click goes to
 * VideoClickListener22.
 */
package me.cylavio.android;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.cylavio.android.app.TagActivity;
import me.cylavio.android.model.Video;

/**
 * The tag screen's grid: the tag header across the full width, then the tagged videos; a video
 * opens in the player.
 */
public class TagVideoAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    final TagActivity activity;
    private final ArrayList<Video> videos = new ArrayList<>();
    private View header;

    // The second argument is not used
    public TagVideoAdapter(TagActivity activity, Object unused) {
        this.activity = activity;
    }

    public void setHeader(View header) {
        this.header = header;
    }

    public void setVideos(List<Video> page, boolean append) {
        if (!append) {
            videos.clear();
        }
        videos.addAll(page);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // The header counts as one item, so an empty list still has a count of 1, and 20 videos
        // give 21.
        return 1 + videos.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Full span lets the header cross every column of the staggered grid instead of
            // sitting in one.
            params.setFullSpan(true);
            header.setLayoutParams(params);
            return new BaseViewHolder(header);
        }
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position == 0) {
            // The header view is already complete, so there is nothing to bind.
            return;
        }
        // Shifted past the header: position 3 reads the video at index 2.
        Video video = videos.get(position - 1);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_description)).setText(video.getTitle());
        ((TextView) view.findViewById(R.id.tv_name)).setText(video.getUser().getDisplayName());
        ((TextView) view.findViewById(R.id.tv_view_count)).setText(activity.getString(R.string.text_video_view_count,
                Integer.valueOf(video.getViewCount())));
        ImageLoader.with(activity).load(video.getCover()).placeholder(R.drawable.bg_default).centerCrop()
                .into((ImageView) view.findViewById(R.id.iv_cover));
        view.findViewById(R.id.iv_cover).setOnClickListener(new VideoClickListener22(video));
    }
}
