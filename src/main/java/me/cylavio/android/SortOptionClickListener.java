/*
 * Applies the option at a fixed index. It stores that index as the tab, clears the load-more flag,
 * dismisses the more popup and then selects the tab with the given label.
 */
package me.cylavio.android;

import android.view.View;
import android.widget.TextView;

import me.cylavio.android.app.UserFeedActivity;

public class SortOptionClickListener implements View.OnClickListener {

    final UserFeedActivity activity;

    private final int position;
    private final TextView label;

    public SortOptionClickListener(final UserFeedActivity activity, int pos, TextView text) {

        this.activity = activity;

        position = pos;
        label = text;
    }

    @Override
    public void onClick(View v) {

        UserFeedActivity.setTab(activity, position);

        // This flag is cleared before selectTab runs, so selectTab sees it as false.
        UserFeedActivity.setLoadMoreFlag(activity, false);

        UserFeedActivity.getMorePopup(activity).dismiss();

        UserFeedActivity.selectTab(activity, label);

    }
}
