// Stand-in for the Google Maps SDK (no Play services or map renderer here): the map's view. It draws a
// plain ground in the map type's colour, each polygon and each marker's icon where they project; a tap on
// a marker's icon goes to the marker-click listener, any other tap to the map-click listener, and a drag
// pans the camera so that the ground follows the finger.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;

public class MapView extends View {
    private static final int[] GROUND = {Color.rgb(236, 232, 220), Color.rgb(52, 84, 52), Color.rgb(214, 222, 190), Color.rgb(70, 96, 70)};
    final GoogleMap map = new GoogleMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(GROUND[map.getMapType() - 1]);
        Projection projection = map.getProjection();
        for (Polygon polygon : map.polygons) {
            Path path = new Path();
            for (LatLng latLng : polygon.getPoints()) {
                Point p = projection.toScreenLocation(latLng);
                if (path.isEmpty()) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            path.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(polygon.getFillColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(polygon.getStrokeWidth());
            paint.setColor(polygon.getStrokeColor());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : map.markers) {
            Point p = projection.toScreenLocation(marker.getPosition());
            Bitmap icon = marker.getIconBitmap();
            if (icon == null) {
                paint.setColor(Color.RED);
                canvas.drawCircle(p.x, p.y - 20, 20, paint);
            } else {
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), paint);
            }
        }
    }

    /** The topmost marker whose icon (anchored at its bottom centre) covers the point, or null. */
    private Marker markerAt(float x, float y) {
        Projection projection = map.getProjection();
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker marker = map.markers.get(i);
            Point p = projection.toScreenLocation(marker.getPosition());
            Bitmap icon = marker.getIconBitmap();
            int w = icon == null ? 40 : icon.getWidth(), h = icon == null ? 40 : icon.getHeight();
            if (x >= p.x - w / 2f && x <= p.x + w / 2f && y >= p.y - h && y <= p.y) {
                return marker;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only one-finger taps and drags are handled, unlike the SDK, which also zooms on pinch
        // and double tap, so here zoom changes only through camera updates.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    Point centre = new Point(Math.round(getWidth() / 2f - (event.getX() - lastX)), Math.round(getHeight() / 2f - (event.getY() - lastY)));
                    map.moveCamera(CameraUpdateFactory.newLatLng(map.getProjection().fromScreenLocation(centre)));
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    Marker marker = markerAt(event.getX(), event.getY());
                    if (marker != null) {
                        if (map.markerClickListener != null) {
                            // The listener's result is ignored, whereas in the SDK a false result
                            // lets the default run, which centres the camera on the marker and
                            // opens its info window.
                            map.markerClickListener.onMarkerClick(marker);
                        }
                    } else if (map.mapClickListener != null) {
                        Point point = new Point(Math.round(event.getX()), Math.round(event.getY()));
                        map.mapClickListener.onMapClick(map.getProjection().fromScreenLocation(point));
                    }
                    performClick();
                }
                return true;
        }
        return false;
    }
}
