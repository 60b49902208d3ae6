/*
 * Holds the footer row; the adapter casts its item view to RecyclerFooterView to show load state.
 */
package me.cylavio.android;

import android.view.View;

import me.cylavio.android.app.UserFeedActivity;

public class FooterHolder extends BaseViewHolder {

    final UserFeedActivity activity;

    public FooterHolder(final UserFeedActivity activity, View view) {
        super(view);
        this.activity = activity;
    }

}
