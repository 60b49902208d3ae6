/*
 * Stand-in for the ad SDK's ad reports (shown, clicked, finished ...): there is no ad report
 * service here, so they are only logged.
 */
package com.letv.adlib.managers.status.ad;

import android.util.Log;

import com.letv.adlib.sdk.types.AdElementMime;

public class AdStatusManager {
  private final AdElementMime ad;

  public AdStatusManager(AdElementMime ad) {
    this.ad = ad;
  }

  public void onAdClicked() {
    report("clicked");
  }

  public void onAdPlayStart() {
    report("start");
  }

  public void onAdLoadError() {
    report("load error");
  }

  public void onAdPlayComplete() {
    report("complete");
  }

  public void onAdResumed() {
    report("resumed");
  }

  public void onAdPaused() {
    report("paused");
  }

  private void report(String event) {
    Log.d("AdStatusManager", event + " " + ad.mediaFileUrl);
  }
}
