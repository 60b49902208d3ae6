/*
 * Gson type token for HttpResult<LoginResult>, used by RefreshCallback to parse the refresh reply.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.LoginResult;

class RefreshResultType extends TypeToken<HttpResult<LoginResult>> {
  final RefreshCallback outer;

  RefreshResultType(RefreshCallback cls) {
    outer = cls;
  }
}
