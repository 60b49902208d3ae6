/*
 * Feeds the playlist cover pager: page 0 shows the playlist's cover, title and description, and
 * each later page shows one actor from activity.playlist. Pages are created on demand, added to
 * the container and returned as their own key, so isViewFromObject compares by identity and
 * destroyItem removes that same view.
 */
package me.cylavio.android;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import me.cylavio.android.model.Actor;
import me.cylavio.android.widget.AspectRatioImageView;

class PlaylistPagerAdapter extends PagerAdapter {

  final VideoActivity activity;

  PlaylistPagerAdapter(VideoActivity activity) {
    this.activity = activity;
  }

  /**
   * Adds one page for the playlist itself; for example, three actors give four pages.
   */
  @Override public int getCount() {
    return activity.playlist.getActors().size() + 1;
  }

  @Override public boolean isViewFromObject(View view, Object o) {
    return view == o;
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    View view;
    if (position == 0) {
      view = LayoutInflater.from(activity).inflate(R.layout.view_playlist, container, false);

      AspectRatioImageView cover = (AspectRatioImageView) view.findViewById(R.id.playlist_cover);
      TextView title = (TextView) view.findViewById(R.id.playlist_title);
      TextView description = (TextView) view.findViewById(R.id.video_description);

      // Fixes the cover's aspect ratio at 4 to 5 before the image is loaded into it.
      cover.setAspectRatio(4, 5);
      ImageLoader.with(activity).load(activity.playlist.getCoverVertical()).into(cover);

      title.setText(activity.playlist.getDisplayName());
      description.setText(activity.playlist.getDescription());
    } else {
      // Positions are shifted by the leading playlist page, so position 2 maps to actor index 1.
      final Actor actor = activity.playlist.getActors().get(position - 1);
      view = LayoutInflater.from(activity).inflate(R.layout.view_role, container, false);

      ImageView avatar = (ImageView) view.findViewById(R.id.user_avatar);
      TextView name = (TextView) view.findViewById(R.id.role_name);
      TextView role = (TextView) view.findViewById(R.id.role_description);
      TextView description = (TextView) view.findViewById(R.id.video_description);

      ImageLoader.with(activity)
                  .load(actor.getAvatar())
                  .placeholder(R.drawable.default_avatar)
                  .transform(new ImageTransformation[]{new AvatarTransform(activity)})
                  .into(avatar);
      name.setText(activity.getString(R.string.format_actor_name, actor.getUsername()));
      role.setText(actor.getRoleName());
      description.setText(actor.getDescription());

      // An actor with id -1 gets no click listener, so that page does nothing when tapped.
      if (actor.getId() != -1) {
        view.setOnClickListener(new UserClickListener2(actor.getId()));
      }
    }

    // The pager expects instantiateItem to add the view to the container itself.
    container.addView(view);

    return view;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object view) {
    container.removeView((View) view);
  }
}
