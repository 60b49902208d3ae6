/*
 * Shows a live's cover image from the "live_cover" extra. Tapping either the image or the
 * surrounding close area finishes the activity.
 */
package me.cylavio.android.app;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import me.cylavio.android.BaseActivity;
import me.cylavio.android.ImageLoader;
import me.cylavio.android.R;

public class LiveCoverDialogActivity extends BaseActivity {
    private ImageView coverView;
    private String coverUrl;

    private View closeArea;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_cover);

        coverView = (ImageView) findViewById(R.id.live_cover);
        closeArea = findViewById(R.id.close_area);
        closeArea.setOnClickListener(this);
        coverView.setOnClickListener(this);
        readCoverUrl();
    }

    private void readCoverUrl() {
        coverUrl = getIntent().getStringExtra("live_cover");
        showCover();
    }

    private void showCover() {
        ImageLoader.with(this).load(coverUrl).into(coverView);
    }

    @Override public void onClick(View v) {
        // Only the close area and the cover have this listener, so the view id need not be
        // checked.
        finish();
    }
}
