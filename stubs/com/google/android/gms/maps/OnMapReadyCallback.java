// Stand-in for the Google Maps SDK (no Play services or map renderer here).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
