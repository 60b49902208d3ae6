/*
 * Adds a fixed gap to the right and bottom of each item in a RecyclerView. No left or top offset
 * is set, so the first column and row sit flush with the edges.
 */
package me.cylavio.android;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import me.cylavio.android.app.ChooseVideoActivity;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    final ChooseVideoActivity activity;
    private int spacing;

    public ItemSpacingDecoration(int spacing) {
        // The one-argument form leaves activity null; getItemOffsets never reads it.
        this(null, spacing);
    }

    public ItemSpacingDecoration(ChooseVideoActivity activity, int spacing) {
        this.activity = activity;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect,
                                  View view, RecyclerView parent,
                                  RecyclerView.State state) {
        outRect.right = spacing;
        outRect.bottom = spacing;
    }
}
