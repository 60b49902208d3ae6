/*
 * Base of the screens that edit the signed-in user's profile. A subclass hands over the views that
 * show avatar, nickname, gender, birthday, location and wish, then calls bindUserData. The show*
 * methods open one editor per field: nickname and wish in an EditTextDialogFragment (request
 * codes 2 and 6), gender in a GenderDialogFragment (3), birthday in a date picker, the location
 * in a list of cities (loadCityData) and the avatar through ImageCropActivity. The subclass routes
 * the dialog results back to the restore* methods. hasChanges compares the edits with the stored
 * user; showDiscardDialog asks (request code 4) whether to save them. SaveProfileTask sends the
 * edits and then calls onProfileSaved.
 */
package me.cylavio.android.app;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

import me.cylavio.android.AlertDialogBuilder;
import me.cylavio.android.AvatarTransform;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.EditTextDialogFragment;
import me.cylavio.android.GenderDialogFragment;
import me.cylavio.android.ImageLoader;
import me.cylavio.android.ImageTransformation;
import me.cylavio.android.R;
import me.cylavio.android.UserPreferences;
import me.cylavio.android.model.User;

public abstract class ProfileEditActivity extends BaseActivity {
    private ImageView avatarView;
    private TextView usernameView;
    private TextView genderView;
    private TextView birthdayView;
    private TextView locationView;
    private TextView wishView;

    String username;
    int gender;
    String birthday;
    String location;
    String wish;
    File avatarFile;

    public void setAvatarView(ImageView avatarView) {
        this.avatarView = avatarView;
    }

    public void setUsernameView(TextView usernameView) {
        this.usernameView = usernameView;
    }

    public void setGenderView(TextView genderView) {
        this.genderView = genderView;
    }

    public void setBirthdayView(TextView birthdayView) {
        this.birthdayView = birthdayView;
    }

    public void setLocationView(TextView locationView) {
        this.locationView = locationView;
    }

    public void setWishView(TextView wishView) {
        this.wishView = wishView;
    }

    /** Copies the stored user's fields into the edits and shows them. */
    protected void bindUserData() {
        User user = getCurrentUser();
        username = user.getDisplayName();
        gender = user.getGender();
        birthday = user.getBirthday();
        location = user.getLocation();
        wish = user.getDisplayWish();
        ImageLoader.with(this)
                .load(user.getAvatar())
                .placeholder(R.drawable.default_avatar)
                .transform(new ImageTransformation[] {new AvatarTransform(this)})
                .into(avatarView);
        showEdits();
    }

    private void showEdits() {
        usernameView.setText(username);
        genderView.setText(gender == 1 ? R.string.user_detail_gender_male
                : gender == 2 ? R.string.user_detail_gender_female : R.string.user_detail_gender_null);
        birthdayView.setText(TextUtils.isEmpty(birthday) ? getString(R.string.user_detail_no_birthday) : birthday);
        locationView.setText(location);
        wishView.setText(wish);
    }

    /** True when a field differs from the stored user, or a new avatar was cropped. */
    protected boolean hasChanges() {
        User user = getCurrentUser();
        return avatarFile != null
                || !TextUtils.equals(username, user.getDisplayName())
                || gender != user.getGender()
                || !TextUtils.equals(birthday, user.getBirthday())
                || !TextUtils.equals(location, user.getLocation())
                || !TextUtils.equals(wish, user.getDisplayWish());
    }

    protected void showUsernameDialog() {
        EditTextDialogFragment.newInstance(2, getString(R.string.profile_nickname), username, R.string.profile_nickname_hint)
                .show(getSupportFragmentManager(), "nickname");
    }

    protected void showGenderDialog() {
        GenderDialogFragment.newInstance(3, gender, getString(R.string.profile_gender))
                .show(getSupportFragmentManager(), "gender");
    }

    protected void showWishDialog() {
        EditTextDialogFragment.newInstance(6, getString(R.string.profile_wish), wish, R.string.profile_wish_hint)
                .show(getSupportFragmentManager(), "wish");
    }

    /** A date picker opened on the current birthday (yyyy-MM-dd), or on 1990-01-01. */
    protected void showBirthdayDialog() {
        Calendar date = Calendar.getInstance();
        date.set(1990, Calendar.JANUARY, 1);
        if (!TextUtils.isEmpty(birthday) && birthday.matches("\\d{4}-\\d{2}-\\d{2}")) {
            date.set(Integer.parseInt(birthday.substring(0, 4)), Integer.parseInt(birthday.substring(5, 7)) - 1,
                    Integer.parseInt(birthday.substring(8, 10)));
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                birthday = String.format("%04d-%02d-%02d", year, month + 1, day);
                showEdits();
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Offers the cities to choose the location from. The list is read once from the asset
     * cities.json and kept in the user preferences.
     */
    protected void loadCityData() {
        UserPreferences preferences = new UserPreferences(this);
        String json = preferences.getCitiesList();
        if (TextUtils.isEmpty(json)) {
            try {
                InputStream in = getAssets().open("cities.json");
                byte[] data = new byte[in.available()];
                in.read(data);
                in.close();
                json = new String(data, "UTF-8");
                preferences.saveCitiesList(json);
            } catch (IOException e) {
                return;
            }
        }
        final ArrayList<String> cities = getGson().fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
        new android.app.AlertDialog.Builder(this)
                .setTitle(R.string.profile_location)
                .setItems(cities.toArray(new String[cities.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        location = cities.get(which);
                        showEdits();
                    }
                })
                .show();
    }

    /** Picks and crops a square avatar; the result comes back to onActivityResult. */
    protected void openImageCrop() {
        Intent intent = new Intent(this, ImageCropActivity.class);
        intent.putExtra("crop_type", 23);
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            avatarFile = new File(data.getStringExtra("image_file"));
            ImageLoader.with(this).load(avatarFile)
                    .transform(new ImageTransformation[] {new AvatarTransform(this)})
                    .into(avatarView);
        }
    }

    /** Asks whether to save the edits: yes (result 1) saves, no leaves without saving. */
    protected void showDiscardDialog() {
        new AlertDialogBuilder(this, 4)
                .setMessage(R.string.profile_save_changes)
                .setPositiveButton(R.string.confirm)
                .setNegativeButton(R.string.cancel)
                .setStyle(3)
                .setCancelable(false)
                .show();
    }

    protected void restoreUsername(Bundle data) {
        username = data.getString(EditTextDialogFragment.RESULT_TEXT_KEY);
        showEdits();
    }

    protected void restoreGender(Bundle data) {
        gender = data.getInt(GenderDialogFragment.SELECTED_GENDER_KEY);
        showEdits();
    }

    protected void restoreWish(Bundle data) {
        wish = data.getString(EditTextDialogFragment.RESULT_TEXT_KEY);
        showEdits();
    }

    protected void saveProfile() {
        new SaveProfileTask(this).execute();
    }

    /** Called with the user that the server stored; the screen is done. */
    protected void onProfileSaved(User user) {
        setCurrentUser(user);
        finishOk();
    }

    protected void finishOk() {
        setResult(RESULT_OK);
        finish();
    }

    protected void openMainAndFinish() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
