/*
 * Routes an incoming VIEW link to the matching screen and always finishes, so the resolver never
 * stays visible. The link path needs three or four segments: an object type, a subtype and a
 * numeric id. Type and subtype are compared in lower case. Malformed links and unknown types fall
 * back to the main screen.
 */
package me.cylavio.android.app;

import me.cylavio.android.Logger;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;

import me.cylavio.android.BaseActivity;

public class UrlResolverActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String action = intent.getAction();
        Uri uri = intent.getData();
        // Any other action, or a VIEW intent without data, opens nothing before finishing.
        if ("android.intent.action.VIEW".equals(action) && uri != null) {
            parseUrl(uri);
        }
        finish();
    }

    private void parseUrl(Uri uri) {
        List<String> paths = uri.getPathSegments();
        // A fourth segment is allowed but never read.
        if (paths != null && paths.size() >= 3 && paths.size() <= 4) {
            try {
                String objectType = paths.get(0).toLowerCase();
                String subType = paths.get(1).toLowerCase();
                // A non-numeric id throws NumberFormatException, and the catch below turns it into
                // the main-screen fallback.
                long objectId = Long.parseLong(paths.get(2));
                Logger.debugFormatted("Parsed url path objectType:%s subType:%s objectId:%s",
                        objectType, subType, Long.valueOf(objectId));
                // Example: a path of user/live/42 opens user 42's feed with the live flag set, and
                // user/profile/42 opens it without the flag. A user link with any other subtype
                // opens nothing and does not fall back.
                if ("user".equals(objectType)) {
                    if ("live".equals(subType)) {
                        openUserFeed(objectId, true);
                    } else if ("profile".equals(subType)) {
                        openUserFeed(objectId, false);
                    }
                } else if ("video".equals(objectType)) {
                    openVideo(objectId);
                } else if ("event".equals(objectType)) {
                    // event/video/7 opens the event video player for video 7; any other event
                    // subtype opens event 7 itself.
                    if ("video".equals(subType)) {
                        openEventVideo(objectId);
                    } else {
                        openEvent(objectId);
                    }
                } else if ("playlist".equals(objectType)) {
                    openPlaylist(objectId);
                } else {
                    // Thrown only to reach the shared catch, so unknown types get the same
                    // fallback as parse errors.
                    throw new Exception("Unsupported objectType");
                }
            } catch (Exception e) {
                Logger.errorFormattedWithThrowable(e, "Error parse %s", uri);
                openMainFallback();
            }

        } else {
            openMainFallback();
        }
    }

    private void openMainFallback() {
        Intent intent = new Intent(this, MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
        intent.setFlags(335544320);
        startActivity(intent);
    }

    private void openUserFeed(long userId, boolean isLive) {
        Intent intent = new Intent(this, UserFeedActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("boolean_live_share", isLive);
        startActivity(intent);
    }

    private void openVideo(long videoId) {
        Intent intent = new Intent(this, LetvVideoPlayerActivity.class);
        intent.putExtra("intent_video_id", videoId);
        startActivity(intent);
    }

    private void openEventVideo(long videoId) {
        Intent intent = new Intent(this, EventVideoPlayerActivity.class);
        // This player gets the id as a string, so 7 becomes "7"; the other screens get longs.
        intent.putExtra("bundle_video_id", String.valueOf(videoId));
        startActivity(intent);
    }

    private void openEvent(long eventId) {
        Intent intent = new Intent(this, EventActivity.class);
        intent.putExtra("extra_event_id", eventId);
        startActivity(intent);
    }

    private void openPlaylist(long id) {
        Intent intent = new Intent(this, PlaylistVideoPlayerActivity.class);
        intent.putExtra("intent_playlist_id", id);
        startActivity(intent);
    }
}
