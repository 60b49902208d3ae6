/*
 * Binds the follow list screen's users to RecyclerView rows, one row per user with no footer. Each
 * bind loads the avatar, sets the name, shows or hides the follow button and sets its state, and
 * attaches fresh click listeners for the button and the avatar.
 */
package me.cylavio.android;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.cylavio.android.app.FollowListActivity;
import me.cylavio.android.model.User;

public class FollowListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    final FollowListActivity activity;

    private FollowListAdapter(FollowListActivity activity) {
        this.activity = activity;
    }

    public FollowListAdapter(FollowListActivity activity, FollowListRefreshRunnable refreshRunnable) {
        this(activity);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createUserHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // createUserHolder is the only holder factory here, so every holder is a FollowUserHolder
        // and this cast holds.
        bindUserHolder((FollowUserHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return FollowListActivity.getUsers(activity).size();
    }

    public FollowUserHolder createUserHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_user_follow, parent, false);
        return new FollowUserHolder(this, view);
    }

    public void bindUserHolder(FollowUserHolder holder, int position) {
        final User user = FollowListActivity.getUsers(activity).get(position);
        ImageLoader.with(activity)
                .load(user.getAvatar())
                .transform(new ImageTransformation[]{new AvatarTransform(activity)})
                .into(holder.avatarView);

        holder.nameView.setText(user.getDisplayName());

        // Users are matched by id; when no one is logged in, every row shows its button.
        if (activity.getCurrentUser() != null && user.getId() == activity.getCurrentUser().getId()) {
            // 自己是要隐藏关注按钮的
            holder.followButton.setVisibility(View.GONE);
        } else {
            holder.followButton.setVisibility(View.VISIBLE);
        }

        // The selected flag and the label both follow the same followed value, so a redraw after a
        // toggle updates both.
        if (user.getHasFollowed()) {
            holder.followButton.setSelected(true);
            holder.followButton.setText(R.string.text_user_flat_followed);
        } else {
            holder.followButton.setSelected(false);
            holder.followButton.setText(R.string.text_user_flat_follow);
        }

        // Listeners are created on each bind so a recycled row acts on its new position and user.
        holder.followButton.setOnClickListener(new FollowButtonClickListener(activity, position));

        holder.avatarView.setOnClickListener(new UserClickListener2(user));
    }
}
