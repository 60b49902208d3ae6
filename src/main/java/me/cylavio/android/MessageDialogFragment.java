package me.cylavio.android;

import android.os.Bundle;

/**
 * Dialog fragment to display simple message with single confirm button.
 */
public class MessageDialogFragment extends BaseDialogFragment {

    public static MessageDialogFragment newInstance(int requestCode, String text) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putInt(BaseDialogFragment.ARG_LAYOUT, R.layout.dialog_message);
        args.putString(BaseDialogFragment.ARG_MESSAGE, text);
        args.putInt(BaseDialogFragment.ARG_POSITIVE_BUTTON, R.string.dialog_default_positive);
        args.putInt(BaseDialogFragment.ARG_STYLE, 0);
        args.putBoolean(BaseDialogFragment.ARG_CANCELABLE, false);
        args.putInt(BaseDialogFragment.ARG_REQUEST_CODE, requestCode);
        fragment.setArguments(args);
        return fragment;
    }

    /** The upload is done: reported as if confirmed, so the screen can finish. */
    public void onUploadSucceeded() {
        deliverResult(RESULT_POSITIVE);
    }

    /** The upload failed: the progress dialog goes away; the screen shows the error. */
    public void onUploadFailed() {
        dismissAllowingStateLoss();
    }
}
