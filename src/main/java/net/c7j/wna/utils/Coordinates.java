/*
 * Immutable pair of strings kept exactly as typed; only classes in net.c7j.wna.utils can build
 * one.
 */
package net.c7j.wna.utils;

/**
 * Latitude and longitude as typed, in decimal degrees.
 */
public class Coordinates {

    public final String lat;
    public final String lng;

    Coordinates(String lat, String lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
