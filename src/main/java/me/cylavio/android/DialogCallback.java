package me.cylavio.android;

import android.support.v4.app.Fragment;
/**
 * Callback used to receive dialog events.
 */
public interface DialogCallback {
    void onDialogConfirm(int which, Fragment hostFragment);
    void onDialogCancel(int which);
}
