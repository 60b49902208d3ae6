/*
 * Lays out the local video picker. Position 0 is always a camera tile, and each later position
 * shows one of the activity's local videos as a square thumbnail with its duration.
 * getItemViewType gives type 2 for the camera and 1 for thumbnails, so onCreateViewHolder and
 * onBindViewHolder agree on the holder at each position. Clicks go to ChooseVideoClickListener,
 * with the video's path for a thumbnail and null for the camera.
 */
package me.cylavio.android;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.cylavio.android.app.ChooseVideoActivity;
import me.cylavio.android.model.LocalVideo;

public class ChooseVideoAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    final ChooseVideoActivity activity;

    private ChooseVideoAdapter(ChooseVideoActivity activity) {
        this.activity = activity;
    }

    // The second argument is not used
    public ChooseVideoAdapter(ChooseVideoActivity activity, ChooseVideoAdapterMarker marker) {
        this(activity);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // Any type other than 1 or 2 returns null; getItemViewType yields only those two.
        if (viewType == 1) {
            View viewThumb = LayoutInflater.from(activity).inflate(R.layout.item_local_video,
                    parent, false);
            holder = new VideoThumbViewHolder(this, viewThumb);
        } else if (viewType == 2) {
            View viewCamera = LayoutInflater.from(activity).inflate(R.layout.item_local_camera,
                    parent, false);
            holder = new CameraViewHolder(this, viewCamera);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Position 0 is the camera tile, so any other position is a thumbnail holder.
        if (position != 0) {
            VideoThumbViewHolder thumbHolder = (VideoThumbViewHolder) holder;
            // Called with 1, 1 so thumbnail cells stay square.
            AspectRatioHelper.applyAspectRatio(thumbHolder.thumbnail, 1, 1);

            // The camera tile shifts indices by one: position 3 shows local video 2.
            LocalVideo video = (LocalVideo) ChooseVideoActivity.getLocalVideos(activity).get(position - 1);
            thumbHolder.duration.setText(ChooseVideoActivity.formatDurationOf(activity,
                    video.getDuration()));
            ImageLoader.with(activity)
                    .load(video.getThumbPath())
                    .centerCrop()
                    .into(thumbHolder.thumbnail);
            thumbHolder.thumbnail.setOnClickListener(new ChooseVideoClickListener(activity,
                    video.getPath()));
        } else if (position == 0) {
            CameraViewHolder cameraHolder = (CameraViewHolder) holder;
            AspectRatioHelper.applyAspectRatio(cameraHolder.takePhotoView, 1, 1);
            // A null path makes the listener open the recorder.
            cameraHolder.takePhotoView.setOnClickListener(new ChooseVideoClickListener(activity, null));
        }
    }

    @Override
    public int getItemCount() {
        // With no local videos the count is still 1, so the camera tile shows; otherwise it is
        // size + 1, for example 6 items for 5 videos.
        return ChooseVideoActivity.getLocalVideos(activity).size() == 0 ? 1 :
                ChooseVideoActivity.getLocalVideos(activity).size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 2 : 1;
    }
}
