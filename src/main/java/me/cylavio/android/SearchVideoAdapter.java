/*
 * Shows search-result videos as rows with the title, uploader name, view count, cover and uploader
 * avatar. Tapping the cover opens that video. createItemViewHolder inflates a SearchVideoHolder
 * row, and bindItem fills it from the video it is given for that position.
 */
package me.cylavio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.cylavio.android.app.SearchViewActivity;
import me.cylavio.android.model.Video;

public class SearchVideoAdapter extends BaseItemAdapter<Video> {

    private SearchVideoAdapter(SearchViewActivity activity) {
        this.activity = activity;
    }

    public SearchVideoAdapter(SearchViewActivity activity, SearchCallback callback) {
        this(activity);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int itemType) {
        // Passing the parent with false keeps the row's layout params without attaching the row
        // yet.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_video,
                parent, false);
        return new SearchVideoHolder(this, view);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position, Video video) {
        SearchVideoHolder videoHolder = (SearchVideoHolder) holder;
        videoHolder.userNameView.setText(video.getUser().getDisplayName());

        videoHolder.viewCountView.setText(activity.getString(R.string.reject_view_total_view_count,
                video.getViewCount()));
        videoHolder.titleView.setText(video.getTitle());
        ImageLoader.with(activity).load(video.getCover())
                .placeholder(R.drawable.small_default_video_cover)
                .centerCrop()
                .into(videoHolder.coverView);

        // The avatar passes through AvatarTransform before it is shown, with a small default
        // avatar while it loads.
        ImageLoader.with(activity).load(video.getUser().getAvatar())
                .placeholder(R.drawable.default_avatar_small)
                .transform(new AvatarTransform(activity))
                .into(videoHolder.avatarView);

        // The listener is replaced on each bind, so a recycled row opens the video it currently
        // shows.
        videoHolder.coverView.setOnClickListener(new VideoClickListener22(video));
    }

    final SearchViewActivity activity;
}
