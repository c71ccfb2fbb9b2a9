package com.brirelor.wakiex.presentation.voip;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reads the proximity sensor during a call and runs the listener on every reading.
 */
public class CallProximitySensor implements SensorEventListener {

    private final Runnable onSensorStateListener;
    private final SensorManager sensorManager;
    private Sensor proximitySensor;
    private boolean lastStateReportIsNear;

    public static CallProximitySensor create(Context context, Runnable sensorStateListener) {
        return new CallProximitySensor(context, sensorStateListener);
    }

    private CallProximitySensor(Context context, Runnable sensorStateListener) {
        this.onSensorStateListener = sensorStateListener;
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Does nothing on a device without a proximity sensor; the state then stays far.
     */
    public void start() {
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        if (proximitySensor != null) {
            sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        if (proximitySensor != null) {
            sensorManager.unregisterListener(this, proximitySensor);
        }
    }

    public boolean sensorReportsNearState() {
        return lastStateReportIsNear;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Most sensors report only 0 (near) or their maximum range (far).
        lastStateReportIsNear = event.values[0] < proximitySensor.getMaximumRange();
        onSensorStateListener.run();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
