/*
 * A generic contract that turns a ParseSource into a T; each implementation chooses T.
 */
package me.cylavio.android.model;

import me.cylavio.android.ParseSource;

public interface Parser<T> {
  public T parse(ParseSource source);
}
