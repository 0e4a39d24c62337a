/*
 * Builds camera changes: one replaces the status, the others step zoom one level, clamped to
 * 4..21.
 */
package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's camera-change factory: move to a status, or zoom by one level.
 */
public class MapStatusUpdateFactory {

    private static final float MIN_ZOOM = 4f;
    private static final float MAX_ZOOM = 21f;

    public static MapStatusUpdate newMapStatus(final MapStatus status) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current) {
                return status;
            }
        };
    }

    public static MapStatusUpdate zoomIn() {
        return zoomBy(1f);
    }

    public static MapStatusUpdate zoomOut() {
        return zoomBy(-1f);
    }

    private static MapStatusUpdate zoomBy(final float delta) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current) {
                float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, current.zoom + delta));
                return new MapStatus(current.target, zoom);
            }
        };
    }
}
