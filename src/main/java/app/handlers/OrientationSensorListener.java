/*
 * Watches the X and Y readings of a sensor and releases a forced screen orientation when the
 * device is physically turned against it. The mode picks the screen: 0 is RtspMainActivity, 1 is
 * LivePlayerActivity, and anything else is PlayerActivity. All three branches run the same steps.
 * A sign change on an axis between two readings maps to a rotation code. If that code runs against
 * the requested orientation, the requested orientation is reset to -1 (unspecified). Nothing
 * happens while the system auto-rotate setting is off.
 */
package app.handlers;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.torlavio.remobell.RtspMainActivity;
import com.torlavio.remobell.ui.streaming.LivePlayerActivity;
import com.torlavio.remobell.ui.streaming.PlayerActivity;

public final class OrientationSensorListener implements SensorEventListener {
    public final int mode;
    public final AppCompatActivity activity;
    /**
     * Last X reading; the start value -10000 is negative, so a first positive X reading already
     * counts as a sign change and gives rotation 3.
     */
    public float lastX;
    /**
     * Last Y reading, with the same negative start as lastX.
     */
    public float lastY;
    public OrientationSensorListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.lastX = -10000f;
        this.lastY = -10000f;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
        // Accuracy changes are not used.
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        AppCompatActivity activity = this.activity;
        int mode = this.mode;
        // Stays -1 (no rotation found) unless an axis changes sign.
        int rotation = -1;

        switch (mode) {
            case 0: {
                int defaultValue = RtspMainActivity.defaultValue;
                RtspMainActivity rtspMainActivity = (RtspMainActivity) activity;
                // Runs only when the system auto-rotate setting accelerometer_rotation reads 1; if
                // the setting is missing, the default 0 is used and the event is ignored.
                if (Settings.System.getInt(rtspMainActivity.getContentResolver(), "accelerometer_rotation", 0) == 1) {

                    // A reading equal to the last one on both axes is skipped and does not update
                    // the stored values.
                    if (this.lastX != sensorEvent.values[0] || this.lastY != sensorEvent.values[1]) {
                        // X is tested before Y, so if both axes change sign in one event, the X
                        // result wins. X going from negative to positive gives 3, and positive to
                        // negative gives 1. Y going from negative to positive gives 2, and
                        // positive to negative gives 0. The tests are strict, so a reading of
                        // exactly 0 never counts as a side.
                        if (this.lastX < 0.0f && sensorEvent.values[0] > 0.0f)
                            rotation = 3;
                        else if (this.lastX > 0.0f && sensorEvent.values[0] < 0.0f)
                            rotation = 1;
                        else if (this.lastY < 0.0f && sensorEvent.values[1] > 0.0f)
                            rotation = 2;
                        else if (this.lastY > 0.0f && sensorEvent.values[1] < 0.0f)
                            rotation = 0;
                        else
                            rotation = -1;

                        // Unlock a forced orientation once the device is physically turned the other way
                        if (-1 != rotation && ((rtspMainActivity.getRequestedOrientation() == 1 && (rotation == 1 || rotation == 3)) || ((rtspMainActivity.getRequestedOrientation() == 0 && (rotation == 0 || rotation == 2))))) {
                            // Requested orientation 1 (portrait) with rotation 1 or 3, or 0
                            // (landscape) with rotation 0 or 2, is reset. Example: lastX=-2 and a
                            // new X of 3 gives rotation 3, so a portrait lock becomes -1.
                            rtspMainActivity.setRequestedOrientation(-1);
                        }
                        // Saved after every changed reading, even when no rotation was found, so
                        // the next event compares against the newest values.
                        this.lastX = sensorEvent.values[0];
                        this.lastY = sensorEvent.values[1];

                    }
                }
                break;
            }
            case 1: {
                int defaultValue = LivePlayerActivity.defaultValue;
                // Same steps as mode 0, applied to LivePlayerActivity.
                LivePlayerActivity livePlayerActivity = (LivePlayerActivity) activity;
                if (Settings.System.getInt(livePlayerActivity.getContentResolver(), "accelerometer_rotation", 0) == 1) {

                    if (this.lastX != sensorEvent.values[0] || this.lastY != sensorEvent.values[1]) {
                        if (this.lastX < 0.0f && sensorEvent.values[0] > 0.0f)
                            rotation = 3;
                        else if (this.lastX > 0.0f && sensorEvent.values[0] < 0.0f)
                            rotation = 1;
                        else if (this.lastY < 0.0f && sensorEvent.values[1] > 0.0f)
                            rotation = 2;
                        else if (this.lastY > 0.0f && sensorEvent.values[1] < 0.0f)
                            rotation = 0;
                        else
                            rotation = -1;

                        if (-1 != rotation && ((livePlayerActivity.getRequestedOrientation() == 1 && (rotation == 1 || rotation == 3)) || ((livePlayerActivity.getRequestedOrientation() == 0 && (rotation == 0 || rotation == 2))))) {
                            livePlayerActivity.setRequestedOrientation(-1);
                        }
                        this.lastX = sensorEvent.values[0];
                        this.lastY = sensorEvent.values[1];
                    }
                }
                break;
            }
            default:
                int df = PlayerActivity.RESULT_NONE;
                // Any mode other than 0 or 1 casts to PlayerActivity, so the stored activity must
                // be one.
                PlayerActivity playerActivity = (PlayerActivity) activity;
                if (Settings.System.getInt(playerActivity.getContentResolver(), "accelerometer_rotation", 0) == 1) {

                    if (this.lastX != sensorEvent.values[0] || this.lastY != sensorEvent.values[1]) {
                        if (this.lastX < 0.0f && sensorEvent.values[0] > 0.0f)
                            rotation = 3;
                        else if (this.lastX > 0.0f && sensorEvent.values[0] < 0.0f)
                            rotation = 1;
                        else if (this.lastY < 0.0f && sensorEvent.values[1] > 0.0f)
                            rotation = 2;
                        else if (this.lastY > 0.0f && sensorEvent.values[1] < 0.0f)
                            rotation = 0;
                        else
                            rotation = -1;

                        if (-1 != rotation && ((playerActivity.getRequestedOrientation() == 1 && (rotation == 1 || rotation == 3)) || ((playerActivity.getRequestedOrientation() == 0 && (rotation == 0 || rotation == 2))))) {
                            playerActivity.setRequestedOrientation(-1);
                        }
                        this.lastX = sensorEvent.values[0];
                        this.lastY = sensorEvent.values[1];
                    }
                }
                break;
        }

    }
}
