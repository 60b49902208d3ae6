/*
 * The vertical list layout the app's feeds and lists use: RecyclerView's LinearLayoutManager.
 */
package me.cylavio.android;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class FeedLayoutManager extends LinearLayoutManager {

  public FeedLayoutManager(Context context) {
    super(context);
  }
}
