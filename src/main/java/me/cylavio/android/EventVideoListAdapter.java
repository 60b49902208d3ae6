/*
 * Shows the activity's event videos in a staggered grid, with an optional footer row after the
 * last video. The video list, current page and has-more flag all live in the activity, so the
 * adapter reads them fresh on every call. Video rows show owner, view count, title, cover and
 * avatar and wire taps to user and video listeners; the footer reports an empty list, more to
 * come, or the end.
 */
package me.cylavio.android;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.cylavio.android.app.EventVideoListActivity;
import me.cylavio.android.model.Video;

public class EventVideoListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_FOOTER = 111;
    private static final int TYPE_ITEM = 222;
    final EventVideoListActivity activity;
    /**
     * While true the item count is one more than the video count and the extra last position is
     * the footer.
     */
    private boolean showFooter = true;

    private EventVideoListAdapter(EventVideoListActivity activity) {
        this.activity = activity;
    }

    public EventVideoListAdapter(EventVideoListActivity activity, EventVideoRefreshTask refreshRunnable) {
        this(activity);
    }

    @Override
    public int getItemCount() {
        int itemCount = EventVideoListActivity.getVideos(activity).size();
        // For 10 videos with the footer on, the count is 11 and position 10 is the footer.
        if (showFooter)
            return itemCount + 1;
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last video can be the footer; every other position is a
        // video.
        if (showFooter && position == EventVideoListActivity.getVideos(activity).size())
            return TYPE_FOOTER;
        return TYPE_ITEM;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;

        if (viewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_event_video, parent, false);
            holder = new EventVideoListItemHolder(activity, itemView);
        } else if (viewType == TYPE_FOOTER) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_banner_recycler_view_footer, parent, false);
            holder = new EventVideoListFooterHolder(activity, itemView);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            EventVideoListItemHolder videoHolder = (EventVideoListItemHolder) holder;
            // The position indexes straight into the video list because the footer, when present,
            // sits after all videos.
            final Video video = EventVideoListActivity.getVideos(activity).get(position);

            videoHolder.userNameView.setText(video.getUser().getDisplayName());
            videoHolder.viewCountView.setText(activity.getString(R.string.format_view_count, video.getViewCount()));
            videoHolder.titleView.setText(video.getTitle());

            ImageLoader.with(activity)
                    .load(video.getCover())
                    .placeholder(R.drawable.img_placeholder)
                    .centerCrop()
                    .into(videoHolder.coverView);

            // The avatar goes through AvatarTransform before display, while the cover above is
            // only center-cropped.
            ImageLoader.with(activity)
                    .load(video.getUser().getAvatar())
                    .placeholder(R.drawable.img_placeholder_avatar)
                    .transform(new ImageTransformation[]{new AvatarTransform(activity)})
                    .into(videoHolder.avatarView);

            videoHolder.avatarView.setOnClickListener(new UserClickListener2(video.getUser()));

            // The video id is handed on as its decimal string.
            videoHolder.coverView.setOnClickListener(new VideoClickListener3(String.valueOf(video.getVideoId())));
        } else if (getItemViewType(position) == TYPE_FOOTER) {
            // The layout params are cast to the staggered-grid kind, so the RecyclerView must use
            // a StaggeredGridLayoutManager; full span stretches the footer across every column.
            EventVideoListFooterHolder footerHolder = (EventVideoListFooterHolder) holder;
            ((StaggeredGridLayoutManager.LayoutParams) footerHolder.itemView.getLayoutParams()).setFullSpan(true);

            // A current page of -1 hides the footer text while the footer row itself stays in
            // place.
            if (EventVideoListActivity.getCurrentPage(activity) == -1)
                footerHolder.footerText.setVisibility(View.GONE);
            else
                footerHolder.footerText.setVisibility(View.VISIBLE);

            // An empty list is checked before the has-more flag, so zero videos always show the
            // empty message.
            if (EventVideoListActivity.getVideos(activity).isEmpty()) {
                footerHolder.footerText.setText(R.string.text_video_list_empty);
            } else if (EventVideoListActivity.isHasMore(activity)) {
                footerHolder.footerText.setText(R.string.text_banner_footer_more);
            } else {
                footerHolder.footerText.setText(R.string.text_banner_footer_complete);
            }
        }
    }
}
