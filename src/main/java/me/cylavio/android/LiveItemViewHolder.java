/*
 * Caches the subviews of a live row: the shared feed header and cover, the author avatar, name,
 * thumbnail, count and text, then the live's divider, visibility label, share, comment, badge and
 * trailing areas. All lookups run once, in the constructor.
 */
package me.cylavio.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.cylavio.android.widget.AspectRatioImageView;

class LiveItemViewHolder extends BaseViewHolder {

    final FeedListFragment fragment;

    ImageView imageView;
    TextView titleView;
    TextView subtitleView;
    TextView infoView;

    AspectRatioImageView coverView;
    ImageView avatarView;
    TextView nameView;
    AspectRatioImageView thumbView;
    TextView countView;
    TextView textView;

    View dividerView;
    TextView metaView;
    View likeView;
    View shareView;
    View commentView;

    TextView badgeView;
    View hintView;

    View moreView;
    View bottomView;
    View endView;

    public LiveItemViewHolder(FeedListFragment fragment, View v) {
        super(v);
        this.fragment = fragment;

        imageView = (ImageView) v.findViewById(R.id.feed_header_icon);
        titleView = (TextView) v.findViewById(R.id.feed_header_title);
        subtitleView = (TextView) v.findViewById(R.id.feed_header_subtitle);
        infoView = (TextView) v.findViewById(R.id.feed_header_right_info);
        coverView = (AspectRatioImageView) v.findViewById(R.id.feed_cover);
        avatarView = (ImageView) v.findViewById(R.id.video_avatar);
        nameView = (TextView) v.findViewById(R.id.video_name);
        thumbView = (AspectRatioImageView) v.findViewById(R.id.video_thumb);
        countView = (TextView) v.findViewById(R.id.feed_count);
        textView = (TextView) v.findViewById(R.id.video_text);
        // Several fields take ids used by other row types: likeView gets feed_bottom_divider,
        // hintView status_comment, bottomView feed_more_text and endView feed_hint.
        dividerView = v.findViewById(R.id.item_live_divider);
        metaView = (TextView) v.findViewById(R.id.item_live_public);
        likeView = v.findViewById(R.id.feed_bottom_divider);
        shareView = v.findViewById(R.id.item_live_share);
        commentView = v.findViewById(R.id.item_live_comment);
        // badgeView is cast to TextView, so if item_live_badge is present it must be a TextView,
        // or construction throws ClassCastException.
        badgeView = (TextView) v.findViewById(R.id.item_live_badge);
        hintView = v.findViewById(R.id.status_comment);
        moreView = v.findViewById(R.id.item_live_more);
        bottomView = v.findViewById(R.id.feed_more_text);
        endView = v.findViewById(R.id.feed_hint);
    }

}
