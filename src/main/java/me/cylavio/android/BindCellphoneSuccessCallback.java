/*
 * Finishes a phone-binding request: on success an OAuth login moves on to the login profile step
 * and any other login hands the bound phone back, while an error shows the verify_failed toast.
 */
package me.cylavio.android;

import java.io.IOException;

import me.cylavio.android.app.BindCellphoneActivity;

public class BindCellphoneSuccessCallback extends ApiCallback {
  final BindCellphoneActivity activity;

  public BindCellphoneSuccessCallback(BindCellphoneActivity activity, ApiTag tag) {
    super(tag);
    this.activity = activity;
  }

  @Override public void onSuccess(String responseBody) {
    if (BindCellphoneActivity.isOauthLogin(activity)) {
      BindCellphoneActivity.goToLoginProfileOf(activity);
    } else {
      BindCellphoneActivity.returnBoundPhoneOf(activity);
    }
  }

  @Override public void onError(IOException ex) {
    BindCellphoneActivity.showToastOf(activity, R.string.verify_failed);
  }
}
