/*
 * Captures HttpResult<LoginResult> as a TypeToken for Gson, and holds a LoginActivity reference
 * alongside.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.app.LoginActivity;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.LoginResult;

public class LoginTypeToken extends TypeToken<HttpResult<LoginResult>> {
    final LoginActivity activity;

    public LoginTypeToken(LoginActivity activity) {
        this.activity = activity;
    }
}
