/*
 * Wraps an adapter's header or footer view; nothing is bound to it.
 */
package me.cylavio.android;

import android.view.View;

public class HeaderFooterViewHolder extends BaseViewHolder {
  final BaseItemAdapter owner;

  public HeaderFooterViewHolder(BaseItemAdapter cls, View view) {
    super(view);
    owner =  cls;
  }
}
