/*
 * Holds its own list of videos, changed only by setVideos from the page callbacks, and binds each
 * into an item_video cell with title, author, view count and cover. Selection and taps are not
 * kept here: each bind asks VideoListActivity whether the video is selected and sends taps to its
 * onVideoClicked, so cells show a new selection only after the grid is notified.
 */
package me.cylavio.android;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.cylavio.android.app.VideoListActivity;
import me.cylavio.android.model.Video;

/**
 * The video grid of VideoListActivity. A tapped video goes to the activity (select it, offer it
 * to the event, or play it); selected videos show as selected.
 */
public class VideoGridAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    final VideoListActivity activity;
    final ArrayList<Video> videos = new ArrayList<>();

    // The second argument is not used
    public VideoGridAdapter(VideoListActivity activity, Object unused) {
        this.activity = activity;
    }

    /**
     * append false replaces the list: with 12 videos shown, a page of 6 gives 18 when appending
     * and 6 when not; notifyDataSetChanged then redraws every cell.
     */
    public void setVideos(List<Video> page, boolean append) {
        if (!append) {
            videos.clear();
        }
        videos.addAll(page);
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return videos.isEmpty();
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final Video video = videos.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_description)).setText(video.getTitle());
        ((TextView) view.findViewById(R.id.tv_name)).setText(video.getUser().getDisplayName());
        ((TextView) view.findViewById(R.id.tv_view_count)).setText(activity.getString(R.string.text_video_view_count,
                Integer.valueOf(video.getViewCount())));
        ImageLoader.with(activity).load(video.getCover()).placeholder(R.drawable.bg_default).centerCrop()
                .into((ImageView) view.findViewById(R.id.iv_cover));
        // Set on every bind because rows are recycled; a reused cell would otherwise keep the
        // previous video's selected look.
        view.setSelected(VideoListActivity.isSelected(activity, video));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // video is final so the anonymous listener can capture it; each bind makes a
                // listener for the video now in this cell.
                VideoListActivity.onVideoClicked(activity, video);
            }
        });
    }
}
