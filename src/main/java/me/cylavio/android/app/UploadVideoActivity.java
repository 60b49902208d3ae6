/*
 * Form for publishing a picked video. It reads the video path and an optional event from the
 * launching intent, shows a 16:9 thumbnail, lets the user swap in a gallery image as the cover,
 * and takes a title and description. Submitting validates the form, shows a progress dialog with
 * request code 111 and starts VideoUploadUrlTask. When that dialog later reports result 1, the
 * activity finishes with RESULT_OK. The result otherwise stays cancelled, so the caller sees
 * RESULT_OK only on that path. Two media types are parsed once per class and exposed through
 * static getters.
 */
package me.cylavio.android.app;

import android.support.v4.app.Fragment;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.File;

import me.cylavio.android.AlertDialogBuilder;
import me.cylavio.android.AnalyticsTracker;
import me.cylavio.android.AspectRatioHelper;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.DialogCallback;
import me.cylavio.android.ImageLoader;
import me.cylavio.android.MediaType;
import me.cylavio.android.MessageDialogFragment;
import me.cylavio.android.OnFragmentResultListener;
import me.cylavio.android.R;
import me.cylavio.android.UploadCategoryListener;
import me.cylavio.android.VideoThumbnails;
import me.cylavio.android.VideoUploadUrlTask;
import me.cylavio.android.model.Event;
import me.cylavio.android.model.LetvVideo;

public class UploadVideoActivity extends BaseActivity implements DialogCallback, OnFragmentResultListener {
    /**
     * A binary type and a generic image type, parsed once when the class loads and shared by all
     * instances.
     */
    private static final MediaType BINARY_MEDIA_TYPE = MediaType.parse("application/octet-stream");
    private static final MediaType IMAGE_MEDIA_TYPE = MediaType.parse("image/*");
    private File videoFile = null;
    private String videoPath = "";
    private File coverFile = null;
    private String coverPath = "";
    private long videoId;
    private EditText titleInput;
    private EditText descriptionInput;
    private String title;
    private String description;
    private Event event;
    private ImageView thumbnailView;
    private View backButton;
    private View pickCoverButton;
    private RadioGroup shareGroup;
    private View eventContainer;
    private TextView eventNameView;
    private View submitButton;
    private MessageDialogFragment progressDialog;
    private LetvVideo uploadedVideo;
    private String categoryId;
    /**
     * One listener instance, attached to the share group only when a preview is shown.
     */
    private RadioGroup.OnCheckedChangeListener checkedListener = new UploadCategoryListener(this);

    public static MediaType getImageMediaType() {
        return IMAGE_MEDIA_TYPE;
    }

    public static MediaType getVideoMediaType() {
        return BINARY_MEDIA_TYPE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_form);

        backButton = findViewById(R.id.button_close);
        submitButton = findViewById(R.id.button_upload);
        thumbnailView = (ImageView) findViewById(R.id.imageview_thumb);
        pickCoverButton = findViewById(R.id.button_pickcover);
        titleInput = (EditText) findViewById(R.id.edittext_title);
        descriptionInput = (EditText) findViewById(R.id.edittext_description);
        shareGroup = (RadioGroup) findViewById(R.id.sharegroup);
        eventContainer = findViewById(R.id.event_container);
        eventNameView = (TextView) findViewById(R.id.row_create_event);

        backButton.setOnClickListener(this);
        pickCoverButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Fixes the thumbnail to 16:9, matching the 800 × 450 bitmap created in showPreview.
        AspectRatioHelper.applyAspectRatio(thumbnailView, 16, 9);

        loadIntent();
        // 0 is RESULT_CANCELED, so closing or backing out leaves the caller with a cancelled
        // result unless finishWithResult runs.
        setResult(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.onPageStart("Video_Upload_Page");
        AnalyticsTracker.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsTracker.onPageEnd("Video_Upload_Page");
        AnalyticsTracker.onPause(this);
    }

    private void loadIntent() {
        Intent intent = getIntent();
        String path = intent.getStringExtra("videopath");
        // The extra is taken as is; the empty-string check below only skips the preview for an
        // empty path.
        videoPath = path;

        // The event arrives as a parcelable under "bundle_event" inside a nested bundle named
        // "bundle"; without that bundle event stays null and the event row is hidden.
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            event = bundle.getParcelable("bundle_event");
        }
        if (!videoPath.equals("")) {
            videoFile = new File(path);
            showPreview();
        }
    }

    private void showPreview() {
        // 800 × 450 is 16:9, the same ratio the view was given in onCreate.
        thumbnailView.setImageBitmap(VideoThumbnails.createThumbnail(videoPath, 800, 450));
        shareGroup.setOnCheckedChangeListener(checkedListener);
        if (event != null) {
            eventContainer.setVisibility(View.VISIBLE);
            eventNameView.setVisibility(View.VISIBLE);
            eventNameView.setText(event.getDisplayName());
        } else {
            eventContainer.setVisibility(View.GONE);
            eventNameView.setVisibility(View.GONE);
        }
    }

    private void pickCover() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 1 is the only one onActivityResult handles.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold; a cancelled pick or any other request leaves the current
        // thumbnail unchanged.
        if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
            Uri uri = data.getData();
            String path = "";
            String[] projection = {MediaStore.Images.Media.DATA};
            // Queries MediaStore for the DATA column to turn the content URI into a file path; if
            // the query returns no cursor, path stays empty.
            Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                try {
                    int id = cursor.getColumnIndex(projection[0]);
                    if (cursor.moveToFirst() && id >= 0) {
                        path = cursor.getString(id);
                    }
                } finally {
                    cursor.close();
                }
            }
            if (path == null) {
                return;
            }
            coverFile = new File(path);
            // Shows the placeholder until the picked image loads, then scales the image to fit the
            // thumbnail view.
            ImageLoader.with(this).load(coverFile).placeholder(R.drawable.placeholder_video).fit().into(thumbnailView);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_close:
                finish();
                break;
            case R.id.button_pickcover:
                pickCover();
                break;
            case R.id.button_upload:
                submitUpload();
                break;
            default:
                break;
        }
    }

    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    private void submitUpload() {
        title = titleInput.getText().toString();
        description = descriptionInput.getText().toString();
        int resId = 0;
        // Checks run in order and only the first failure is reported: with both cover and title
        // empty, the user sees only the missing-cover message. The description is never checked
        // and may be empty.
        if (coverFile == null) {
            resId = R.string.upload_cover_missing;
        } else if (TextUtils.isEmpty(title)) {
            resId = R.string.upload_title_missing;
        }
        if (resId == 0) {
            showProgressDialog();
            // The progress dialog is shown before the task starts, so it covers the whole upload.
            getPushHelper().trackUploadVideo();
            new VideoUploadUrlTask(this, null).execute();
        } else {
            new AlertDialogBuilder(this, 101).setMessage(resId).setPositiveButton(R.string.continue2).setStyle(1).show();
        }
    }

    private void showProgressDialog() {
        progressDialog = MessageDialogFragment.newInstance(111, getString(R.string.upload_progress_message));
        progressDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void onDialogConfirm(int requestCode, Fragment fragment) {
        // Keeps the field pointing at the fragment that the callback passes for request 111; the
        // cancel callback below sets it to null.
        if (requestCode == 111) {
            progressDialog = (MessageDialogFragment) fragment;
        }
    }

    @Override
    public void onDialogCancel(int requestCode) {
        if (requestCode == 111) {
            progressDialog = null;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle bundle) {
        // Only result code 1 is acted on; any other result is ignored whatever its request code.
        if (resultCode != 1) {
            return;
        }
        switch (requestCode) {
            case 111:
                finishWithResult();
                break;
            default:
                break;
        }
    }

    private void showError() {
        new AlertDialogBuilder(this, 101).setMessage(R.string.upload_failure).setStyle(1).show();
    }

    public static void setVideoId(UploadVideoActivity activity, long value) {
        activity.videoId = value;
    }

    public static Event getEvent(UploadVideoActivity activity) {
        return activity.event;
    }

    public static long getVideoId(UploadVideoActivity activity) {
        return activity.videoId;
    }

    public static File getCoverFile(UploadVideoActivity activity) {
        return activity.coverFile;
    }

    public static File getVideoFile(UploadVideoActivity activity) {
        return activity.videoFile;
    }

    public static String getVideoTitle(UploadVideoActivity activity) {
        return activity.title;
    }

    public static String getVideoDescription(UploadVideoActivity activity) {
        return activity.description;
    }

    public static String getCategoryId(UploadVideoActivity activity) {
        return activity.categoryId;
    }

    public static void setCategory(UploadVideoActivity activity, String value) {
        activity.categoryId = value;
    }

    public static MessageDialogFragment getUploadProgress(UploadVideoActivity activity) {
        return activity.progressDialog;
    }

    public static void handleUploadFailure(UploadVideoActivity activity) {
        activity.showError();
    }

    public static LetvVideo getLetv(UploadVideoActivity activity) {
        return activity.uploadedVideo;
    }

    public static void setLetv(UploadVideoActivity activity, LetvVideo value) {
        activity.uploadedVideo = value;
    }
}
