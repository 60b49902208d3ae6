/*
 * Stand-in for the LeCloud SDK's start-up proxy: init hands the SDK code its application context
 * and starts the SDK's configuration (the bundled JS bridge unpacked, the cloud's config asked
 * for, a newer JS bridge fetched when the config names one).
 */
package com.letv.proxy;

import android.content.Context;

import com.lecloud.LeConstants;
import com.lecloud.js.config.LeConfigRequestManager;

public class LeCloudProxy {

  public static void init(Context context) {
    LeConstants.setContext(context);
    LeConfigRequestManager.init(context);
  }
}
