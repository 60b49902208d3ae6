/*
 * Forwards a click on an item row to the adapter's ItemClickCallback, passing the data index and
 * item captured when the row was bound.
 */
package me.cylavio.android;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
  final BaseItemAdapter owner;
  final int position;
  final Object item;

  ItemClickListener(BaseItemAdapter cls, int position, Object obj) {
    owner = cls;
    this.position = position;
    item = obj;
  }

  @Override public void onClick(View view) {
    owner.listener.onItemClick(position, this.item);
  }
}
