// Stand-in for AMap's 3D map SDK (not served): the map of a TextureMapView; keeps its polylines and the last camera move.
package com.amap.api.maps;

import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AMap {
    private final TextureMapView view;
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraUpdate camera;

    AMap(TextureMapView view) {
        this.view = view;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(options);
        polylines.add(line);
        view.invalidate();
        return line;
    }

    public void animateCamera(CameraUpdate update) {
        camera = update;
        view.invalidate();
    }

    /** Stand-in only: what has been drawn, for tests. */
    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(polylines);
    }

    /** Stand-in only: the last camera move, or null. */
    public CameraUpdate getCameraUpdate() {
        return camera;
    }
}
