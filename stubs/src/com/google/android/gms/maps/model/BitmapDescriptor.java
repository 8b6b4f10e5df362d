// Stands in for the Google Maps BitmapDescriptor: a marker image (the stand-in draws no map).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
