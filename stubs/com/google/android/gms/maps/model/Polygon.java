// Stand-in for the Google Maps SDK (no Play services or map renderer here): a closed shape on the map,
// which the map view fills and outlines.
package com.google.android.gms.maps.model;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final List<LatLng> points;
    private int strokeColor = Color.BLACK, fillColor = Color.TRANSPARENT;
    private float strokeWidth = 10f;
    private final Runnable onChange;
    private final Runnable onRemove;

    public Polygon(PolygonOptions options, Runnable onChange, Runnable onRemove) {
        points = new ArrayList<>(options.points);
        this.onChange = onChange;
        this.onRemove = onRemove;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        onChange.run();
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
        onChange.run();
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int color) {
        fillColor = color;
        onChange.run();
    }

    public void remove() {
        onRemove.run();
    }
}
