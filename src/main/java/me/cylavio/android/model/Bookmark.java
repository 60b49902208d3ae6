/*
 * Carries a video's bookmark state: the bookmark total and a bookmarked flag, tied to the video by
 * id.
 */
package me.cylavio.android.model;

public class Bookmark {
    /**
     * Field names are snake_case while accessors are camelCase, so renaming a field changes any
     * name-based mapping without touching the getters.
     */
    private int bookmark_count;
    private boolean has_bookmarked;
    private long video_id;

    public int getBookmarkCount() {
        return bookmark_count;
    }

    public void setBookmarkCount(int bookmarkCount) {
        this.bookmark_count = bookmarkCount;
    }

    public boolean getHasBookmarked() {
        return has_bookmarked;
    }

    public void setHasBookmarked(boolean hasBookmarked) {
        this.has_bookmarked = hasBookmarked;
    }

    public long getVideoId() {
        return video_id;
    }

    public void setVideoId(long videoId) {
        this.video_id = videoId;
    }
}
