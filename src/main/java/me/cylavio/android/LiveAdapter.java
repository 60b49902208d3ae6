/*
 * Renders the LiveListFragment's lives list as cards in a RecyclerView. Each row is inflated from
 * view_live into a LiveViewHolder, and bindLive fills it from fragment.lives at that position. It
 * picks a cover image, a start-time label and controls that depend on whether the viewer owns the
 * live. Click handlers are created fresh on each bind and route back to the fragment (subscribe,
 * share, delete) or to other listeners.
 */
package me.cylavio.android;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.cylavio.android.model.Live;

class LiveAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    final LiveListFragment fragment;

    LiveAdapter(LiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return createItemViewHolder(parent, position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates LiveViewHolder instances.
        bindLive((LiveViewHolder) holder, position);
    }

    public LiveViewHolder createItemViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.view_live, parent, false);
        return new LiveViewHolder(fragment, view);
    }

    public void bindLive(final LiveViewHolder holder, int position) {
        final Live live = fragment.lives.get(position);

        // Cover images are tried in the order 16x9, 1x1, 4x5, and the view's aspect ratio follows
        // the image chosen. If none of those is set, the plain cover is shown at 16:9.
        String cover;
        if (!TextUtils.isEmpty(live.getCoverImages().getType16x9())) {
            holder.coverView.setAspectRatio(16, 9);
            cover = live.getCoverImages().getType16x9();
        } else if (!TextUtils.isEmpty(live.getCoverImages().getType1x1())) {
            holder.coverView.setAspectRatio(1, 1);
            cover = live.getCoverImages().getType1x1();
        } else if (!TextUtils.isEmpty(live.getCoverImages().getType4x5())) {
            holder.coverView.setAspectRatio(4, 5);
            cover = live.getCoverImages().getType4x5();
        } else {
            holder.coverView.setAspectRatio(16, 9);
            cover = live.getCover();
        }

        // bind avatar
        ImageLoader.with(fragment.getActivity())
                .load( live.getUser().getAvatar())
                .placeholder(R.drawable.ic_default_avatar).transform(new AvatarTransform(fragment.getActivity()))
                .into(holder.avatarView);

        // bind name
        holder.nameView.setText(live.getUser().getDisplayName());

        // bind time
        long timeDelta = live.getStartTs() * 1000L - System.currentTimeMillis();
        // getStartTs is in seconds, hence the multiplication by 1000. Anything starting within 15
        // minutes, or already past its start, counts as preheat. For example, a start 10 minutes
        // away gives a delta of 600000 ms, which is below the 900000 ms limit.
        boolean preheat = timeDelta < 900 * DateUtils.SECOND_IN_MILLIS;
        if (preheat) {
            holder.timeView.setText(R.string.preheat_live);
        } else {
            holder.timeView.setText(fragment.getString(R.string.time_description_format, DateFormatter.getShortRemainingTime(fragment.getActivity(), live.getStartTs())));
        }

        // bind cover
        ImageLoader.with(fragment.getActivity()).load(cover).into(holder.coverView);

        // bind title
        holder.titleView.setText(live.getTitle());

        // bind delete & subscribe
        if (fragment.getCurrentUser() != null && fragment.getCurrentUser().getId() == live.getUser().getId())  {
            // The current user owns this live, so the delete control replaces the subscribe
            // button, and a click on the container opens the delete confirmation.
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.subscribeButton.setVisibility(View.GONE);
            holder.subscribeContainer.setOnClickListener(new ShowDeleteDialogClickListener(fragment, live));
        } else {
            holder.deleteView.setVisibility(View.GONE);
            holder.subscribeButton.setVisibility(View.VISIBLE);
            // The button's selected state and label mirror the live's subscription flag;
            // SubscribeCallback applies the same pair after a toggle.
            if (live.getHasSubscribed()) {
                holder.subscribeButton.setSelected(true);
                holder.subscribeButton.setText(R.string.live_button_subscribed);
            } else {
                holder.subscribeButton.setSelected(false);
                holder.subscribeButton.setText(R.string.live_button_subscribe);
            }
            holder.subscribeContainer.setOnClickListener(new SubscribeClickListener(fragment, live, holder));
        }

        // bind share
        holder.shareView.setOnClickListener(new ShareClickListener(fragment, live));

        // bind preview
        if (fragment.getCurrentUser() == null || live.getUser().getId() != fragment.getCurrentUser().getId()) {
            // A viewer who is not the owner, including anyone not logged in, gets a
            // LiveCoverClickListener with the chosen cover URL. The owner's cover click goes to
            // ReloadClickListener instead.
            holder.coverView.setOnClickListener(new LiveCoverClickListener(cover));
        } else {
            holder.coverView.setOnClickListener(new ReloadClickListener(live, false));
        }

        // bind avatar click
        holder.avatarView.setOnClickListener(new UserClickListener2(live.getUser()));
    }

    @Override
    public int getItemCount() {
        // The item count comes straight from the fragment's list, so every change to that list
        // must be followed by notifyDataSetChanged.
        return fragment.lives.size();
    }
}
