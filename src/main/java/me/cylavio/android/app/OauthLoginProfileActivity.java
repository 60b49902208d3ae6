/*
 * Lets a user who signed in through OAuth review their profile before entering the app. Row views
 * and value views are registered with ProfileEditActivity, which supplies the dialogs, image
 * cropping, city loading and saving, while this class only routes clicks and dialog results. Every
 * way out, whether submit, back, or declining the request-code-4 dialog, ends in
 * openMainAndFinish, with a save first when hasChanges reports edits.
 */
package me.cylavio.android.app;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.cylavio.android.OnFragmentResultListener;
import me.cylavio.android.R;
import me.cylavio.android.model.User;

public class OauthLoginProfileActivity extends ProfileEditActivity implements OnFragmentResultListener {

    private View backButton;
    private TextView titleView;

    private View avatarRow;
    private View nicknameRow;
    private View genderRow;
    private View birthdayRow;
    private View regionRow;
    private View introRow;
    private View submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        backButton = findViewById(R.id.btn_back);
        // INVISIBLE hides the button but keeps its layout space, so only the system back key,
        // handled in onBackPressed, leaves the screen.
        backButton.setVisibility(View.INVISIBLE);
        titleView = (TextView) findViewById(R.id.title_view);
        titleView.setText(R.string.edit_profile);

        avatarRow = findViewById(R.id.row_avatar);
        nicknameRow = findViewById(R.id.row_nickname);
        genderRow = findViewById(R.id.row_gender);
        birthdayRow = findViewById(R.id.row_birthday);
        regionRow = findViewById(R.id.row_region);
        introRow = findViewById(R.id.row_wish);
        submitButton = findViewById(R.id.submit);

        super.setAvatarView((ImageView) findViewById(R.id.avatar));
        super.setUsernameView((TextView) findViewById(R.id.nickname));
        super.setGenderView((TextView) findViewById(R.id.gender));
        super.setBirthdayView((TextView) findViewById(R.id.birthday));
        super.setLocationView((TextView) findViewById(R.id.location));
        super.setWishView((TextView) findViewById(R.id.wish));

        avatarRow.setOnClickListener(this);
        nicknameRow.setOnClickListener(this);
        genderRow.setOnClickListener(this);
        birthdayRow.setOnClickListener(this);
        regionRow.setOnClickListener(this);
        introRow.setOnClickListener(this);

        submitButton.setOnClickListener(this);
        bindUserData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.row_avatar:
                openImageCrop();
                break;

            case R.id.row_nickname:
                showUsernameDialog();
                break;

            case R.id.row_gender:
                showGenderDialog();
                break;

            case R.id.row_birthday:
                showBirthdayDialog();
                break;

            case R.id.row_region:
                loadCityData();
                break;

            case R.id.row_wish:
                showWishDialog();
                break;

            case R.id.submit:
                if (hasChanges()) {
                    // With edits, SaveProfileTask runs with an empty argument array; with no edits
                    // the user goes straight on to the main screen.
                    new SaveProfileTask(this).execute(new String[0]);
                } else {
                    openMainAndFinish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When there are unsaved edits, the discard dialog is shown instead of leaving.
        if (hasChanges()) {
            showDiscardDialog();
        } else {
            openMainAndFinish();
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // A result other than 1 is ignored, except for request code 4, which then leads on to the
        // main screen.
        if (resultCode != 1) {
            if (requestCode == 4) {
                openMainAndFinish();
                return;
            }
            return;
        }

        // A result of 1 applies the returned data: code 2 restores the username, 3 the gender
        // and 6 the wish text, while 4 calls saveProfile.
        switch (requestCode) {
            case 2:
                restoreUsername(data);
                break;

            case 3:
                restoreGender(data);
                break;

            case 6:
                restoreWish(data);
                break;

            case 4:
                saveProfile();
                break;
        }
    }

    /** After OAuth sign-up the saved profile leads on to the main screen. */
    @Override
    protected void onProfileSaved(User user) {
        setCurrentUser(user);
        openMainAndFinish();
    }
}
