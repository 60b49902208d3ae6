/*
 * Holds a notification record: a long id, an integer type and message text, all with plain getters
 * and setters. No values are named for the type here.
 */
package me.cylavio.android.model;

public class PushNotification {
    private long id;
    private int type;
    private String message;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
