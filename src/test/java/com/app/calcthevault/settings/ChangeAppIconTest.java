package com.app.calcthevault.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.app.calcthevault.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangeAppIconTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private ChangeAppIcon open() {
        return Robolectric.buildActivity(ChangeAppIcon.class).setup().get();
    }

    /**
     * The launcher entry shows which icon component is currently enabled.
     */
    private String launcherEntry() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName();
    }

    /**
     * Tapping an icon finishes the activity, so each tap uses a freshly opened one.
     */
    private void tapIcon(int icon, String entry) {
        ChangeAppIcon activity = open();
        activity.findViewById(icon).performClick();
        assertEquals("Icon changed", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(entry, launcherEntry());
    }

    @Test
    public void tappedIconBecomesTheLauncherEntry() {
        // Before any tap, the launcher entry is CalcActivity.
        assertEquals("com.app.calcthevault.CalcActivity", launcherEntry());
        tapIcon(R.id.weather_icon, "com.app.calcthevault.Weathericon");
        tapIcon(R.id.calculator_icon, "com.app.calcthevault.Calculatoricon");
    }

    @Test
    public void toolbarNavigationButtonCloses() {
        ChangeAppIcon activity = open();
        Toolbar toolbar = activity.findViewById(R.id.change_app_icon_toolbar);
        // The toolbar's navigation button has no id, so it is found as the ImageButton child.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void faceDownGoesHomeFaceUpDoesNothing() {
        // Turns the face-down lock on, so ChangeAppIcon starts listening to the accelerometer.
        app.getSharedPreferences(ChangeAppIcon.PREFS_NAME, Context.MODE_PRIVATE).edit().putString("facedownlock", "ON").apply();
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        // The accelerometer is added so that getDefaultSensor can return it.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        ActivityController<ChangeAppIcon> controller = Robolectric.buildActivity(ChangeAppIcon.class).setup();
        ChangeAppIcon activity = controller.get();

        // z = +9.8 means face up, which is above -9, so nothing happens.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.8f}).build());
        assertFalse(activity.isFinishing());

        // while another screen is in front the sensor is let go, and taken again on return
        controller.pause();
        // While paused the listener is unregistered, so a face-down reading is ignored.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, -9.8f}).build());
        assertFalse(activity.isFinishing());
        controller.resume();

        // Resuming registers the listener again, and -9.8 < -9 sends the user home.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, -9.8f}).build());
        assertTrue(activity.isFinishing());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
