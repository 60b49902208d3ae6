/*
 * Holds the details attached to an upload: the upload and progress URLs, a token, and the video's
 * numeric id together with a unique string.
 */
package me.cylavio.android.model;

public class LetvVideo {
    private String progress_url;
    /**
     * Kept as a plain string with no checks; it is returned exactly as it was set.
     */
    private String token;
    private String upload_url;
    private long video_id;
    /**
     * A string identifier kept alongside the numeric video_id; the two are stored independently.
     */
    private String video_unique;

    public String getProgressUrl() {
        return progress_url;
    }

    public void setProgressUrl(String progressUrl) {
        this.progress_url = progressUrl;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUploadUrl() {
        return upload_url;
    }

    public void setUploadUrl(String uploadUrl) {
        this.upload_url = uploadUrl;
    }

    public long getVideoId() {
        return video_id;
    }

    public void setVideoId(long videoId) {
        this.video_id = videoId;
    }

    public String getVideoUnique() {
        return video_unique;
    }

    public void setVideoUnique(String videoUnique) {
        this.video_unique = videoUnique;
    }
}
