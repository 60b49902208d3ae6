/*
 * Caches the child views of a post feed row, inflated from the same item_feed layout as video and
 * live rows, and exposes two of them through static accessors.
 */
package me.cylavio.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.cylavio.android.app.UserFeedActivity;
import me.cylavio.android.widget.AspectRatioImageView;

public class PostFeedHolder extends BaseViewHolder {

    public final UserFeedActivity activity;

    public ImageView avatar;
    public TextView nameView;
    public TextView timeView;
    public TextView titleView;
    public AspectRatioImageView coverView;
    public View likeView;
    public View shareView;
    public TextView countView;
    public TextView divider;
    public View menuView;
    public View moreView;
    public View infoView;
    public View badgeView;

    public PostFeedHolder(final UserFeedActivity activity, View view) {
        super(view);

        this.activity = activity;

        avatar = (ImageView) view.findViewById(R.id.image);
        nameView = (TextView) view.findViewById(R.id.name);
        timeView = (TextView) view.findViewById(R.id.text);
        titleView = (TextView) view.findViewById(R.id.title);
        coverView = (AspectRatioImageView) view.findViewById(R.id.video);
        likeView = view.findViewById(R.id.action);
        shareView = view.findViewById(R.id.share);
        countView = (TextView) view.findViewById(R.id.comment);
        // Unlike the video and live holders, this holder takes the menu, subtitle, more and footer
        // views from the feed_post ids. The shared ids image, name, text, title, video, action,
        // share, comment and reason are looked up the same way.
        menuView = view.findViewById(R.id.feed_post_action);
        // The field named divider holds the subtitle TextView, and that is what getSubtitleView
        // returns.
        divider = (TextView) view.findViewById(R.id.feed_post_subtitle);
        moreView = view.findViewById(R.id.feed_post_more);
        infoView = view.findViewById(R.id.feed_post_footer);
        badgeView = view.findViewById(R.id.reason);

    }

    public static TextView getSubtitleView(PostFeedHolder holder) {
        return holder.divider;
    }

    /**
     * Returns the view found under feed_post_more.
     */
    public static View getMoreView(PostFeedHolder holder) {
        return holder.moreView;
    }
}
