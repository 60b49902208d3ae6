/*
 * Binds Live items into item_live rows for OnAirListFragment or LiveListActivity. Each row shows avatar, title, owner
 * name, status label and cover, and the cover's click handler is chosen by the live's status.
 */
package me.cylavio.android;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.cylavio.android.model.Live;

public class LiveListAdapter extends BaseItemAdapter<Live> {

    final OnAirListFragment fragment;
    private final Activity activity;

    LiveListAdapter(OnAirListFragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    /** For a screen of its own; the fragment may be null. */
    public LiveListAdapter(Activity activity, OnAirListFragment fragment) {
        this.fragment = fragment;
        this.activity = activity;
    }

    private Activity context() {
        return activity != null ? activity : fragment.getActivity();
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context()).inflate(R.layout.item_live, parent,
                false);
        return new LiveViewHolder2(fragment, view);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position, Live item) {
        LiveViewHolder2 viewHolder = (LiveViewHolder2) holder;
        viewHolder.coverView.setAspectRatio(1, 1);

        ImageLoader.with(context()).load(item.getUser().getAvatar()).placeholder(R.drawable.bg_avatar_placeholder)
                .transform(new AvatarTransform(context()))
                .into(viewHolder.avatarView);

        viewHolder.titleView.setText(item.getTitle());
        viewHolder.nameView.setText(item.getUser().getDisplayName());

        // status 2 means the live is on air
        if (item.getStatus() == 2) {
            // Selected state, label text and cover listener are set in both branches because
            // holders are recycled; a branch that skipped one would keep the value from a
            // previously bound item.
            viewHolder.statusView.setSelected(true);
            viewHolder.statusView.setText(R.string.lbl_on_air);
            // On-air covers get a ReloadClickListener with true; any other status gets a
            // LiveOpenListener for the item.
            viewHolder.coverView.setOnClickListener(new ReloadClickListener(item, true));
        } else {
            viewHolder.statusView.setSelected(false);
            viewHolder.statusView.setText(R.string.lbl_off_air);
            viewHolder.coverView.setOnClickListener(new LiveOpenListener(item));
        }
        ImageLoader.with(context()).load(item.getCover()).placeholder(R.drawable.ic_default_cover).centerCrop().into(viewHolder
                .coverView);
        // Rebuilt on every bind so the avatar listener always refers to the current item's user.
        viewHolder.avatarView.setOnClickListener(new UserClickListener2(item.getUser()));
    }
}
