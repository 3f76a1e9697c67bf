// Stand-in for the Google Maps SDK (no Play services or map renderer here): a marker on the map,
// drawn by the map view with its icon's bottom centre on its position.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class Marker {
    private LatLng position;
    private final String title;
    private BitmapDescriptor icon;
    private boolean draggable;
    private final Runnable onChange;

    public Marker(MarkerOptions options, Runnable onChange) {
        position = options.position;
        title = options.title;
        icon = options.icon;
        draggable = options.draggable;
        this.onChange = onChange;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        onChange.run();
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        onChange.run();
    }

    /** The icon the map view draws, or null for the default pin. */
    public Bitmap getIconBitmap() {
        return icon == null ? null : icon.bitmap;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }
}
