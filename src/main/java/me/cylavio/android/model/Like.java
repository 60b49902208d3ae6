/*
 * Same shape as Bookmark, but for likes: a like total, a liked flag, and the id of the video they
 * belong to.
 */
package me.cylavio.android.model;

public class Like {
    /**
     * An int total, set as is with no bounds check.
     */
    private int like_count;
    private boolean has_liked;
    private long video_id;

    public int getLikeCount() {
        return like_count;
    }

    public void setLikeCount(int likeCount) {
        this.like_count = likeCount;
    }

    public boolean getHasLiked() {
        return has_liked;
    }

    public void setHasLiked(boolean hasLiked) {
        this.has_liked = hasLiked;
    }

    public long getVideoId() {
        return video_id;
    }

    public void setVideoId(long videoId) {
        this.video_id = videoId;
    }
}
