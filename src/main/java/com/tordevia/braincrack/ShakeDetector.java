package com.tordevia.braincrack;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.badlogic.gdx.Gdx;

/**
 * Listens to the accelerometer and tells its listener when the phone is shaken.
 */
public class ShakeDetector implements SensorEventListener {
    /** A reading above this many g counts as a shake. */
    private static final float SHAKE_G = 2.7f;
    /** Readings within this many ms after a shake belong to it. */
    private static final long SHAKE_GAP_MS = 500;

    public interface OnShakeListener {
        void onShake();
    }

    private OnShakeListener listener;
    private long lastShake;

    public void registerOnShakeListener(OnShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0] / SensorManager.GRAVITY_EARTH;
        float y = event.values[1] / SensorManager.GRAVITY_EARTH;
        float z = event.values[2] / SensorManager.GRAVITY_EARTH;
        long now = System.currentTimeMillis();
        final OnShakeListener l = listener;
        if (l != null && Math.sqrt(x * x + y * y + z * z) > SHAKE_G && now - lastShake > SHAKE_GAP_MS) {
            lastShake = now;
            // The levels' listeners change the stage, so they run on the render thread.
            Gdx.app.postRunnable(new Runnable() {
                public void run() {
                    l.onShake();
                }
            });
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
