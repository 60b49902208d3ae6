/*
 * Shows a category's videos in a RecyclerView, reading them from a list held by the activity
 * instead of keeping its own copy. Each row inflates item_video into a VideoViewHolder and binds
 * the title, author name, view count, cover and avatar, then sets the avatar and cover clicks.
 * getItemCount and bindItem both read the activity's list when they are called, so whoever changes
 * that list must call notifyDataSetChanged, as CategoryVideosCallback does.
 */
package me.cylavio.android;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.cylavio.android.app.CategoryVideosActivity;
import me.cylavio.android.model.Video;

public class CategoryVideosAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    final CategoryVideosActivity activity;

    private CategoryVideosAdapter(CategoryVideosActivity activity) {
        this.activity = activity;
    }

    // The second argument is not used
    public CategoryVideosAdapter(CategoryVideosActivity activity, CategoryVideosRefresher refresher) {
        this(activity);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Delegates to createItemView, which ignores viewType and always inflates item_video.
        return createItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The cast holds because createItemView makes no other holder type.
        bindItem((VideoViewHolder) holder, position);
    }

    public VideoViewHolder createItemView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video, parent, false);
        return new VideoViewHolder(this, view);
    }

    public void bindItem(VideoViewHolder holder, int position) {
        // Position indexes straight into the activity's list, and each element is cast to Video.
        Video video = (Video) CategoryVideosActivity.getVideos(activity).get(position);
        holder.name.setText(video.getUser().getDisplayName());
        // The view count goes in as a format argument to a string resource, so the wording lives
        // in resources.
        holder.viewCount.setText(activity.getString(R.string.text_video_view_count,
                Integer.valueOf(video.getViewCount())));
        holder.title.setText(video.getTitle());
        ImageLoader.with(activity)
                .load(video.getCover())
                .placeholder(R.drawable.bg_default)
                .centerCrop()
                .into(holder.cover);
        ImageLoader.with(activity).load(video.getUser().getAvatar())
                .placeholder(R.drawable.bg_avatar_default)
                .transform(new ImageTransformation[]{new AvatarTransform(activity)})
                .into(holder.avatar);
        // Listeners are rebuilt on every bind so a recycled holder does not keep the previous
        // row's user or video.
        holder.avatar.setOnClickListener(new UserClickListener2(video.getUser()));
        holder.cover.setOnClickListener(new VideoClickListener22(video));
    }

    @Override
    public int getItemCount() {
        return CategoryVideosActivity.getVideos(activity).size();
    }
}
