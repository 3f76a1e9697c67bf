/*
 * Checks the compass screen under Robolectric. Two fake sensors are added to the shadow sensor
 * manager before the activity starts, so its resume step finds and registers them. Events are then
 * sent one at a time. A lone accelerometer reading leaves the heading blank, both readings
 * together give an east heading with the needle turned back, and pausing drops every listener.
 */
package com.welvinex.areameasure.Compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.falcon.gpslandareacalculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class CompassActivityMainTest {
    @Test
    public void showsTheHeadingAndTurnsTheNeedleWhileResumed() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sensors);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        // Sensors must be added before setup(), because the activity registers only the sensors it
        // finds when it resumes.
        shadow.addSensor(accelerometer);
        shadow.addSensor(magnetometer);
        ActivityController<CompassActivityMain> controller = Robolectric.buildActivity(CompassActivityMain.class).setup();
        CompassActivityMain compass = controller.get();
        assertTrue(shadow.hasListener(compass, accelerometer));
        assertTrue(shadow.hasListener(compass, magnetometer));

        // Lying flat, with magnetic north off the phone's left edge: its top points east.
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{0, 0, 9.81f}).build());
        // Only gravity is known so far, so the heading text still holds the layout's empty value.
        assertEquals("", ((TextView) compass.findViewById(R.id.headingtxt)).getText().toString());
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnetometer).setValues(new float[]{-20, 0, -40}).build());
        assertEquals("90°", ((TextView) compass.findViewById(R.id.headingtxt)).getText().toString());
        // The needle turns by the negated heading, -90 for a heading of 90, within half a degree.
        assertEquals(-90f, compass.findViewById(R.id.needleimg).getRotation(), 0.5f);

        controller.pause();
        assertFalse(shadow.hasListener(compass));
    }
}
