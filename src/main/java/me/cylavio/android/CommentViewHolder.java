/*
 * Caches the four views of one comment row, looked up once by id in the constructor, so
 * CommentAdapter.bindItem can set text and the avatar without repeated lookups.
 */
package me.cylavio.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CommentViewHolder extends BaseViewHolder {

  final CommentAdapter adapter;
  TextView nameView;
  TextView timeView;
  TextView messageView;
  ImageView avatarView;

  public CommentViewHolder(CommentAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;
    nameView = (TextView) itemView.findViewById(R.id.comment_user_name);
    timeView = (TextView) itemView.findViewById(R.id.comment_time);
    messageView = (TextView) itemView.findViewById(R.id.comment_message);
    avatarView = (ImageView) itemView.findViewById(R.id.user_avatar);
  }
}
