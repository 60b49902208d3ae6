package me.cylavio.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.cylavio.android.app.UserFeedActivity;
import me.cylavio.android.widget.AspectRatioImageView;

public class VideoFeedHolder extends BaseViewHolder {

    final UserFeedActivity activity;

    ImageView avatar;
    TextView nameView;
    TextView timeView;
    TextView titleView;
    AspectRatioImageView coverView;
    View likeView;
    View shareView;
    TextView countView;
    View moreView;
    View divider;
    TextView tagView;
    View menuView;
    View footerView;
    View badgeView;

    public VideoFeedHolder(final UserFeedActivity activity, View view) {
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
        moreView = view.findViewById(R.id.view_source);
        divider = view.findViewById(R.id.divider);
        tagView = (TextView) view.findViewById(R.id.subtitle);
        menuView = view.findViewById(R.id.more);
        footerView = view.findViewById(R.id.footer);
        badgeView = view.findViewById(R.id.reason);

    }

}
