/*
 * Gson type token for HttpResult<RecommendResult>. RecommendCallback uses it to parse the
 * recommend reply with its generic type.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.RecommendResult;

class RecommendTypeToken extends TypeToken<HttpResult<RecommendResult>> {

    RecommendTypeToken(RecommendCallback callback) {
        this.callback = callback;
    }

    final RecommendCallback callback;
}
