/*
 * Dispatches a share to the host fragment according to actionType: video share, event share or
 * live share. Only the object that matches the type is read, so callers pass null for the other
 * one. An actionType other than the three constants makes a click do nothing.
 */
package me.cylavio.android;

import android.view.View;

import me.cylavio.android.model.Live;
import me.cylavio.android.model.Video;

class ActionClickListener implements View.OnClickListener {

    final FeedListFragment host;
    private final int actionType;
    private final Video video;
    private final Live live;

    public ActionClickListener(FeedListFragment host, int type, Video v, Live l) {
        this.host = host;
        actionType = type;
        video = v;
        live = l;
    }

    @Override
    public void onClick(View v) {
        if (actionType == TYPE_VIDEO_SHARE) {
            host.shareVideo(video);
        } else if (actionType == TYPE_EVENT_SHARE) {
            host.shareVideoEvent(video);
        } else if (actionType == TYPE_LIVE_SHARE) {
            host.shareLive(live);
        }
    }

    public static final int TYPE_VIDEO_SHARE = 1;
    public static final int TYPE_EVENT_SHARE = 14;
    public static final int TYPE_LIVE_SHARE = 5;
}
