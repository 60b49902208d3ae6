/*
 * Gson type token for HttpResult<LoginResult>. It lets a register reply be parsed into a login
 * result while keeping its generic argument.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.app.RegisterActivity;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.LoginResult;

public class RegisterTypeToken extends TypeToken<HttpResult<LoginResult>> {

    public RegisterTypeToken(RegisterActivity activity) {
        this.activity = activity;
    }

    final RegisterActivity activity;
}
