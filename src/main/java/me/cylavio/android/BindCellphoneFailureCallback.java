/*
 * Reports a failed request from the phone-binding screen by showing the send_code_failed toast on
 * that activity; only the error path is handled here.
 */
package me.cylavio.android;

import java.io.IOException;

import me.cylavio.android.app.BindCellphoneActivity;

public class BindCellphoneFailureCallback extends ApiCallback {
  final BindCellphoneActivity activity;

  public BindCellphoneFailureCallback(BindCellphoneActivity activity, ApiTag tag) {
    super(tag);
    this.activity = activity;
  }

  @Override public void onError(IOException ex) {
    BindCellphoneActivity.showToastOf(activity, R.string.send_code_failed);
  }
}
