/*
 * Text-editing dialog built on BaseDialogFragment. newInstance packs the request code, title,
 * starting text, hint resource, edit layout and confirm and cancel buttons into the arguments.
 * onCreate reads the text and hint back, and onCreateView fills the edit field and the hint label
 * from them. onResult appends the edited text to the result bundle under RESULT_TEXT_KEY.
 */
package me.cylavio.android;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Dialog fragment to edit a text area.
 */
public class EditTextDialogFragment extends BaseDialogFragment {

    private static final String TAG = EditTextDialogFragment.class.getSimpleName();
    /**
     * Keys are prefixed with the class's simple name, giving for example
     * "EditTextDialogFragment_originText".
     */
    private static final String ORIGIN_TEXT_KEY = TAG + "_originText";
    private static final String HINT_TEXT_KEY = TAG + "_hintText";
    public static final String RESULT_TEXT_KEY = TAG + "_resultText";

    private String originText;
    private int hintRes;
    private EditText editText;
    private TextView hintTextView;

    public static EditTextDialogFragment newInstance(int requestCode, String dialogTitle, String originText, int hintRes) {
        EditTextDialogFragment fragment = new EditTextDialogFragment();
        Bundle args = new Bundle();
        args.putString(ORIGIN_TEXT_KEY, originText);
        args.putInt(HINT_TEXT_KEY, hintRes);
        args.putString(BaseDialogFragment.ARG_TITLE, dialogTitle);
        // onCreateView looks up edit_text and hint_text in the view returned by super, so this
        // layout must hold both views for those lookups to succeed.
        args.putInt(BaseDialogFragment.ARG_LAYOUT, R.layout.dialog_edit_text);
        args.putInt(BaseDialogFragment.ARG_POSITIVE_BUTTON, R.string.confirm);
        args.putInt(BaseDialogFragment.ARG_NEGATIVE_BUTTON, R.string.cancel);
        args.putInt(BaseDialogFragment.ARG_STYLE, AlertDialog.THEME_HOLO_LIGHT);
        args.putInt(BaseDialogFragment.ARG_REQUEST_CODE, requestCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        originText = getArguments().getString(ORIGIN_TEXT_KEY);
        hintRes = getArguments().getInt(HINT_TEXT_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        editText = (EditText) view.findViewById(R.id.edit_text);
        // The same hint resource serves as the field's hint and as the label's text.
        editText.setHint(hintRes);
        editText.setText(originText);
        hintTextView = (TextView) view.findViewById(R.id.hint_text);
        hintTextView.setText(hintRes);
        return view;
    }

    @Override
    public void onResult(int which, Bundle result) {
        super.onResult(which, result);
        // The field is read at result time, so this depends on the view built in onCreateView; the
        // text is converted by the base class's toText.
        result.putString(RESULT_TEXT_KEY, toText(editText.getText()));
    }
}
