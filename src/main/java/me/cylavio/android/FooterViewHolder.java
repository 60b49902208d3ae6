/*
 * Holds the footer row of the event videos list. The adapter sets its label to either the
 * no-videos or the no-more-contents text.
 */
package me.cylavio.android;

import android.view.View;
import android.widget.TextView;

class FooterViewHolder extends BaseViewHolder {

    TextView label;

    final EventVideosAdapter adapter;

    public FooterViewHolder(EventVideosAdapter adapter, View view) {
        super(view);

        this.adapter = adapter;

        label = (TextView) view.findViewById(R.id.text_label);
    }
}
