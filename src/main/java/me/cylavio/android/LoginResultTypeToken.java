/*
 * Gson TypeToken capturing HttpResult<LoginResult>. It is constructed with the forgot-password
 * activity, which parses its login result with it.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.app.ForgetPasswordActivity;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.LoginResult;

public class LoginResultTypeToken extends TypeToken<HttpResult<LoginResult>> {
    final ForgetPasswordActivity activity;

    public LoginResultTypeToken(ForgetPasswordActivity activity) {
        this.activity = activity;
    }
}
