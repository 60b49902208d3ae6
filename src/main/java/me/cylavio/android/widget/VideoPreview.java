/*
 * Card that shows one video: its cover at 16:9, title, view count, and the uploader's name and
 * avatar. Clicks on the cover and the avatar go to listeners built from the video and its user.
 * setVideo stores the video, reruns the view lookup and cover sizing, then binds the fields.
 */
package me.cylavio.android.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.cylavio.android.AspectRatioHelper;
import me.cylavio.android.AvatarTransform;
import me.cylavio.android.ImageLoader;
import me.cylavio.android.R;
import me.cylavio.android.UserClickListener2;
import me.cylavio.android.VideoClickListener22;
import me.cylavio.android.model.Video;

public class VideoPreview extends LinearLayout {

    private Video video;
    private TextView titleView;
    private TextView userNameView;
    private TextView viewCountView;
    private ImageView avatarView;
    private ImageView coverView;

    public VideoPreview(Context context) {
        super(context);
    }

    public VideoPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public VideoPreview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.title);
        userNameView = (TextView) findViewById(R.id.user_name);
        viewCountView = (TextView) findViewById(R.id.view_count);
        avatarView = (ImageView) findViewById(R.id.video_user_avatar);
        coverView = (ImageView) findViewById(R.id.video_cover);
        AspectRatioHelper.applyAspectRatio(coverView, 16, 9);
    }

    public void setVideo(Video video) {
        this.video = video;
        // Calling onFinishInflate here repeats the findViewById lookups and the 16:9 cover sizing,
        // so the view fields are set before bindVideo writes to them.
        onFinishInflate();
        bindVideo();
    }

    private void bindVideo() {
        // The name, the avatar and the avatar click listener all read video.getUser(), so the
        // video must carry a user.
        userNameView.setText(video.getUser().getDisplayName());
        viewCountView.setText(getContext().getString(R.string.video_view_count,
                video.getViewCount()));
        titleView.setText(video.getTitle());
        // Placeholders show while the cover and avatar load. Only the avatar gets the
        // AvatarTransform.
        ImageLoader.with(getContext())
                .load(video.getCover())
                .placeholder(R.drawable.loading_video)
                .into(coverView);
        ImageLoader.with(getContext())
                .load(video.getUser().getAvatar())
                .placeholder(R.drawable.default_avatar)
                .transform(new AvatarTransform(getContext()))
                .into(avatarView);
        coverView.setOnClickListener(new VideoClickListener22(video));
        avatarView.setOnClickListener(new UserClickListener2(video.getUser()));
    }
}
