/*
 * Bundles one video comment with the video's comment total, a Point, and the user and video ids it
 * belongs to.
 */
package me.cylavio.android.model;

public class CommentResult {
    /**
     * Total comments for the video, kept apart from the single comment held in video_comment.
     */
    private int comment_count;
    /**
     * Null unless set; readers should check before using it.
     */
    private Point point;
    private Comment video_comment;
    private long user_id;
    private long video_id;

    public int getCommentCount() {
        return comment_count;
    }

    public void setCommentCount(int comment_count) {
        this.comment_count = comment_count;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public Comment getVideoComment() {
        return video_comment;
    }

    public void setVideoComment(Comment video_comment) {
        this.video_comment = video_comment;
    }

    public long getUserId() {
        return user_id;
    }

    public void setUserId(long user_id) {
        this.user_id = user_id;
    }

    public long getVideoId() {
        return video_id;
    }

    public void setVideoId(long video_id) {
        this.video_id = video_id;
    }
}
