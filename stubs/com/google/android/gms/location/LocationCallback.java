// Stand-in for the fused location provider (no Play services or GPS device here).
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
