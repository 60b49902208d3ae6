/*
 * Gives the header row (view type 0) every grid column and every other row, footer included, a
 * single column.
 */
package me.cylavio.android;

class SpanSizeLookup extends SpanSizeLookupBase {
  final BaseItemAdapter owner;
  final GridLayoutManagerEx layoutManager;

  SpanSizeLookup(BaseItemAdapter outer, GridLayoutManagerEx lm) {
    owner = outer;
    layoutManager = lm;
  }

  @Override public int getSpanSize(int position) {
    return owner.getItemViewType(position) == 0 ? layoutManager.getSpanCount() : 1;
  }
}
