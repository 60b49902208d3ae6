/*
 * Lists local videos in a three-column grid, loaded once in onCreate from LocalVideoProvider, and
 * passes a chosen path back to the caller. The "upload_type" and "bundle" extras are kept and
 * forwarded when it opens VideoRecordingActivity or UploadVideoActivity, both under request code
 * 123. Any child that returns RESULT_OK ends this screen with RESULT_OK, carrying "video_path"
 * when the child returned data. Static helpers at the end expose the list, the upload type and the
 * private steps to code outside the class.
 */
package me.cylavio.android.app;

import android.support.v7.widget.GridLayoutManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import me.cylavio.android.BaseActivity;
import me.cylavio.android.ChooseVideoAdapter;
import me.cylavio.android.ItemSpacingDecoration;
import me.cylavio.android.Logger;
import me.cylavio.android.R;

import me.cylavio.android.model.AbstructProvider;
import me.cylavio.android.model.LocalVideo;
import me.cylavio.android.model.LocalVideoProvider;

public class ChooseVideoActivity extends BaseActivity {

  private View backButton;
  private TextView titleView;
  private RecyclerView listView;
  private RecyclerView.LayoutManager layoutManager;
  private ChooseVideoAdapter videoAdapter;
  private int uploadType;
  private Bundle extraBundle;

  /**
   * Final and filled in place; the adapter is created with null, so this list is not given to it
   * here.
   */
  private final ArrayList<LocalVideo> localVideos = new ArrayList<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_choose_video);

    backButton = findViewById(R.id.oauth_back_view);
    titleView = (TextView) findViewById(R.id.tag_title_view);
    titleView.setText(R.string.choose_local_video_title);
    listView = (RecyclerView) findViewById(R.id.list_view);

    backButton.setOnClickListener(this);

    layoutManager = new GridLayoutManager(this, 3);
    listView.setLayoutManager(layoutManager);
    listView.setHasFixedSize(true);
    // Spacing between grid items comes from the default_item_divider dimension.
    listView.addItemDecoration(new ItemSpacingDecoration(this, getResources().getDimensionPixelSize(R.dimen.default_item_divider)));

    videoAdapter = new ChooseVideoAdapter(this, null);
    listView.setAdapter(videoAdapter);

    loadLocalVideos();
    // The result defaults to canceled until a path or a child result replaces it.
    setResult(RESULT_CANCELED);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.oauth_back_view:
        finish();
        break;
    }
  }

  private void loadLocalVideos() {
    Intent intent = getIntent();
    // A missing extra gives upload type 2, which is forwarded to the recorder.
    uploadType = intent.getIntExtra("upload_type", 2);
    extraBundle = intent.getBundleExtra("bundle");

    AbstructProvider provider = new LocalVideoProvider(this);
    // Appends the provider's results; notifyDataSetChanged only asks the adapter to redraw.
    localVideos.addAll(provider.getList());
    videoAdapter.notifyDataSetChanged();
    Logger.debugFormatted("ChooseVideoActivity initData size %d", localVideos.size());
  }

  private void returnVideoPath(String videoPath) {
    Intent intent = new Intent();
    intent.putExtra("video_path", videoPath);
    setResult(RESULT_OK, intent);
    finish();
  }

  /**
   * 打开拍摄视频页
   */
  private void openRecorder() {
    Intent intent = new Intent(ChooseVideoActivity.this, VideoRecordingActivity.class);
    if (extraBundle != null) {
      intent.putExtra("bundle", extraBundle);
    }
    intent.putExtra("upload_type", uploadType);
    startActivityForResult(intent, 123);
  }

  /**
   * 选完视频后跳转到"上传视频页"
   */
  private void openUploadActivity(String path) {
    Intent intent = new Intent(this, UploadVideoActivity.class);
    if (extraBundle != null) {
      intent.putExtra("bundle", extraBundle);
    }
    // The path goes under "videopath", while results use "video_path".
    intent.putExtra("videopath", path);
    startActivityForResult(intent, 123);
  }

  private String formatDuration(long duration) {
    // Example: 125000 ms gives minute 2 and second 5, so "02:05". Values under 10 get a leading
    // zero, and minutes are not capped, so 6000000 ms gives "100:00".
    int minute = (int) (duration / 1000 / 60);
    int second = (int) (duration / 1000 % 60);
    String minuteString = minute < 10 ? "0" + minute : String.valueOf(minute);
    String secondString = second < 10 ? "0" + second : String.valueOf(second);
    return minuteString + ":" + secondString;
  }

  @Override protected void onActivityResult(int request, int response, Intent intent) {
    // The request code is not checked, so the recorder and the upload screen are handled alike;
    // any other result code leaves this screen open.
    if (response == RESULT_OK) {
      // A returned intent without "video_path" passes a null path on.
      if (intent != null) returnVideoPath(intent.getStringExtra("video_path"));
      else finishWithoutVideo();
    }
  }

  private void finishWithoutVideo() {
    // Reports success with no data attached.
    setResult(RESULT_OK);
    finish();
  }

    public static ArrayList<LocalVideo> getLocalVideos(ChooseVideoActivity activity) {
        return activity.localVideos;
    }

    public static int getUploadType(ChooseVideoActivity activity) {
        return activity.uploadType;
    }

    public static String formatDurationOf(ChooseVideoActivity activity, long duration) {
        return activity.formatDuration(duration);
    }

    public static void returnVideoPathOf(ChooseVideoActivity activity, String path) {
        activity.returnVideoPath(path);
    }

    public static void openUploadActivityOf(ChooseVideoActivity activity, String path) {
        activity.openUploadActivity(path);
    }

    public static void openRecorderOf(ChooseVideoActivity activity) {
        activity.openRecorder();
    }
}
