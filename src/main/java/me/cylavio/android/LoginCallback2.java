/*
 * Receives the outcome of a social login, tagged with its login type.
 */
package me.cylavio.android;

public interface LoginCallback2 {

    public void onLoginSuccess(String loginType, String accessToken, String uid);

    public void onLoginFailure(String loginType, String message);

}
