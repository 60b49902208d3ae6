/*
 * Caches every subview a video row needs: the shared feed header and cover, the author block, text
 * and description, the status badge, the like and comment controls, and the more, hint and bottom
 * areas. All lookups happen once, in the constructor, and an id absent from the layout leaves its
 * field null.
 */
package me.cylavio.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.cylavio.android.widget.AspectRatioImageView;

class VideoItemViewHolder extends BaseViewHolder {

    final FeedListFragment fragment;

    ImageView imageView;
    TextView titleView;
    TextView subtitleView;
    TextView infoView;

    AspectRatioImageView coverView;
    ImageView avatarView;
    TextView nameView;
    TextView timeView;
    AspectRatioImageView thumbView;
    TextView countView;
    TextView textView;
    TextView descriptionView;

    View dividerView;
    View shareView;
    View menuView;
    View badgeView;
    TextView statusView;
    View likeView;
    View commentView;

    View moreView;
    View hintView;
    View bottomView;

    public VideoItemViewHolder(FeedListFragment fragment, View v) {
        super(v);
        this.fragment = fragment;

        imageView = (ImageView) v.findViewById(R.id.feed_header_icon);
        titleView = (TextView) v.findViewById(R.id.feed_header_title);
        subtitleView = (TextView) v.findViewById(R.id.feed_header_subtitle);
        infoView = (TextView) v.findViewById(R.id.feed_header_right_info);
        coverView = (AspectRatioImageView) v.findViewById(R.id.feed_cover);
        avatarView = (ImageView) v.findViewById(R.id.video_avatar);
        nameView = (TextView) v.findViewById(R.id.video_name);
        timeView = (TextView) v.findViewById(R.id.video_time);
        thumbView = (AspectRatioImageView) v.findViewById(R.id.video_thumb);
        countView = (TextView) v.findViewById(R.id.feed_count);
        textView = (TextView) v.findViewById(R.id.video_text);
        // Field names and ids differ here: dividerView holds feed_share, and the lines below bind
        // shareView to feed_menu and menuView to feed_bottom_divider.
        dividerView = v.findViewById(R.id.feed_share);
        descriptionView = (TextView) v.findViewById(R.id.feed_video_description);
        shareView = v.findViewById(R.id.feed_menu);
        menuView = v.findViewById(R.id.feed_bottom_divider);
        badgeView = v.findViewById(R.id.feed_status_badge);
        statusView = (TextView) v.findViewById(R.id.feed_status);
        likeView = v.findViewById(R.id.status_like);
        commentView = v.findViewById(R.id.status_comment);

        // These three are kept as plain Views, so binding code can use only View methods on them
        // without a cast.
        moreView = v.findViewById(R.id.feed_more_text);
        hintView = v.findViewById(R.id.feed_hint);
        bottomView = v.findViewById(R.id.video_bottom);
    }

}
