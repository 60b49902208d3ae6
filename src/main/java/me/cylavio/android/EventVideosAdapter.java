/*
 * Feeds the event-video RecyclerView from the activity's video list and adds one footer row after
 * the last video. getItemCount and getItemViewType both compare positions with the list size. With
 * 3 videos there are 4 rows: positions 0 to 2 get type 1 and position 3 gets type 2.
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills it. The list is read
 * through the activity on every call, so any change to it must be followed by a notify on this
 * adapter.
 */
package me.cylavio.android;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.cylavio.android.app.UserEventVideosActivity;
import me.cylavio.android.model.Video;

public class EventVideosAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    final UserEventVideosActivity activity;

    public EventVideosAdapter(UserEventVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;

        // 1: video item, 2: list footer
        if (viewType == 1) {
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.adapter_event_video, parent, false);
            holder = new VideoViewHolder2(this, view);
        }
        else if (viewType == 2) {
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.adapter_list_footer, parent, false);
            holder = new FooterViewHolder(this, view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder rawHolder, int position) {
        // Any position below the list size is a video row, and the cast depends on getItemViewType
        // having returned type 1 for it.
        if (position != UserEventVideosActivity.getVideos(activity).size()) {
            VideoViewHolder2 holder = (VideoViewHolder2) rawHolder;

            final Video video = UserEventVideosActivity.getVideos(activity).get(position);

            // The two cover images and the container are given a 16:9 shape before images are
            // loaded into them.
            AspectRatioHelper.applyAspectRatio(holder.eventCoverImage, 16, 9);
            AspectRatioHelper.applyAspectRatio(holder.coverImage, 16, 9);
            AspectRatioHelper.applyAspectRatio(holder.container, 16, 9);

            ImageLoader.with(activity)
                    .load(video.getCover())
                    .placeholder(R.drawable.video_default_cover)
                    .fit()
                    .into(holder.coverImage);

            ImageLoader.with(activity)
                    .load(video.getEvent().getCoverSmall())
                    .fit()
                    .into(holder.eventCoverImage);

            holder.titleText.setText(video.getTitle());
            holder.scoreText.setText(activity.getString(R.string.label_event_score, video.getEvent().getUserScore()));
            holder.ownerNameText.setText(video.getEvent().getDisplayName());

            // Tapping the cover passes the video id, as a string, to the click listener.
            holder.coverImage.setOnClickListener(new VideoClickListener3(
                    String.valueOf(video.getVideoId())));
        }
        else if (position == UserEventVideosActivity.getVideos(activity).size()) {
            FooterViewHolder holder = (FooterViewHolder) rawHolder;
            // An empty list shows the no-videos text. Otherwise the footer marks the end of the
            // loaded content.
            if (UserEventVideosActivity.getVideos(activity).size() == 0) {
                holder.label.setText(R.string.translation_no_more_videos);
            }
            else {
                holder.label.setText(R.string.translation_no_more_contents);
            }
        }
    }

    @Override
    public int getItemCount() {
        return UserEventVideosActivity.getVideos(activity).size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return (position == UserEventVideosActivity.getVideos(activity).size())
                ? 2 : 1;
    }

}
