/*
 * View holder for the list footer row, holding the message text that VideoListAdapter sets to
 * either the empty-list tip or the footer tip.
 */
package me.cylavio.android;

import android.view.View;
import android.widget.TextView;

class FooterViewHolder2 extends BaseViewHolder {

    final VideoListAdapter adapter;
    TextView messageText;

    public FooterViewHolder2(VideoListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        messageText = (TextView) itemView.findViewById(R.id.message_text);
    }

}
