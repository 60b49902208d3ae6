/*
 * Captures the type HttpResult<Search> for Gson parsing and carries a SearchCallback along with
 * it.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.Search;

class SearchTypeToken extends TypeToken<HttpResult<Search>> {

    SearchTypeToken(SearchCallback callback) {
        this.callback = callback;
    }

    /**
     * Assigned once by the constructor, which does not check it for null.
     */
    final SearchCallback callback;
}
