/*
 * Watches accelerometer readings and sets the recording activity's landscape flag from the y axis,
 * logging the raw x, y and z values for debugging. Readings from other sensor types are ignored.
 */
package me.cylavio.android;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import me.cylavio.android.app.VideoRecordingActivity;

public final class RecorderSensorListener implements SensorEventListener {

    final VideoRecordingActivity activity;

    private RecorderSensorListener(VideoRecordingActivity activity) {
        this.activity = activity;
    }

    /**
     * The marker argument only selects this public constructor and is not stored.
     */
    public RecorderSensorListener(VideoRecordingActivity activity, ConstructorMarker marker) {
        this(activity);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // Gravity along y means the device is upright. For example, y=9.6 gives portrait,
            // while y=1.2 on a device held sideways is under 5.0 and gives landscape.
            VideoRecordingActivity.setLandscape(activity, Math.abs(y) < 5.0f);
            Logger.debugFormatted("onSensorChanged: x=%s y=%s z=%s", x, y, z);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            Logger.debugFormatted("onAccuracyChanged sensor: %s", sensor);
        }
    }
}
