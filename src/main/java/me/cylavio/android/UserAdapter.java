/*
 * Binds each user of TaggedUserListActivity's list, read through its static getUsers, into an
 * inflated item_tagged_user row with name, avatar and click listener. The adapter keeps no copy of
 * its own: the list belongs to the activity and is filled by UserListCallback, which calls
 * notifyDataSetChanged after each change.
 */
package me.cylavio.android;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import me.cylavio.android.app.TaggedUserListActivity;
import me.cylavio.android.model.User;

/**
 * The tagged users grid: avatar and name; a user opens their profile.
 */
public class UserAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    final TaggedUserListActivity activity;

    // The second argument is not used
    public UserAdapter(TaggedUserListActivity activity, Object unused) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // The count is read from the activity's list on every call, so it matches that list as
        // long as each change to it is followed by a notify.
        return TaggedUserListActivity.getUsers(activity).size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tagged_user, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        User user = TaggedUserListActivity.getUsers(activity).get(position);
        ((TextView) holder.itemView.findViewById(R.id.name)).setText(user.getDisplayName());
        ImageLoader.with(activity).load(user.getAvatar()).placeholder(R.drawable.default_avatar)
                .into((ImageView) holder.itemView.findViewById(R.id.avatar));
        // A fresh listener is built with this row's user on every bind, so a recycled row opens
        // the user it now shows, not the one it showed before.
        holder.itemView.setOnClickListener(new UserClickListener2(user));
    }
}
