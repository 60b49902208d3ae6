/*
 * Click handler that opens LiveCoverDialogActivity, passing the cover URL string under live_cover.
 * A null URL is passed along unchanged.
 */
package me.cylavio.android;

import android.content.Intent;
import android.view.View;

import me.cylavio.android.app.LiveCoverDialogActivity;

public class LiveCoverClickListener implements View.OnClickListener {

    private final String coverUrl;

    public LiveCoverClickListener(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), LiveCoverDialogActivity.class);
        intent.putExtra("live_cover", coverUrl);
        v.getContext().startActivity(intent);
    }
}
