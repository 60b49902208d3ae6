/*
 * Holds the name, reward value and icon views of a reward comment row, found once at construction.
 * Because the three view fields are private, other classes reach them through the static getters
 * below, each of which takes the holder instance as its argument.
 */
package me.cylavio.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.cylavio.android.app.EventVideoPlayerActivity;

public class RewardCommentHolder extends BaseViewHolder {
    private TextView nameView;
    private TextView rewardView;
    private ImageView iconView;
    final EventVideoPlayerActivity activity;

    /**
     * Static accessors take the holder as a parameter instead of acting as instance methods.
     */
    public static TextView getNameView(RewardCommentHolder instance) {
        return instance.nameView;
    }

    public static ImageView getIconView(RewardCommentHolder instance) {
        return instance.iconView;
    }

    public static TextView getRewardView(RewardCommentHolder instance) {
        return instance.rewardView;
    }

    public RewardCommentHolder(EventVideoPlayerActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        nameView = (TextView) itemView.findViewById(R.id.text_reward_display_name);
        rewardView = (TextView) itemView.findViewById(R.id.text_reward_display_value);
        iconView = (ImageView) itemView.findViewById(R.id.img_reward_icon);
    }
}
