/*
 * A plain record of one video on the device: its media id, file path, duration and thumbnail path,
 * as filled in by LocalVideoProvider.
 */
package me.cylavio.android.model;

public class LocalVideo {
    /**
     * An int id, because the provider reads _ID with getInt.
     */
    private int mVideoId;
    private String mPath;
    private long mDuration;
    private String mThumbPath;

    /**
     * Leaves the id and duration at 0 and both paths null.
     */
    public LocalVideo() {}

    /**
     * thumbPath is an empty string, not null, when the provider finds no thumbnail row.
     */
    public LocalVideo(int videoId, String path, long duration, String thumbPath) {
        super();
        mVideoId = videoId;
        mPath = path;
        mDuration = duration;
        mThumbPath = thumbPath;
    }

    public int getVideoId() {
        return mVideoId;
    }

    public void setVideoId(int videoId) {
        mVideoId = videoId;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public String getThumbPath() {
        return mThumbPath;
    }

    public void setThumbPath(String path) {
        mThumbPath = path;
    }
}
