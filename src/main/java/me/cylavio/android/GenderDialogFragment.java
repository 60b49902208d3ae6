/*
 * Gender picker dialog. newInstance stores the current gender code and the request code in the
 * arguments, and onCreate reads the code. onCreateView checks the matching radio button, and
 * onResult maps the checked button back to a code and adds it to the result bundle. Both switches
 * use the codes 0, 1 and 2 for the same three buttons, so they must stay in step.
 */
package me.cylavio.android;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

/**
 * Dialog to select a gender for specific user.
 */
public class GenderDialogFragment extends BaseDialogFragment {

    private static final String TAG = GenderDialogFragment.class.getSimpleName();
    private static final String GENDER_KEY = TAG + "_gender";
    public static final String SELECTED_GENDER_KEY = TAG + "_selectedGender";
    private RadioGroup genderGroup;
    private int gender;

    public static GenderDialogFragment newInstance(int requestCode, int gender, String title) {
        GenderDialogFragment fragment = new GenderDialogFragment();
        Bundle args = new Bundle();
        args.putInt(GENDER_KEY, gender);
        args.putString(BaseDialogFragment.ARG_TITLE, title);
        args.putInt(BaseDialogFragment.ARG_LAYOUT, R.layout.dialog_gender);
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
        // A missing entry reads as 0, the unknown option.
        gender = getArguments().getInt(GENDER_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        genderGroup = (RadioGroup) view.findViewById(R.id.gender_radio_group);
        // 0: unknown, 1: male, 2: female
        switch (gender) {
            // A code outside 0 to 2 matches no case and leaves the group with nothing checked.
            case 0:
                genderGroup.check(R.id.gender_unknown_radio_button);
                break;
            case 1:
                genderGroup.check(R.id.gender_male_radio_button);
                break;
            case 2:
                genderGroup.check(R.id.gender_female_radio_button);
                break;
        }
        return view;
    }

    @Override
    public void onResult(int which, Bundle result) {
        super.onResult(which, result);
        // If nothing is checked, the id matches no case and gender keeps its starting value. For
        // example, a dialog started at 1 with female picked returns 2, and one started at 5 with
        // nothing checked returns 5.
        switch (genderGroup.getCheckedRadioButtonId()) {
            case R.id.gender_unknown_radio_button:
                gender = 0;
                break;
            case R.id.gender_male_radio_button:
                gender = 1;
                break;
            case R.id.gender_female_radio_button:
                gender = 2;
                break;
        }
        // The result is written under SELECTED_GENDER_KEY, a key separate from the argument key
        // GENDER_KEY.
        result.putInt(SELECTED_GENDER_KEY, gender);
    }
}
