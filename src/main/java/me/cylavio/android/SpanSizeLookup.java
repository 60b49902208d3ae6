/*
 * Gives the header row (view type 0) every grid column and every other row, footer included, a
 * single column.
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
    return owner.getItemViewType(position) == 0 ? layoutManager.getSpanCount() : 1;
  }
}
