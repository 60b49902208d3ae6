/*
 * Pairs the LetvVideo and Video objects that an upload result carries, each with a plain getter
 * and setter.
 */
package me.cylavio.android.model;

public class UploadVideoResult {

    private LetvVideo letv;

    private Video video;

    public LetvVideo getLetv() {
        return letv;
    }

    public void setLetv(LetvVideo letv) {
        this.letv = letv;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }
}
