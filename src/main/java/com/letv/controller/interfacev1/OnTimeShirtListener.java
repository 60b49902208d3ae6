/*
 * Callbacks that report a vts URL, a start/end time window with the current real time, or an error
 * type, each with optional Bundle extras.
 */
package com.letv.controller.interfacev1;

import android.os.Bundle;

import java.util.Date;

public interface OnTimeShirtListener {

    void onGetTimeShirtUrl(String vtsUrlFromMCenter, Bundle extra);

    void onGetTimeShirtPosition(Date startTime, Date endTime,Date curRealTime);

    void onGetTimeShirtError(int errorType, Bundle extra);
}
