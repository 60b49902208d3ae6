/*
 * Caches the child views of a video feed row, inflated from item_feed, and offers a static
 * accessor for its tag view. The lookups are the same as in LiveFeedHolder.
 */
package me.cylavio.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.cylavio.android.app.UserFeedActivity;
import me.cylavio.android.widget.AspectRatioImageView;

public class VideoFeedHolder extends BaseViewHolder {

    public final UserFeedActivity activity;

    public ImageView avatar;
    public TextView nameView;
    public TextView timeView;
    public TextView titleView;
    public AspectRatioImageView coverView;
    public View likeView;
    public View shareView;
    public TextView countView;
    public View moreView;
    public View divider;
    public TextView tagView;
    public View menuView;
    public View footerView;
    public View badgeView;

    public VideoFeedHolder(final UserFeedActivity activity, View view) {
        super(view);

        this.activity = activity;

        // timeView reads the text id, likeView action, countView comment, moreView view_source,
        // tagView subtitle, menuView more and badgeView reason. Because LiveFeedHolder uses the
        // same ids on the same layout, renaming one of these ids in item_feed affects both
        // holders.
        avatar = (ImageView) view.findViewById(R.id.image);
        nameView = (TextView) view.findViewById(R.id.name);
        timeView = (TextView) view.findViewById(R.id.text);
        titleView = (TextView) view.findViewById(R.id.title);
        coverView = (AspectRatioImageView) view.findViewById(R.id.video);
        likeView = view.findViewById(R.id.action);
        shareView = view.findViewById(R.id.share);
        countView = (TextView) view.findViewById(R.id.comment);
        moreView = view.findViewById(R.id.view_source);
        divider = view.findViewById(R.id.divider);
        tagView = (TextView) view.findViewById(R.id.subtitle);
        menuView = view.findViewById(R.id.more);
        footerView = view.findViewById(R.id.footer);
        badgeView = view.findViewById(R.id.reason);

    }

    /**
     * Returns the TextView found under the subtitle id.
     */
    public static TextView getTagView(VideoFeedHolder holder) {
        return holder.tagView;
    }
}
