/*
 * Collects the sub type codes 0 through 18 for notifications. The inline comments group them into
 * user, video, live and showroom events. The class has no state and is used only for its
 * constants.
 */
package me.cylavio.android.model;

public class Notification {
    public static final int SUB_TYPE_SYSTEM = 0;
    // 用户
    public static final int SUB_TYPE_FOLLOW = 1;
    // 视频
    public static final int SUB_TYPE_LIKE_VIDEO = 2;
    /**
     * Here 3 is a comment and 4 is a reply to a comment; in Feed, 3 is a new comment and 4 is a
     * follow.
     */
    public static final int SUB_TYPE_VIDEO_COMMENT = 3;
    public static final int SUB_TYPE_REPLY_VIDEO_COMMENT = 4;
    // 直播
    public static final int SUB_TYPE_SUBSCRIBE_LIVE = 5;
    public static final int SUB_TYPE_LIKE_LIVE = 6;
    public static final int SUB_TYPE_LIVE_COMMENT = 7;
    public static final int SUB_TYPE_REPLY_LIVE_COMMENT = 8;
    /**
     * Codes 9 to 11 report whether a live could open or did not show.
     */
    public static final int SUB_TYPE_LIVE_ABLE_TO_OPEN = 9;
    public static final int SUB_TYPE_LIVE_UNABLE_TO_OPEN = 10;
    public static final int SUB_TYPE_LIVE_NO_SHOW = 11;
    /**
     * Showroom review outcomes: 12 means it failed and 13 means it passed.
     */
    public static final int SUB_TYPE_SHOWROOM_REVIEW_FAILED = 12;
    // 审核通过
    public static final int SUB_TYPE_SHOWROOM_REVIEW_PASSED = 13;
    public static final int SUB_TYPE_SHOWROOM_MEET_TARGET = 14;
    /**
     * Codes 14 to 18 cover reached targets, forced closes, successful opens and an upcoming
     * no-show.
     */
    public static final int SUB_TYPE_LIVE_MEET_TARGET = 15;
    public static final int SUB_TYPE_LIVE_FORCE_CLOSED = 16;
    public static final int SUB_TYPE_LIVE_DID_OPEN = 17;
    public static final int SUB_TYPE_LIVE_NEAR_NOSHOW = 18;
}
