// Stand-in for the fused location provider's settings check (no Play services here).
package com.google.android.gms.location;

public class LocationSettingsResponse {
}
