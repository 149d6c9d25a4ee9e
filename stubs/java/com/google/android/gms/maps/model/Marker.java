package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/** Stand-in for a Google Maps marker: records its place, title, icon and state. */
public class Marker {

    public final LatLng position;
    public final BitmapDescriptor icon;
    public boolean draggable;
    public boolean infoWindowShown;
    private final GoogleMap map;
    private final String title;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        title = options.title;
        icon = options.icon;
    }

    public String getTitle() {
        return title;
    }

    /** The app sets no snippet. */
    public String getSnippet() {
        return null;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void remove() {
        map.markers.remove(this);
    }
}
