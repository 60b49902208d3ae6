/*
 * Adapts the activity's video list to a RecyclerView that has one footer row after the last video.
 * Positions below the list size are video rows (type 1, VideoViewHolder3), and the position equal
 * to the size is the footer (type 2, FooterViewHolder2). An empty list therefore still shows a
 * single footer with the empty tip. Every method reads the activity's current list, so callers
 * change that list and then call notifyDataSetChanged.
 */
package me.cylavio.android;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.cylavio.android.app.UserVideosActivity;
import me.cylavio.android.model.Video;

public class VideoListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    final UserVideosActivity activity;

    public VideoListAdapter(UserVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder stays null for any view type other than 1 or 2, but getItemViewType only ever
        // returns those two.
        BaseViewHolder baseViewHolder = null;
        // view type 1: video item, view type 2: footer
        if (viewType == 1) {
            View v =
                    LayoutInflater.from(activity)
                            .inflate(R.layout.item_my_video, parent, false);
            baseViewHolder = new VideoViewHolder3(this, v);
        } else if (viewType == 2) {
            View v =
                    LayoutInflater.from(activity)
                            .inflate(R.layout.footer, parent, false);
            baseViewHolder = new FooterViewHolder2(this, v);
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        // For example, with 3 videos, positions 0 to 2 bind videos and position 3 binds the
        // footer.
        if (position != UserVideosActivity.getVideos(activity).size()) {
            VideoViewHolder3 videoViewHolder =
                    (VideoViewHolder3) baseViewHolder;
            Video video = UserVideosActivity.getVideos(activity).get(position);
            ImageLoader.with(activity)
                    .load(video.getCover())
                    .placeholder(R.drawable.bg_default_video_cover)
                    .centerCrop()
                    .into(videoViewHolder.coverImage);
            videoViewHolder.titleText.setText(video.getTitle());
            videoViewHolder.viewCountText.setText(activity.getString(R.string.count_format,
                    video.getViewCount()));
            videoViewHolder.createdAtText.setText(DateFormatter.getTimeAgo(videoViewHolder.createdAtText.getContext(), video.getCreatedAt()));

            // Video type 1 shows the button only on the signed-in user's own videos, and type 2
            // shows it on every video. Any other type leaves the recycled view's visibility as it
            // was.
            if (UserVideosActivity.getVideoType(activity) == 1) {
                if (activity.getCurrentUser() != null && video.getUser().getId() == activity.getCurrentUser().getId()) {
                    videoViewHolder.deleteButton.setVisibility(View.VISIBLE);
                } else {
                    videoViewHolder.deleteButton.setVisibility(View.GONE);
                }
            } else if (UserVideosActivity.getVideoType(activity) == 2) {
                videoViewHolder.deleteButton.setVisibility(View.VISIBLE);
            }

            // Unpublished videos show the status label and get a null cover listener, which clears
            // any listener left over when the holder is recycled.
            if (!video.getStatus().equals("published")) {
                videoViewHolder.statusText.setVisibility(View.VISIBLE);
                videoViewHolder.coverImage.setOnClickListener(null);
            } else {
                videoViewHolder.statusText.setVisibility(View.GONE);
                videoViewHolder.coverImage.setOnClickListener(new VideoClickListener22(video));
            }

            // A new listener is created on each bind because the holder is reused for other
            // positions and must point at the current video.
            videoViewHolder.deleteButton.setOnClickListener(new VideoMoreClickListener(activity, video));
        } else if (position == UserVideosActivity.getVideos(activity).size()) {
            FooterViewHolder2 footerViewHolder =
                    (FooterViewHolder2) baseViewHolder;
            if (UserVideosActivity.getVideos(activity).size() == 0) {
                footerViewHolder.messageText.setText(R.string.tip_empty_videos);
            } else {
                footerViewHolder.messageText.setText(R.string.tip_footer);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Both branches give size + 1: 0 videos give 1 row and 5 videos give 6 rows, the last row
        // being the footer.
        return UserVideosActivity.getVideos(activity).size() == 0 ? 1 : UserVideosActivity.getVideos(activity).size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer position follows the list size at call time, so the list must not change
        // between counting and binding without a notify.
        if (position == UserVideosActivity.getVideos(activity).size()) {
            return 2;
        } else {
            return 1;
        }
    }

}
