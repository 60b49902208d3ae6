/*
 * Groups two VideoList values, created and credited, for one user's showroom, and the accessors
 * simply read and write them.
 */
package me.cylavio.android.model;

public class UserShowroom {

    private VideoList created;

    private VideoList credited;

    public VideoList getCreated() {
        return created;
    }

    public void setCreated(VideoList created) {
        this.created = created;
    }

    public VideoList getCredited() {
        return credited;
    }

    public void setCredited(VideoList credited) {
        this.credited = credited;
    }
}
