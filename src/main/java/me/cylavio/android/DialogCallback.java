package me.cylavio.android;

/**
 * Callback used to receive dialog events.
 */
public interface DialogCallback {
    void onDialogConfirm(int which, SupportFragment hostFragment);
    void onDialogCancel(int which);
}
