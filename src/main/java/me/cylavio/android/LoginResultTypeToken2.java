/*
 * Captures HttpResult<LoginResult> as a TypeToken so that LoginSuccessCallback can parse the login
 * response with Gson.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.LoginResult;

class LoginResultTypeToken2 extends TypeToken<HttpResult<LoginResult>> {

    final LoginSuccessCallback callback;

    LoginResultTypeToken2(LoginSuccessCallback callback) {
        this.callback = callback;
    }

}
