/*
 * Base of the UCloud live push screen: a live room (AbstractLiveRoomActivity) with the host's
 * panels and follower count, the camera and microphone permissions it asks for, and the clock
 * the live's duration counts from.
 */
package me.cylavio.android.app;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.cylavio.android.AbstractLiveRoomActivity;
import me.cylavio.android.R;

public abstract class BaseLiveActivity extends AbstractLiveRoomActivity {
    private static final int PERMISSIONS_REQUEST = 7;
    protected ViewGroup infoPanel;
    protected ViewGroup bottomPanel;
    protected ViewGroup toolsPanel;
    protected ViewGroup hostPanel;
    protected View shareButton;
    protected TextView fanCountText;
    protected int fanCount;

    /** The room's views that the push screen's own lookups leave out. */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        commentContainer = (ViewGroup) findViewById(R.id.commentContainer);
        heartContainer = (ViewGroup) findViewById(R.id.heartContainer);
        heartBase = findViewById(R.id.heartBase);
        viewerContainer = (ViewGroup) findViewById(R.id.viewerContainer);
        rewardContainer = (ViewGroup) findViewById(R.id.rewardContainer);
        rewardTotalText = (TextView) findViewById(R.id.rewardTotalText);
    }

    /** Once all are granted, onPermissionGranted; else onPermissionDenied with the first refused. */
    protected void requestPermissions(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            onPermissionGranted(permissions[permissions.length - 1]);
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSIONS_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSIONS_REQUEST || permissions.length == 0) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                onPermissionDenied(permissions[i]);
                return;
            }
        }
        onPermissionGranted(permissions[permissions.length - 1]);
    }

    protected abstract void onPermissionGranted(String permission);

    protected abstract void onPermissionDenied(String permission);

    /** Without the camera and microphone nothing streams; the screen is ready as it is. */
    protected void initPlayer() {
        onPlayerReady();
    }

    public abstract void onPlayerReady();

    /** The duration counts from now until the server tells when the live opened. */
    protected void startTimers() {
        openTime = System.currentTimeMillis() / 1000;
    }
}
