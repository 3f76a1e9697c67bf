// Stand-in for the Places SDK (no Google servers here).
package com.google.android.libraries.places.api.net;

public interface PlacesClient {
}
