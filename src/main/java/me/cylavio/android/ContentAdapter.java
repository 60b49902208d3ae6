/*
 * Feeds the playlist screen's RecyclerView. Position 0 holds the playlist header view and position
 * 1 the section header view, both handed in by the activity. Each later position is a video from
 * the held list, inflated from item_video and filled with its title, author name, view count and
 * cover. setVideos replaces or extends that list and redraws every row, and a tap on a cover goes
 * to a VideoClickListener22 for that video.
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

import me.cylavio.android.app.PlaylistViewActivity;
import me.cylavio.android.model.Video;

/**
 * The playlist screen's list: the playlist header (cover, actors), the section header, then the
 * playlist's videos; a video opens in the player.
 */
public class ContentAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_PLAYLIST_HEADER = 1;
    private static final int TYPE_SECTION_HEADER = 2;
    private static final int TYPE_VIDEO = 3;

    final PlaylistViewActivity activity;
    private final ArrayList<Video> videos = new ArrayList<>();
    private View playlistHeader;
    private View sectionHeader;

    // The second argument is not used
    public ContentAdapter(PlaylistViewActivity activity, Object unused) {
        this.activity = activity;
    }

    public void setPlaylistHeader(View header) {
        playlistHeader = header;
    }

    public void setSectionHeader(View header) {
        sectionHeader = header;
    }

    /**
     * With append false the list is cleared first, so a first page replaces the old videos and
     * later pages extend them. Either way every row is redrawn.
     */
    public void setVideos(List<Video> page, boolean append) {
        if (!append) {
            videos.clear();
        }
        videos.addAll(page);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions map as follows: 0 gives the playlist header, 1 the section header, and 5 a
        // video.
        return position == 0 ? TYPE_PLAYLIST_HEADER : position == 1 ? TYPE_SECTION_HEADER : TYPE_VIDEO;
    }

    @Override
    public int getItemCount() {
        // There are always two header rows, so an empty video list still shows both headers.
        return 2 + videos.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holders wrap the views given to setPlaylistHeader and setSectionHeader as
        // they are, so both must be set before the list is first laid out.
        if (viewType == TYPE_PLAYLIST_HEADER) {
            return new BaseViewHolder(playlistHeader);
        } else if (viewType == TYPE_SECTION_HEADER) {
            return new BaseViewHolder(sectionHeader);
        }
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The header views are filled by their owner, so binding only fills video rows.
        if (getItemViewType(position) != TYPE_VIDEO) {
            return;
        }
        // The video index is the position minus the two header rows: position 2 gives
        // videos.get(0), and position 5 gives videos.get(3).
        Video video = videos.get(position - 2);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_description)).setText(video.getTitle());
        ((TextView) view.findViewById(R.id.tv_name)).setText(video.getUser().getDisplayName());
        ((TextView) view.findViewById(R.id.tv_view_count)).setText(activity.getString(R.string.text_video_view_count,
                Integer.valueOf(video.getViewCount())));
        ImageLoader.with(activity).load(video.getCover()).placeholder(R.drawable.bg_default).centerCrop()
                .into((ImageView) view.findViewById(R.id.iv_cover));
        // A new listener on every bind ties the recycled row's cover to the video it now shows.
        view.findViewById(R.id.iv_cover).setOnClickListener(new VideoClickListener22(video));
    }
}
