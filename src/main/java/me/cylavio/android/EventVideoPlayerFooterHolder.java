/*
 * Holds the text view of the comment list's footer row, which the comment adapter fills with the
 * empty-list message when there are no comments.
 */
package me.cylavio.android;

import android.view.View;
import android.widget.TextView;

import me.cylavio.android.app.EventVideoPlayerActivity;

public class EventVideoPlayerFooterHolder extends BaseViewHolder {
    TextView footerText;

    final EventVideoPlayerActivity activity;

    public EventVideoPlayerFooterHolder(EventVideoPlayerActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        footerText = (TextView) itemView.findViewById(R.id.text_banner_footer);
    }
}
