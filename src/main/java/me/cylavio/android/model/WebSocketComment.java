/*
 * Holds one comment with its author's user_id, username and avatar; every getter returns the field
 * as stored, and the comment text has a getter but no setter in this class.
 */
package me.cylavio.android.model;

public class WebSocketComment {
    private long user_id;
    private String username;
    private String avatar;
    private String comment;

    public long getUserId() {
        return user_id;
    }

    public void setUserId(long user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getComment() {
        return comment;
    }

}
