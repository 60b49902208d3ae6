package me.cylavio.android.model;

public class LoginResult {
    private String access_token;
    private String refresh_token;
    private User user;
    private boolean is_new_user;

    public String getAccessToken() {
        return access_token;
    }

    public void setAccessToken(String access_token) {
        this.access_token = access_token;
    }

    public String getRefreshToken() {
        return refresh_token;
    }

    public void setRefreshToken(String refresh_token) {
        this.refresh_token = refresh_token;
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

    public void setIsNewUser(boolean is_new_user) {
        this.is_new_user = is_new_user;
    }

}
