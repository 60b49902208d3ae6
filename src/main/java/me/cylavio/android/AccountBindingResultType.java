/*
 * Gson type token for HttpResult<AccountResult>. It keeps the generic argument, so fromJson can
 * build the nested result.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.AccountResult;
import me.cylavio.android.model.HttpResult;

class AccountBindingResultType extends TypeToken<HttpResult<AccountResult>> {

    final AccountBindingCallback callback;

    AccountBindingResultType(AccountBindingCallback callback) {
        this.callback = callback;
    }

}
