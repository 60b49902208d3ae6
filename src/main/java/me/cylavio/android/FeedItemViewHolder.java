/*
 * Looks up the header, cover, count, footer, share, menu and divider views of a feed row once, at
 * construction, so binding code can use the fields directly. Any id missing from the inflated
 * layout leaves its field null, since findViewById returns null in that case.
 */
package me.cylavio.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.cylavio.android.widget.AspectRatioImageView;

class FeedItemViewHolder extends BaseViewHolder {

    final FeedListFragment fragment;
    ImageView imageView;
    TextView titleView;
    TextView subtitleView;
    TextView infoView;

    AspectRatioImageView coverView;
    TextView countView;
    View footerView;
    View shareView;
    View menuView;
    View dividerView;

    public FeedItemViewHolder(FeedListFragment fragment, View v) {
        super(v);
        this.fragment = fragment;

        imageView = (ImageView) v.findViewById(R.id.feed_header_icon);
        titleView = (TextView) v.findViewById(R.id.feed_header_title);
        subtitleView = (TextView) v.findViewById(R.id.feed_header_subtitle);
        infoView = (TextView) v.findViewById(R.id.feed_header_right_info);
        coverView = (AspectRatioImageView) v.findViewById(R.id.feed_cover);
        countView = (TextView) v.findViewById(R.id.feed_count);
        // The footer is found by the view_article_footer id, not by an id with the feed_ prefix.
        footerView = v.findViewById(R.id.view_article_footer);
        shareView = v.findViewById(R.id.feed_share);
        menuView = v.findViewById(R.id.feed_menu);
        dividerView = v.findViewById(R.id.feed_bottom_divider);
    }

}
