package me.cylavio.android;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * Builder that shows an alert dialog from a fragment or an activity.
 *
 * If the builder is created from a fragment (call the constructor with a
 * {@link android.support.v4.app.Fragment} instance), that fragment becomes the target
 * of the shown dialog, using the given request code.
 */
public class AlertDialogBuilder {

    private final boolean fromFragment;
    private final Fragment fragment;
    private final AppCompatActivity activity;
    private final int requestCode;

    private String tag;
    private CharSequence title;
    private CharSequence message;
    private String subtitle;
    private int iconRes;
    private int positiveButton;
    private int negativeButton;
    private int neutralButton;
    private int style;
    private int type;
    private Bundle extras;
    private boolean cancelable = true;

    /**
     * Create alert dialog builder based on contexts of the specific fragment.
     */
    public AlertDialogBuilder(Fragment fragment, int requestCode) {
        this.fromFragment = true;
        this.fragment = fragment;
        this.activity = null;
        this.requestCode = requestCode;
        setDefaults();
    }

    /**
     * Create alert dialog builder based on contexts of the specific activity.
     */
    public AlertDialogBuilder(AppCompatActivity activity, int requestCode) {
        this.fromFragment = false;
        this.fragment = null;
        this.activity = activity;
        this.requestCode = requestCode;
        setDefaults();
    }

    private void setDefaults() {
        this.tag = fromFragment ? fragment.getClass().getSimpleName() + " " + requestCode :
                activity.getClass().getSimpleName() + " " + requestCode;
        this.iconRes = 0;
        this.positiveButton = android.R.string.ok;
        this.negativeButton = android.R.string.cancel;
        this.neutralButton = android.R.string.no;
        this.style = AlertDialog.THEME_HOLO_LIGHT;
        this.extras = Bundle.EMPTY;
    }

    /**
     * Sets the fragment tag used to identify the fragment within a Dialog.
     */
    public AlertDialogBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Sets the title of the dialog. Like the other set methods, this method may be chained.
     */
    public AlertDialogBuilder setTitle(int resId) {
        this.title = fromFragment ? fragment.getString(resId) : activity.getString(resId);
        return this;
    }

    public AlertDialogBuilder setMessage(int resId) {
        this.message = fromFragment ? fragment.getString(resId) : activity.getString(resId);
        return this;
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    /**
     * Sets the icon of the dialog.
     */
    public AlertDialogBuilder setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(int resId) {
        this.positiveButton = resId;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(int resId) {
        this.negativeButton = resId;
        return this;
    }

    public AlertDialogBuilder setNeutralButton(int resId) {
        this.neutralButton = resId;
        return this;
    }

    public AlertDialogBuilder setStyle(int resId) {
        this.style = resId;
        return this;
    }

    public AlertDialogBuilder setExtras(Bundle bundle) {
        this.extras = bundle;
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public void show() {
        if (fromFragment ? (fragment != null && fragment.isAdded()) :
                (activity != null && !activity.isFinishing())) {
            RecordingSupport recording = new RecordingSupport();
            recording.setStyle(DialogFragment.STYLE_NO_TITLE, type);
            if (fromFragment) {
                recording.setTargetFragment(fragment, requestCode);
            }
            Bundle args = new Bundle();
            args.putCharSequence(BaseDialogFragment.ARG_TITLE, title);
            args.putCharSequence(BaseDialogFragment.ARG_MESSAGE, message);
            args.putString(BaseDialogFragment.ARG_SUBTITLE, subtitle);
            args.putInt(BaseDialogFragment.ARG_LAYOUT, iconRes);
            args.putInt(BaseDialogFragment.ARG_POSITIVE_BUTTON, positiveButton);
            args.putInt(BaseDialogFragment.ARG_NEGATIVE_BUTTON, negativeButton);
            args.putInt(BaseDialogFragment.ARG_NEUTRAL_BUTTON, neutralButton);
            args.putInt(BaseDialogFragment.ARG_STYLE, style);
            args.putInt(BaseDialogFragment.ARG_REQUEST_CODE, requestCode);
            args.putBundle(BaseDialogFragment.ARG_EXTRAS, extras);
            args.putBoolean(BaseDialogFragment.ARG_CANCELABLE, cancelable);
            recording.setArguments(args);
            recording.show(fromFragment ? fragment.getFragmentManager() : activity.getSupportFragmentManager(), tag);
        }
    }
}
