/*
 * View holder for the recommend feed's last row. It keeps the footer title view that the adapter
 * fills in.
 */
package me.cylavio.android;

import android.view.View;
import android.widget.TextView;

class EditorPickHolder extends BaseViewHolder {

    public EditorPickHolder(RecommendFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        titleView = (TextView) view.findViewById(R.id.footer_title);
    }

    final RecommendFragment fragment;
    TextView titleView;
}
