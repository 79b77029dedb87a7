package com.app.calcthevault.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

// Sends the user to the home screen and closes the activity when the phone lies face down
public class FaceDown implements SensorEventListener {

    /**
     * Z acceleration in m/s². A phone lying face down reads about -9.8, so anything below -9 means
     * the screen faces the ground with little tilt.
     */
    private static final float FACE_DOWN_Z = -9f;

    private final Context context;
    private final Activity activity;
    private SensorManager sensorManager;

    public FaceDown(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * The activity must be a LifecycleOwner, or the cast below throws. Each call adds another
     * lifecycle observer.
     */
    public void sensorListener() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // listens only while the activity is in front
        ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                sensorManager.unregisterListener(this);
            }
        });
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.values[2] < FACE_DOWN_Z) {
            // Unregister first, so events arriving before the activity finishes cannot start the
            // home screen again.
            sensorManager.unregisterListener(this);
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            // NEW_TASK lets the home intent start from a context that may not be an activity.
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(home);
            activity.finish();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
