/*
 * Models one feed entry whose payload type T the caller chooses, with sub_type telling which kind
 * of event the entry records. The SUB_TYPE constants list the sub_type values 0 through 14.
 * Nothing in the class ties T to sub_type, so whoever picks T must know which payload each sub
 * type carries. Every field is reached through a plain getter and setter pair.
 */
package me.cylavio.android.model;

public class Feed<T> {
    private long created_at;
    private int feed_type;
    private long id;
    /**
     * Deleted entries stay in the object with this flag set rather than being dropped.
     */
    private boolean is_deleted;
    private String message;
    private long reference_id;
    private int reference_network;
    private int status;
    private int sub_type;
    /**
     * Generic payload; because of type erasure a mismatch between T and the stored object only
     * shows when the value is used as a T.
     */
    private T target_obj;
    private long updated_at;
    private User user;
    /**
     * Stored as an int, unlike is_deleted, so getIsSticky returns a number that callers must
     * compare rather than a boolean.
     */
    private int is_sticky;

    /**
     * Possible sub_type values. They differ from Notification's constants with similar names:
     * FOLLOW is 4 here but 1 there, and 3 is a new video comment here while 4 is a comment reply
     * there.
     */
    public static final int SUB_TYPE_SYSTEM = 0;
    public static final int SUB_TYPE_NEW_VIDEO = 1;
    public static final int SUB_TYPE_LIKE_VIDEO = 2;
    public static final int SUB_TYPE_NEW_VIDEO_COMMENT = 3;
    public static final int SUB_TYPE_FOLLOW = 4;
    public static final int SUB_TYPE_NEW_LIVE = 5;
    public static final int SUB_TYPE_NEW_LIVE_LIKE = 6;
    public static final int SUB_TYPE_NEW_LIVE_COMMENT = 7;
    public static final int SUB_TYPE_SUBSCRIBE_LIVE = 8;
    public static final int SUB_TYPE_OPEN_LIVE = 9;
    public static final int SUB_TYPE_SHARE_VIDEO = 10;
    public static final int SUB_TYPE_SHARE_LIVE = 11;
    public static final int SUB_TYPE_BID_SHOWROOM = 12;
    public static final int SUB_TYPE_NEW_SHOWROOM = 13;
    public static final int SUB_TYPE_NEW_EVENT_VIDEO = 14;

    public long getCreatedAt() {
        return created_at;
    }

    public void setCreatedAt(long createdAt) {
        this.created_at = createdAt;
    }

    public int getFeedType() {
        return feed_type;
    }

    public void setFeedType(int feedType) {
        this.feed_type = feedType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean getIsDeleted() {
        return is_deleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.is_deleted = isDeleted;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getReferenceId() {
        return reference_id;
    }

    public void setReferenceId(long referenceId) {
        this.reference_id = referenceId;
    }

    public int getReferenceNetwork() {
        return reference_network;
    }

    public void setReferenceNetwork(int referenceNetwork) {
        this.reference_network = referenceNetwork;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSubType() {
        return sub_type;
    }

    public void setSubType(int subType) {
        this.sub_type = subType;
    }

    public T getTargetObj() {
        return target_obj;
    }

    public void setTargetObj(T targetObj) {
        this.target_obj = targetObj;
    }

    public long getUpdatedAt() {
        return updated_at;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updated_at = updatedAt;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getIsSticky() {
        return is_sticky;
    }

    public void setIsSticky(int is_sticky) {
        this.is_sticky = is_sticky;
    }
}
