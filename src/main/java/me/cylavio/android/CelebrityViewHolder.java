/*
 * Looks up the views of one item_celebrity row once, so CelebrityListAdapter.bindItem can set
 * rank, avatar, name, wish, spent and follow state without calling findViewById again.
 */
package me.cylavio.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.cylavio.android.app.CelebrityListActivity;

public class CelebrityViewHolder extends BaseViewHolder {

    final CelebrityListActivity activity;

    TextView rank;
    ImageView avatar;
    TextView name;
    TextView wish;
    TextView spent;
    TextView followButton;
    /**
     * Wraps the spent text so the adapter can hide both together when a user has spent nothing.
     */
    final View spentContainer;

    CelebrityViewHolder(CelebrityListActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        rank = (TextView) itemView.findViewById(R.id.rv_rank);
        avatar = (ImageView) itemView.findViewById(R.id.celebrity_avatar);
        name = (TextView) itemView.findViewById(R.id.celebrity_name);
        wish = (TextView) itemView.findViewById(R.id.tv_wish);
        spent = (TextView) itemView.findViewById(R.id.tv_spent);
        followButton = (TextView) itemView.findViewById(R.id.btn_follow);
        spentContainer = itemView.findViewById(R.id.wrapper_spent);
    }
}
