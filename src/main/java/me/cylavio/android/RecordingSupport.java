/*
 * Empty final dialog fragment; all of its behaviour comes from BaseDialogFragment.
 */
package me.cylavio.android;

public final class RecordingSupport extends BaseDialogFragment {

}
