/*
 * Wraps a single User with plain get and set access.
 */
package me.cylavio.android.model;

public class UserResult {
    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

}
