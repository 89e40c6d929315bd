/*
 * Turns a wind direction in degrees into one of eight compass codes, or "UNKNOWN".
 */
package net.c7j.wna.utils;

/**
 * Compass code of a wind direction, as IconIndexMapper and IconResolver read it.
 */
public final class CompassPoint {

    private static final String[] POINTS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};

    /**
     * Degrees from north to the nearest of eight points, each 45° wide and centred on its point:
     * 10 gives "N", 30 "NE", 350 "N". A value outside 0..360, or NaN, gives "UNKNOWN".
     */
    public static String of(double degrees) {
        // The range test is negated because every comparison with NaN is false, so NaN also lands
        // here.
        if (!(degrees >= 0 && degrees <= 360)) {
            return "UNKNOWN";
        }
        // For example, 22.5 / 45 = 0.5 rounds up to 1, giving "NE". 360 / 45 = 8, and % 8 wraps it
        // to 0, giving "N".
        return POINTS[(int) Math.round(degrees / 45) % 8];
    }
}
