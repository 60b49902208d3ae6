/*
 * Lets the user create an upcoming live event by entering a title, picking a start time and
 * choosing a cropped cover image. Tapping the cover opens the image cropper for a result, and the
 * returned file is shown in place. Submitting checks the title and the cover, reads the start
 * time, shows a progress dialog and runs a CreateUpcomingLiveTask. The dialog-callback and
 * fragment-result methods track the progress dialog by its request code, 111. The activity reports
 * RESULT_OK only when a fragment result for that code arrives; otherwise the caller sees
 * RESULT_CANCELED.
 */
package me.cylavio.android.app;

import me.cylavio.android.Logger;
import android.support.v4.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import me.cylavio.android.AlertDialogBuilder;
import me.cylavio.android.AnalyticsTracker;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.CreateUpcomingLiveTask;
import me.cylavio.android.DialogCallback;
import me.cylavio.android.ImageLoader;
import me.cylavio.android.MediaType;
import me.cylavio.android.MessageDialogFragment;
import me.cylavio.android.OnFragmentResultListener;
import me.cylavio.android.R;
import me.cylavio.android.widget.StartTimeSpinners;

public class PublishUpcomingLiveActivity extends BaseActivity implements
        DialogCallback, OnFragmentResultListener {

    private static final MediaType IMAGE_TYPE = MediaType.parse("image/*");

    private EditText titleEdit;
    private ImageView backButton;
    private TextView titleView;
    private View submitButton;
    private ImageView coverImage;
    private StartTimeSpinners startTimePicker;

    /**
     * Stays null until the cropper returns a file, and submitUpload refuses to continue while it
     * is null.
     */
    private File coverFile = null;
    private MessageDialogFragment progressDialog;
    private String title;
    private String startTime;
    private String imageSize;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        titleEdit = (EditText) findViewById(R.id.title_edit);
        backButton = (ImageView) findViewById(R.id.back_button);
        titleView = (TextView) findViewById(R.id.title_text);
        titleView.setText(R.string.create_upcoming_live_title);
        submitButton = findViewById(R.id.submit_button);
        coverImage = (ImageView) findViewById(R.id.cover_image);
        startTimePicker = (StartTimeSpinners) findViewById(R.id.upload_start_time);

        backButton.setOnClickListener(this);
        // The back button shows the reset icon but still just finishes the activity.
        backButton.setImageResource(R.drawable.icon_filter_reset);
        submitButton.setOnClickListener(this);
        coverImage.setOnClickListener(this);
        // Cancelled is the default result, so leaving by back or by the system reports a cancel;
        // only setOkAndFinish changes it.
        setResult(RESULT_CANCELED);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start and end calls are paired across onResume and onPause, so time is counted
        // only while the screen is visible.
        AnalyticsTracker.onPageStart("Video_Upload_Page");
        AnalyticsTracker.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsTracker.onPageEnd("Video_Upload_Page");
        AnalyticsTracker.onPause(this);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.cover_image:
                openImageCropper();
                break;
            case R.id.submit_button:
                submitUpload();
                break;
        }
    }

    private void openImageCropper() {
        Intent intent = new Intent(this, ImageCropActivity.class);
        // Request code 1001 ties the crop result back to onActivityResult; crop_type 33 is passed
        // through to the cropper as is.
        intent.putExtra("crop_type", 33);
        startActivityForResult(intent, 1001);
    }

    private void setOkAndFinish() {
        setResult(RESULT_OK);
        finish();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                // A cancelled crop, or a null intent, leaves the earlier cover and size untouched.
                if (resultCode == RESULT_OK && data != null) {
                    imageSize = data.getStringExtra("image_size");
                    // The cropper returns the file path and a size string as extras; the file is
                    // kept for the upload and also shown in the cover view.
                    coverFile = new File(data.getStringExtra("image_file"));
                    ImageLoader.with(this)
                            .load(coverFile)
                            .fit()
                            .into(coverImage);
                }
                break;
        }
    }

    private void submitUpload() {
        title = titleEdit.getText().toString();
        // Checks run in order and stop at the first failure: first the title must be non-empty,
        // then a cover must have been chosen.
        if (TextUtils.isEmpty(title)) {
            new AlertDialogBuilder(this, 108)
                    .setMessage(R.string.video_title_empty)
                    .setStyle(1)
                    .show();
            return;
        }

        if (coverFile == null) {
            new AlertDialogBuilder(this, 108)
                    .setMessage(R.string.upcoming_live_cover_hint)
                    .setStyle(1)
                    .show();
            return;
        }

        // The start time is read only after both checks pass, and it is stored in a field together
        // with the title.
        startTime = startTimePicker.getDateString();
        Logger.errorFormatted("start_time = %s", startTime);

        // The progress dialog is shown before the task starts, so it is already up when the task
        // begins its work.
        showProgressDialog();

        // The task gets this activity and a null second argument.
        new CreateUpcomingLiveTask(this, null)
                .execute();
    }

    private void showProgressDialog() {
        progressDialog = MessageDialogFragment.newInstance(111,
                getString(R.string.progress_uploading));
        progressDialog.show(getSupportFragmentManager(), null);
    }

    @Override public void onDialogConfirm(int requestCode, Fragment sender) {
        switch (requestCode) {
            case 111:
                // For code 111, the dialog fragment that reports back replaces the stored
                // reference to the progress dialog.
                progressDialog = (MessageDialogFragment) sender;
                break;
        }
    }

    @Override public void onDialogCancel(int requestCode) {
        switch (requestCode) {
            case 111:
                // Cancelling the progress dialog only drops the reference; it does not stop the
                // task.
                progressDialog = null;
                break;
        }
    }

    @Override public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Only resultCode 1 for request 111 finishes the screen with RESULT_OK; any other result
        // is ignored.
        switch (resultCode) {
            case 1:
                switch (requestCode) {
                    case 111:
                        setOkAndFinish();
                        break;
                }
                break;
        }
    }

    public static MessageDialogFragment getProgressDialog(PublishUpcomingLiveActivity activity) {
        return activity.progressDialog;
    }

    public static String getStartTime(PublishUpcomingLiveActivity activity) {
        return activity.startTime;
    }

    public static void onUpcomingLiveCreated(PublishUpcomingLiveActivity activity) {
        activity.setOkAndFinish();
    }

    public static String getCoverType(PublishUpcomingLiveActivity activity) {
        return activity.imageSize;
    }

    public static MediaType getMediaType() {
        return IMAGE_TYPE;
    }

    public static byte[] getCoverBytes(PublishUpcomingLiveActivity activity) {
        if (activity.coverFile == null) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(activity.coverFile);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    public static String getTitle(PublishUpcomingLiveActivity activity) {
        return activity.title;
    }
}
