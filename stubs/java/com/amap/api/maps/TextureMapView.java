// Stand-in for AMap's 3D map SDK (not served): a plain View with no map tiles that draws the map's polylines inside the camera bounds.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;

public class TextureMapView extends View {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * This and the other lifecycle hooks are empty here, while the real map view needs them
     * forwarded from the host to create, pause and free its renderer.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CameraUpdate camera = map.getCameraUpdate();
        if (camera == null || camera.getBounds() == null) {
            return;
        }
        LatLngBounds b = camera.getBounds();
        float pad = camera.getPadding();
        float w = getWidth() - 2 * pad;
        float h = getHeight() - 2 * pad;
        double spanLat = Math.max(b.northeast.latitude - b.southwest.latitude, 1e-6);
        double spanLng = Math.max(b.northeast.longitude - b.southwest.longitude, 1e-6);
        for (Polyline line : map.getPolylines()) {
            Path path = new Path();
            boolean first = true;
            for (LatLng p : line.getPoints()) {
                // The bounds are mapped linearly and stretched over each axis separately, unlike
                // the real map's Mercator projection at a single zoom, so shapes can look
                // distorted.
                float x = pad + (float) ((p.longitude - b.southwest.longitude) / spanLng * w);
                float y = pad + (float) ((b.northeast.latitude - p.latitude) / spanLat * h);
                if (first) {
                    path.moveTo(x, y);
                    first = false;
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path, paint);
        }
    }
}
