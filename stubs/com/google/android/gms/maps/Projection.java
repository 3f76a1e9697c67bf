// Stand-in for the Google Maps SDK (no Play services or map renderer here): Web Mercator with
// 256 * 2^zoom pixels for the world and the camera target at the centre of a width x height view.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private final double worldSize;
    private final double centreX, centreY;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height) {
        worldSize = 256 * Math.pow(2, camera.zoom);
        double[] centre = world(camera.target);
        centreX = centre[0];
        centreY = centre[1];
        this.width = width;
        this.height = height;
    }

    private double[] world(LatLng latLng) {
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        double x = (latLng.longitude + 180) / 360 * worldSize;
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
        return new double[]{x, y};
    }

    public Point toScreenLocation(LatLng location) {
        double[] p = world(location);
        return new Point((int) Math.round(p[0] - centreX + width / 2.0), (int) Math.round(p[1] - centreY + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = point.x - width / 2.0 + centreX;
        double y = point.y - height / 2.0 + centreY;
        double longitude = x / worldSize * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize))));
        return new LatLng(latitude, longitude);
    }
}
