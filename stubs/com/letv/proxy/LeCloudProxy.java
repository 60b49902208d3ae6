/*
 * Stand-in for the LeCloud SDK's start-up proxy: init hands the SDK code its application context.
 */
package com.letv.proxy;

import android.content.Context;

import com.lecloud.LeConstants;

public class LeCloudProxy {

  public static void init(Context context) {
    LeConstants.setContext(context);
  }
}
