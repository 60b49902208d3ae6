/*
 * Holds the data returned by a login: access and refresh token strings, the User and an
 * is_new_user flag. Only the User has a setter; the other fields are read-only.
 */
package me.cylavio.android.model;

public class LoginResult {
    private String access_token;
    private String refresh_token;
    private User user;
    private boolean is_new_user;

    public String getAccessToken() {
        return access_token;
    }

    public String getRefreshToken() {
        return refresh_token;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public boolean getIsNewUser() {
        return is_new_user;
    }

}
