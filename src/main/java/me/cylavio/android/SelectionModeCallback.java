package me.cylavio.android;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import me.cylavio.android.app.VideoListActivity;

/**
 * The multi-select mode of VideoListActivity: its one action asks to delete (or unbookmark) the
 * selected videos; leaving the mode clears the selection.
 */
public class SelectionModeCallback implements ActionMode.Callback {
    final VideoListActivity activity;

    public SelectionModeCallback(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        menu.add(Menu.NONE, R.id.dialog_delete_confirm, Menu.NONE, R.string.button_ok);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        VideoListActivity.confirmDelete(activity);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        VideoListActivity.clearSelection(activity);
    }
}
