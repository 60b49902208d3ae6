/*
 * Caches the six views of the vote screen's header row at construction, along with the
 * EventVoteActivity it belongs to. The fields are private and reached through static getters that
 * take the holder, so the code that fills the header works on these cached views.
 */
package me.cylavio.android.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.cylavio.android.BaseViewHolder;
import me.cylavio.android.R;

/**
 * The head of the vote screen's list: the entry's author (avatar, name, wish, follow button) and
 * its score and rank in the event.
 */
class EventHeaderHolder extends BaseViewHolder {
    final EventVoteActivity activity;
    private final ImageView avatarView;
    private final TextView nameText;
    private final TextView wishText;
    private final TextView scoreText;
    private final TextView rankText;
    private final TextView followButton;

    /**
     * The activity comes in beside the view; only the view is passed on to BaseViewHolder.
     */
    EventHeaderHolder(EventVoteActivity activity, View view) {
        super(view);
        this.activity = activity;
        avatarView = (ImageView) view.findViewById(R.id.user_avatar);
        nameText = (TextView) view.findViewById(R.id.user_name);
        wishText = (TextView) view.findViewById(R.id.user_wish);
        scoreText = (TextView) view.findViewById(R.id.event_score);
        rankText = (TextView) view.findViewById(R.id.event_rank);
        // Cast to TextView, so any TextView subclass such as a Button fits; a view of another type
        // under this id throws ClassCastException when the header holder is built.
        followButton = (TextView) view.findViewById(R.id.follow_button);
    }

    static ImageView getAvatarView(EventHeaderHolder holder) {
        return holder.avatarView;
    }

    static TextView getNameText(EventHeaderHolder holder) {
        return holder.nameText;
    }

    static TextView getWishText(EventHeaderHolder holder) {
        return holder.wishText;
    }

    static TextView getScoreText(EventHeaderHolder holder) {
        return holder.scoreText;
    }

    static TextView getRankText(EventHeaderHolder holder) {
        return holder.rankText;
    }

    static TextView getFollowButton(EventHeaderHolder holder) {
        return holder.followButton;
    }
}
