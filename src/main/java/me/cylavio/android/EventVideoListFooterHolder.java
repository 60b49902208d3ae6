/*
 * Keeps the footer row's single text view, found once at construction, which the video list
 * adapter hides or fills with empty, more-to-come or complete text.
 */
package me.cylavio.android;

import android.view.View;
import android.widget.TextView;

import me.cylavio.android.app.EventVideoListActivity;

public class EventVideoListFooterHolder extends BaseViewHolder {
    TextView footerText;
    final EventVideoListActivity activity;

    public EventVideoListFooterHolder(EventVideoListActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        footerText = (TextView) itemView.findViewById(R.id.text_banner_footer);
    }
}
