/*
 * Binds each ranked user of the celebrity list into a CelebrityViewHolder: name, rank, wish,
 * follow button, spent amount and avatar. BaseItemAdapter holds the items, and
 * CelebrityListCallback fills them through setItems or addItems. A follow tap goes through
 * FollowClickListener to the activity. FollowCallback then flips the user's followed flag and
 * refreshes this adapter, so the next bind shows the new button state.
 */
package me.cylavio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.cylavio.android.app.CelebrityListActivity;
import me.cylavio.android.model.User;

public class CelebrityListAdapter extends BaseItemAdapter<User> {

    final CelebrityListActivity activity;

    private CelebrityListAdapter(CelebrityListActivity activity) {
        this.activity = activity;
    }

    // The second argument is not used
    public CelebrityListAdapter(CelebrityListActivity activity, CelebrityListRefresher refresher) {
        this(activity);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_celebrity, parent, false);
        return new CelebrityViewHolder(activity, view);
    }


    @Override
    public void bindItem(BaseViewHolder holder, int position, User item) {
        final User user = item;
        CelebrityViewHolder celebrityViewHolder = (CelebrityViewHolder) holder;
        celebrityViewHolder.name.setText(user.getDisplayName());
        // The first three users are shown outside this list
        celebrityViewHolder.rank.setText(String.valueOf(position + 4));
        celebrityViewHolder.wish.setText(user.getDisplayWish());
        // The follow button is hidden on the signed-in user's own row; when nobody is signed in it
        // stays visible on every row.
        if (activity.getCurrentUser() != null &&
                user.getId() == activity.getCurrentUser().getId()) {
            celebrityViewHolder.followButton.setVisibility(View.GONE);
        } else {
            celebrityViewHolder.followButton.setVisibility(View.VISIBLE);
        }
        // Selected state and label follow hasFollowed, so after FollowCallback flips it, a rebind
        // shows Unfollow or Follow to match.
        if (user.getHasFollowed()) {
            celebrityViewHolder.followButton.setSelected(true);
            celebrityViewHolder.followButton.setText(R.string.text_unfollow);
        } else {
            celebrityViewHolder.followButton.setSelected(false);
            celebrityViewHolder.followButton.setText(R.string.text_follow);
        }
        // Listeners are rebuilt on each bind so a recycled row acts on its current user.
        celebrityViewHolder.followButton.setOnClickListener(new FollowClickListener(activity, user));
        // A spent value of zero hides the whole spent container instead of showing 0.
        if (user.getSpent() != 0) {
            celebrityViewHolder.spentContainer.setVisibility(View.VISIBLE);
            celebrityViewHolder.spent.setText(
                    String.valueOf(user.getSpent()));
        } else {
            celebrityViewHolder.spentContainer.setVisibility(View.GONE);
        }

        ImageLoader.with(activity)
                .load(user.getAvatar())
                .placeholder(R.drawable.bg_avatar_default)
                .transform(new ImageTransformation[]{new AvatarTransform(activity)})
                .into(celebrityViewHolder.avatar);

        celebrityViewHolder.avatar.setOnClickListener(
                new UserClickListener2(user));
    }
}
