/*
 * Gson type token for HttpResult<LoginResult>, used by WxLoginCallback to parse the login reply.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.LoginResult;

class WxLoginResultType extends TypeToken<HttpResult<LoginResult>> {
  final WxLoginCallback outer;

  WxLoginResultType(WxLoginCallback cls) {
    outer = cls;
  }
}
