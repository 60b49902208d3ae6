/*
 * Looks up the three views of a comment row once, when the holder is made, so binding does not
 * search the view tree each time. The fields are private, and static getters that take the holder
 * hand them to code outside it.
 */
package me.cylavio.android.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.cylavio.android.BaseViewHolder;
import me.cylavio.android.R;

/**
 * A comment on the vote screen: who wrote it, and the reward that came with it.
 */
class CommentViewHolder extends BaseViewHolder {
    private final TextView nameView;
    private final TextView rewardText;
    private final ImageView rewardIcon;

    CommentViewHolder(View view) {
        super(view);
        // These ids must exist in list_item_video_comment_reward, the layout CommentAdapter
        // inflates; otherwise findViewById returns null here.
        nameView = (TextView) view.findViewById(R.id.text_reward_display_name);
        rewardText = (TextView) view.findViewById(R.id.text_reward_display_value);
        rewardIcon = (ImageView) view.findViewById(R.id.img_reward_icon);
    }

    static TextView getNameView(CommentViewHolder holder) {
        return holder.nameView;
    }

    static TextView getRewardText(CommentViewHolder holder) {
        return holder.rewardText;
    }

    static ImageView getRewardIcon(CommentViewHolder holder) {
        return holder.rewardIcon;
    }
}
