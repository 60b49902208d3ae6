/*
 * Holds the title and message text views of a plain comment row, looked up once from the inflated
 * item view so the comment adapter can fill them on each bind.
 */
package me.cylavio.android;

import android.view.View;
import android.widget.TextView;

import me.cylavio.android.app.EventVideoPlayerActivity;

public class CommentHolder extends BaseViewHolder {
    TextView messageView;
    TextView titleView;

    final EventVideoPlayerActivity activity;

    public CommentHolder(EventVideoPlayerActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        messageView = (TextView) itemView.findViewById(R.id.text_comment_message);
        titleView = (TextView) itemView.findViewById(R.id.text_comment_title);
    }
}
