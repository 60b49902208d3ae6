package me.cylavio.android.app;

import android.view.View;

/**
 * Shows and hides the vote screen's bottom bar.
 */
class BottomBarController {
    private final View bar;

    BottomBarController(View bar) {
        this.bar = bar;
    }

    void show() {
        bar.setVisibility(View.VISIBLE);
    }

    void hide() {
        bar.setVisibility(View.GONE);
    }
}
