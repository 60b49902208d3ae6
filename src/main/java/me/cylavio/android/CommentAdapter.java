/*
 * Turns Comment items into rows of the video screen's comment list. It inflates view_comment rows
 * into CommentViewHolder, then fills in the author name, relative time, message and a transformed
 * avatar that gets a UserClickListener2 for the author.
 */
package me.cylavio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.cylavio.android.model.Comment;

class CommentAdapter extends BaseItemAdapter<Comment> {

  final VideoActivity activity;

  CommentAdapter(VideoActivity activity) {
    this.activity = activity;
  }

  /**
   * Passing false inflates the row without attaching it to the parent, because the list attaches
   * the row itself.
   */
  @Override public BaseViewHolder createItemViewHolder(ViewGroup viewGroup, int itemViewType) {
    final View view =
                LayoutInflater.from(activity).inflate(R.layout.view_comment, viewGroup, false);
    return new CommentViewHolder(this, view);
  }

  @Override public void bindItem(
              BaseViewHolder baseViewHolder,
              int position,
              Comment comment
  ) {
    // createItemViewHolder here only returns CommentViewHolder, which is what this cast relies on.
    final CommentViewHolder holder = (CommentViewHolder) baseViewHolder;
    holder.nameView.setText(comment.getUser().getDisplayName());
    holder.timeView.setText(
                DateFormatter.getTimeAgo(holder.timeView.getContext(), comment.getCreatedAt()));
    holder.messageView.setText(comment.getMessage());
    ImageLoader.with(activity)
                .load(comment.getUser().getAvatar())
                .transform(new ImageTransformation[]{new AvatarTransform(activity)})
                .into(holder.avatarView);
    holder.avatarView.setOnClickListener(new UserClickListener2(comment.getUser()));
  }
}
