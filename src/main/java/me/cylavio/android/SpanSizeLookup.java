/*
 * Gives the top view and header rows (view types 3 and 0) every grid column and every other row,
 * footer included, a single column.
 */
package me.cylavio.android;

import android.support.v7.widget.GridLayoutManager;
class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
  final BaseItemAdapter owner;
  final GridLayoutManager layoutManager;

  SpanSizeLookup(BaseItemAdapter outer, GridLayoutManager lm) {
    owner = outer;
    layoutManager = lm;
  }

  @Override public int getSpanSize(int position) {
    int type = owner.getItemViewType(position);
    return type == 0 || type == 3 ? layoutManager.getSpanCount() : 1;
  }
}
