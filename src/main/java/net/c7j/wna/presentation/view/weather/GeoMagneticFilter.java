/*
 * Keeps only geomagnetic entries whose time is recent relative to the current clock.
 */
package net.c7j.wna.presentation.view.weather;

import java.util.ArrayList;

import net.c7j.wna.data.forecast.GeoMagnetic;

public class GeoMagneticFilter {

    /**
     * Returns a new list and leaves the input list unchanged. Empty input gives an empty list, and
     * a null list throws.
     */
    public static ArrayList<GeoMagnetic> filterRecent(ArrayList<GeoMagnetic> geomagneticList) {
        ArrayList<GeoMagnetic> filteredList = new ArrayList<>();

        for (GeoMagnetic geomagnetic : geomagneticList) {
            // The comparison is strict, so an entry whose time is exactly 25200000 ms before now
            // is dropped.
            if ((geomagnetic.getTime() + 25200000L) > System.currentTimeMillis()) {
                filteredList.add(geomagnetic);
            }
        }

        return filteredList;
    }
}
