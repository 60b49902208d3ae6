/*
 * Receives the data index and the item of a clicked adapter row.
 */
package me.cylavio.android;

public interface ItemClickCallback<T> {
  void onItemClick(final int position, final T item);
}
