/*
 * Each of the two rows on this screen launches a system settings page. One opens the device's
 * location-source page, and the other opens this app's own details page, where its permissions can
 * be changed; nothing is checked or returned.
 */
package com.welvinex.areameasure;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.falcon.gpslandareacalculator.R;

/**
 * Opens the system screens where the measure screen's needs are met: location on, and the
 * location and storage permissions granted.
 */
public class SettingActivity extends AppCompatActivity {
    LinearLayout locationLayout, permissionLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        locationLayout = findViewById(R.id.linearlocation);
        permissionLayout = findViewById(R.id.linearpermission);

        locationLayout.setOnClickListener(v -> {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        });

        permissionLayout.setOnClickListener(v -> {
            // The package URI points the details page at this app rather than the general app
            // list.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        });
    }
}
