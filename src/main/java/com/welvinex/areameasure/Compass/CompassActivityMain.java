/*
 * Turns paired accelerometer and magnetometer readings into a compass heading. Sensors are
 * registered on resume and dropped on pause. Each event stores a copy of its sensor's latest
 * values, and once both kinds exist they are combined into a rotation matrix whose azimuth drives
 * both the text and the needle.
 */
package com.welvinex.areameasure.Compass;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.falcon.gpslandareacalculator.R;

/**
 * Shows the phone's heading from the accelerometer and the magnetic-field sensor, in whole degrees
 * clockwise from magnetic north, and turns the needle so that it keeps pointing north.
 */
public class CompassActivityMain extends AppCompatActivity implements SensorEventListener {
    SensorManager sensorManager;
    TextView headingText;
    ImageView needleImage;
    /**
     * Null until the first reading of each sensor arrives; the heading needs both.
     */
    float[] gravity, geomagnetic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass);
        headingText = findViewById(R.id.headingtxt);
        needleImage = findViewById(R.id.needleimg);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A sensor the device lacks is skipped, so without both types the heading is never shown.
        for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD}) {
            Sensor sensor = sensorManager.getDefaultSensor(type);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Copied because the event object may be reused by the framework once the callback
            // returns.
            gravity = event.values.clone();
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event.values.clone();
        }
        float[] rotation = new float[9];
        // getRotationMatrix returns false when the readings cannot give an orientation, as in free
        // fall; the heading last shown then stays.
        if (gravity != null && geomagnetic != null
                && SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            float[] orientation = new float[3];
            SensorManager.getOrientation(rotation, orientation);
            // Azimuth comes in radians from -π to π; adding 360 and taking the remainder maps it
            // into 0–360, so -90° becomes 270°.
            float azimuth = ((float) Math.toDegrees(orientation[0]) + 360) % 360;
            // The second modulo shows a rounded 359.6° as 0° rather than 360°.
            headingText.setText(Math.round(azimuth) % 360 + "°");
            // Rotating by the negated heading keeps the needle's drawn north on magnetic north.
            needleImage.setRotation(-azimuth);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
