/*
 * Wraps one private SharedPreferences file holding the signed-in user's tokens, the
 * JSON-serialized profile, a verify counter, a cached city list and several timestamps. Every
 * getter falls back to an empty string or zero when its key was never written. Every saver uses
 * apply, so later reads see the value at once while the disk write happens in the background.
 */
package me.cylavio.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import me.cylavio.android.model.User;

public class UserPreferences {
	private final SharedPreferences prefs;
	private final Gson gson = new Gson();

	public UserPreferences(Context context) {
		prefs = context.getSharedPreferences("yishow", Context.MODE_PRIVATE);
	}

	public User getUser() {
		// An empty stored string means no user and gives null; otherwise the stored JSON is parsed
		// into a User.
		return !getUserJson().equals("") ?
				gson.fromJson(getUserJson(), User.class) : null;
	}

	public void saveUser(User user) {
		// A null user is skipped, so any previously stored JSON is kept rather than cleared.
		if (user != null) {
			saveUserJson(gson.toJson(user, User.class));
		}
	}

	public String getAccessToken() {
		return prefs.getString("user_access_token", "");
	}

	public void saveAccessToken(String accessToken) {
		prefs.edit().putString("user_access_token", accessToken).apply();
	}

	public void saveRefreshToken(String refreshToken) {
		prefs.edit().putString("user_refresh_token", refreshToken).apply();
	}

	public String getRefreshToken() {
		return prefs.getString("user_refresh_token", "");
	}

	public String getUserJson() {
		return prefs.getString("user_info", "");
	}

	public void saveUserJson(String userJson) {
		prefs.edit().putString("user_info", userJson).apply();
	}

	public long getVerifyCount() {
		return prefs.getLong("verify_count", 0);
	}

	public void saveVerifyCount(long count) {
		prefs.edit().putLong("verify_count", count).apply();
	}

	public String getCitiesList() {
		return prefs.getString("cities_list", "");
	}

	public void saveCitiesList(String json) {
		prefs.edit().putString("cities_list", json).apply();
	}

	/**
	 * Milliseconds; stays 0 until first saved, which makes TokenRefresher treat any stored session
	 * as older than 30 days.
	 */
	public long getLastLoginTime() {
		return prefs.getLong("last_login_time", 0);
	}

	public void saveLastLoginTime(long millis) {
		prefs.edit().putLong("last_login_time", millis).apply();
	}

	public long getLastCheckinMillis() {
		return prefs.getLong("last_checkin_millis", 0);
	}

	public void saveLastCheckinMillis(long millis) {
		prefs.edit().putLong("last_checkin_millis", millis).apply();
	}

	public long getLastVersionCheckMillis() {
		return prefs.getLong("last_version_check_millis", 0);
	}

	public void saveLastVersionCheckMillis(long millis) {
		prefs.edit().putLong("last_version_check_millis", millis).apply();
	}
}
