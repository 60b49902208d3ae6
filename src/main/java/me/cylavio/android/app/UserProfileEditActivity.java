/*
 * Builds the profile editing screen on top of ProfileEditActivity. onCreate hands the value views
 * to the base class and then binds the user's data. Row clicks open a per-field dialog, the city
 * loader or the image crop. Dialog outcomes come back through onFragmentResult and restore the
 * edited field. The back button, system back and save all check hasChanges() first: with no
 * changes the screen goes through finishOk. Otherwise back asks whether to discard, and save runs
 * SaveProfileTask.
 */
package me.cylavio.android.app;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.cylavio.android.AnalyticsTracker;
import me.cylavio.android.OnFragmentResultListener;
import me.cylavio.android.R;

public class UserProfileEditActivity extends ProfileEditActivity implements OnFragmentResultListener {

    private View backButton;
    private TextView titleText;
    private View openNicknameRow;
    private View openGenderRow;
    private View openAreaRow;
    private View openBirthdayRow;
    private View openSignatureRow;
    private View openAvatarRow;
    private TextView saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile_edit);
        backButton = findViewById(R.id.back_button);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(R.string.txt_user_edit);
        openNicknameRow = findViewById(R.id.row_open_nickname);
        openGenderRow = findViewById(R.id.row_open_gender);
        openAreaRow = findViewById(R.id.row_open_area);
        openBirthdayRow = findViewById(R.id.row_open_birthday);
        openSignatureRow = findViewById(R.id.row_open_signature);
        openAvatarRow = findViewById(R.id.row_open_avatar);
        saveButton = (TextView) findViewById(R.id.save_button);
        // The base class receives every value view here, and bindUserData is called only after all
        // of them are set; keep that order if either moves.
        setAvatarView((ImageView) findViewById(R.id.image_avatar));
        setUsernameView((TextView) findViewById(R.id.text_nickname));
        setGenderView((TextView) findViewById(R.id.text_gender));
        setBirthdayView((TextView) findViewById(R.id.text_birthday));
        setLocationView((TextView) findViewById(R.id.text_area));
        setWishView((TextView) findViewById(R.id.text_signature));
        backButton.setOnClickListener(this);
        openNicknameRow.setOnClickListener(this);
        openGenderRow.setOnClickListener(this);
        openAreaRow.setOnClickListener(this);
        openBirthdayRow.setOnClickListener(this);
        openSignatureRow.setOnClickListener(this);
        openAvatarRow.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        bindUserData();
        // Any caller sees RESULT_CANCELED unless a later call replaces the result before the
        // screen finishes.
        setResult(RESULT_CANCELED);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.onPageStart("User_Profile_Edit_Page");
        AnalyticsTracker.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsTracker.onPageEnd("User_Profile_Edit_Page");
        AnalyticsTracker.onPause(this);
    }

    /**
     * One listener serves every row. The area row goes through loadCityData rather than opening a
     * dialog itself, unlike the other rows.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_button:
            if (hasChanges()) {
                showDiscardDialog();
            } else {
                finishOk();
            }
            break;
        case R.id.row_open_nickname:
            showUsernameDialog();
            break;
        case R.id.row_open_gender:
            showGenderDialog();
            break;
        case R.id.row_open_area:
            loadCityData();
            break;
        case R.id.row_open_birthday:
            showBirthdayDialog();
            break;
        case R.id.row_open_signature:
            showWishDialog();
            break;
        case R.id.row_open_avatar:
            openImageCrop();
            break;
        case R.id.save_button:
            if (hasChanges()) {
                // Only an edited profile reaches the save task; an unchanged one leaves at once
                // through the same path as back.
                new SaveProfileTask(this).execute();
            } else {
                finishOk();
            }
            break;
        }
    }

    /**
     * Field results apply only with resultCode 1: request 2 restores the name, 3 the gender, 6 the
     * wish, and 4 starts saveProfile. A request 4 with any other code finishes the screen instead.
     * Other requests with other codes are ignored.
     */
    @Override
    public void onFragmentResult(int requestId, int resultCode, Bundle bundle) {
        if (resultCode == 1) {
            switch (requestId) {
            case 2:
                restoreUsername(bundle);
                break;
            case 3:
                restoreGender(bundle);
                break;
            case 6:
                restoreWish(bundle);
                break;
            case 4:
                saveProfile();
            }
        } else if (requestId == 4) {
            finishOk();
        }
    }

    /**
     * System back follows the same rule as the on-screen back button, so unsaved edits always get
     * the discard dialog.
     */
    @Override
    public void onBackPressed() {
        if (hasChanges()) {
            showDiscardDialog();
        } else {
            finishOk();
        }
    }
}
