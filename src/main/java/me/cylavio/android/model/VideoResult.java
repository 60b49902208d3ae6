/*
 * Wraps a single Video, returned as stored and null until set.
 */
package me.cylavio.android.model;

public class VideoResult {
    private Video video;

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

}
