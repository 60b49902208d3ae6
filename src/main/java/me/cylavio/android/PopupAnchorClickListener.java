/*
 * Shows the activity's more popup as a drop-down below the anchor view fixed at construction,
 * whatever view was actually clicked.
 */
package me.cylavio.android;

import android.view.View;

import me.cylavio.android.app.UserFeedActivity;

public class PopupAnchorClickListener implements View.OnClickListener {

    final UserFeedActivity activity;

    private final View anchor;

    public PopupAnchorClickListener(final UserFeedActivity activity, View view) {
        this.activity = activity;

        anchor = view;
    }


    @Override
    public void onClick(View v) {
        UserFeedActivity.getMorePopup(activity).showAsDropDown(anchor);
    }
}
