/*
 * Holds a latitude and longitude read from a response; there are no setters.
 */
package com.Renrivo.android.chayns.api.models;

public class GeoPosition {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
