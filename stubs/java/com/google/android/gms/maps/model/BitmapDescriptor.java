package com.google.android.gms.maps.model;

/** Stand-in for a Google Maps marker icon: the default pin in a hue. */
public class BitmapDescriptor {

    public final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
