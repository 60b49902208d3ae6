package me.cylavio.android;

import android.os.Bundle;

/**
 * Interface used to deliver a fragment result for a request code.
 */
public interface OnFragmentResultListener {
    public void onFragmentResult(int requestCode, int resultCode, Bundle data);
}
