/*
 * Subclasses Gson's TypeToken so that getType yields the full generic type HttpResult<Bookmark>
 * for parsing bookmark responses.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.Bookmark;
import me.cylavio.android.model.HttpResult;

class BookmarkTypeToken extends TypeToken<HttpResult<Bookmark>> {

  final BookmarkResponseCallback callback;

  BookmarkTypeToken(BookmarkResponseCallback callback) {
    this.callback = callback;
  }
}
