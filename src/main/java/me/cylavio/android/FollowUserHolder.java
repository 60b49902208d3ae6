/*
 * Holds the name, follow button and avatar views of one follow list row, found once at creation,
 * together with the adapter that created it.
 */
package me.cylavio.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class FollowUserHolder extends BaseViewHolder {
    TextView nameView;
    TextView followButton;
    ImageView avatarView;
    final FollowListAdapter adapter;

    FollowUserHolder(FollowListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        nameView = (TextView) itemView.findViewById(R.id.text_user_name);
        followButton = (TextView) itemView.findViewById(R.id.button_user_follow);
        avatarView = (ImageView) itemView.findViewById(R.id.img_user_avatar);
    }
}
