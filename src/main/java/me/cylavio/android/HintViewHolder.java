/*
 * Holds the footer hint row's text view, found by feed_footer_hint, together with its host
 * fragment.
 */
package me.cylavio.android;

import android.view.View;
import android.widget.TextView;

class HintViewHolder extends BaseViewHolder {

    final FeedListFragment host;
    TextView hintView;

    public HintViewHolder(FeedListFragment host, View view) {
        super(view);
        this.host = host;
        hintView = (TextView) view.findViewById(R.id.feed_footer_hint);
    }
}
