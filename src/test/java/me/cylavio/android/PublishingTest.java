/*
 * Robolectric tests of the publishing paths: the upload chooser, the device video list, camera
 * recording, and the upload form, run against a shared StandInServer. Helper next returns the
 * class name of the next activity an activity started, and file writes a sized file into the app
 * cache. Device media is supplied through FakeMediaStore, registered under the MediaStore
 * authority, and camera hardware through the ShadowCamera and ShadowCamcorderProfile registries.
 * Each path is checked by the intent it starts and the extras that intent carries, and the upload
 * is also checked through the server's stored video record.
 */
package me.cylavio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RadioButton;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

import me.cylavio.android.app.ChooseVideoActivity;
import me.cylavio.android.app.EventListActivity;
import me.cylavio.android.app.LetvLivePushActivity;
import me.cylavio.android.app.MainActivity;
import me.cylavio.android.app.PublishUpcomingLiveActivity;
import me.cylavio.android.app.UploadDialogActivity;
import me.cylavio.android.app.UploadVideoActivity;
import me.cylavio.android.app.VideoRecordingActivity;
import me.cylavio.android.model.User;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PublishingTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static String next(Activity activity) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call returns
        // the following started activity.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Writes a file of the given length into the app cache directory. Tests rely only on its path
     * and size, not its contents.
     */
    private static File file(String name, int bytes) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[bytes]);
        out.close();
        return file;
    }

    @Test
    public void uploadButtonOpensTheChooserWhichLeadsToEachWayOfPublishing() {
        StandIn.signIn(server, RuntimeEnvironment.getApplication(), "xia");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_upload).performClick();
        // The upload button opens the chooser activity.
        assertEquals(UploadDialogActivity.class.getName(), next(main));
        // Parallel arrays: clicking rows[i] must start opened[i]. For i = 1, row_create_event
        // starts EventListActivity, and that intent must carry is_choose_event set to true.
        int[] rows = {R.id.row_upload, R.id.row_create_event, R.id.option_upcoming_event, R.id.row_publish_live};
        Class<?>[] opened = {ChooseVideoActivity.class, EventListActivity.class, PublishUpcomingLiveActivity.class, LetvLivePushActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // A new chooser is built on each pass because every click finishes the one it was made
            // on.
            UploadDialogActivity chooser = Robolectric.buildActivity(UploadDialogActivity.class).setup().get();
            chooser.findViewById(rows[i]).performClick();
            Intent intent = shadowOf(chooser).getNextStartedActivity();
            assertEquals(opened[i].getName(), intent.getComponent().getClassName());
            assertTrue(chooser.isFinishing());
            if (i == 1) {
                assertTrue(intent.getBooleanExtra("is_choose_event", false));
            }
        }
    }

    @Test
    public void chooserListsTheDevicesVideosAfterTheCameraCell() throws Exception {
        File clip = file("clip.mp4", 100);
        // Registers FakeMediaStore so the activity's queries see one external video row: id 7, the
        // clip's path, and a duration of 12000 milliseconds.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        FakeMediaStore.put(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[] {MediaStore.MediaColumns._ID,
                MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION}, new Object[] {7, clip.getPath(), 12000});
        // The thumbnails table has columns but no rows, so the video has no thumbnail.
        FakeMediaStore.put(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, new String[] {MediaStore.Video.Media.DATA,
                MediaStore.Video.Thumbnails.VIDEO_ID});
        ChooseVideoActivity chooser = Robolectric.buildActivity(ChooseVideoActivity.class).setup().get();
        assertEquals(1, ChooseVideoActivity.getLocalVideos(chooser).size());
        RecyclerView list = (RecyclerView) chooser.findViewById(R.id.list_view);
        // Gives the list an exact width of 720 and a height of at most 4000, then lays it out so
        // its adapter is in use.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 4000);
        // Two items: the camera cell that comes first, plus the one local video.
        assertEquals(2, list.getAdapter().getItemCount());
        ChooseVideoActivity.openUploadActivityOf(chooser, clip.getPath());
        Intent upload = shadowOf(chooser).getNextStartedActivity();
        assertEquals(UploadVideoActivity.class.getName(), upload.getComponent().getClassName());
        // The chosen file's path travels to the upload form in the videopath extra.
        assertEquals(clip.getPath(), upload.getStringExtra("videopath"));
        ChooseVideoActivity.openRecorderOf(chooser);
        assertEquals(VideoRecordingActivity.class.getName(), next(chooser));
    }

    @Test
    public void recordingStopsAtNinetySecondsAndHandsTheFileToTheUploadForm() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers a back-facing camera at index 0 and a QUALITY_HIGH profile for it, so the
        // recorder finds a camera and settings to use.
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH,
                ShadowCamcorderProfile.createProfile(10, 2, 2, 30, 1280, 720, 2, 96000, 44100, 2, 2, 1));
        VideoRecordingActivity recording = Robolectric.buildActivity(VideoRecordingActivity.class).setup().get();
        StandIn.showSurface((SurfaceView) recording.findViewById(R.id.camera_preview));
        StandIn.assertControlsShow(recording);
        recording.findViewById(R.id.record_button).performClick();
        // Moves the clock 91 seconds, one past the 90-second limit, so the stop timer fires
        // without a second click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
        Intent upload = shadowOf(recording).getNextStartedActivity();
        assertEquals(UploadVideoActivity.class.getName(), upload.getComponent().getClassName());
        // The recording is handed to the upload form as an .mp4 path.
        assertTrue(upload.getStringExtra("videopath").endsWith(".mp4"));
    }

    @Test
    public void uploadFormRefusesAMissingCoverThenUploadsTheVideo() throws Exception {
        User me = StandIn.signIn(server, RuntimeEnvironment.getApplication(), "yan");
        File clip = file("mine.mp4", 500);
        final UploadVideoActivity form = Robolectric.buildActivity(UploadVideoActivity.class,
                new Intent().putExtra("videopath", clip.getPath())).setup().get();
        StandIn.type(form, R.id.edittext_title, "Morning jog");
        // Uploading with a title but no cover must be refused.
        form.findViewById(R.id.button_upload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The refusal shows as the fragment tagged "UploadVideoActivity 101". Its message argument
        // must be the cover-missing string.
        assertEquals(form.getString(R.string.upload_cover_missing), form.getSupportFragmentManager()
                .findFragmentByTag("UploadVideoActivity 101").getArguments().getCharSequence(BaseDialogFragment.ARG_MESSAGE).toString());

        File cover = file("cover.jpg", 64);
        Uri picked = Uri.parse("content://media/external/images/media/5");
        // The provider is registered again with one image row whose DATA column gives the cover
        // file's path, so the picked URI resolves to that file.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        FakeMediaStore.put(picked, new String[] {MediaStore.Images.Media.DATA}, new Object[] {cover.getPath()});
        form.findViewById(R.id.button_pickcover).performClick();
        // Delivers the picker result for the request the form started, as if the user had picked
        // the image.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        ((RadioButton) form.findViewById(R.id.type_art)).setChecked(true);
        form.findViewById(R.id.button_upload).performClick();
        StandIn.waitFor(() -> form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // Reads back the newest video this user uploaded.
        Map<String, Object> video = server.video(server.latestUpload(me.getId()));
        assertEquals("Morning jog", video.get("title"));
        assertEquals("published", video.get("status"));
        assertEquals(2L, ((Number) video.get("category_id")).longValue());
        // The cover value begins with the server's base URL, which shows the cover was uploaded
        // before the video was published.
        assertTrue(((String) video.get("cover")).startsWith(server.baseUrl()));
    }
}
