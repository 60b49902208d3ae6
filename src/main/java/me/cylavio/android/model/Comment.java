/*
 * Holds one comment: the author User, the message text, a created_at long and an integer
 * reward_type, each with a plain getter and setter.
 */
package me.cylavio.android.model;

public class Comment {
    private User user;
    private String message;
    /**
     * created_at is a raw long, and no unit or epoch is attached to it here.
     */
    private long created_at;
    /**
     * reward_type is a bare int, and no values are named for it in this class.
     */
    private int reward_type;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getCreatedAt() {
        return created_at;
    }

    public void setCreatedAt(long created_at) {
        this.created_at = created_at;
    }

    public int getRewardType() {
        return reward_type;
    }

    public void setRewardType(int reward_type) {
        this.reward_type = reward_type;
    }

}
