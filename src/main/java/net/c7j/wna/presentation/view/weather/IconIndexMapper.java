/*
 * Maps weather and wind icon codes to small integer indices, returning -1 for null or unmatched
 * codes.
 */
package net.c7j.wna.presentation.view.weather;

public class IconIndexMapper {

    /**
     * Matching is exact and case-sensitive, so "01D" returns -1.
     */
    public int toIconIndex(String icon) {
        if (icon == null) {
            return -1;
        }

        switch (icon) {
            // Day and night variants of a weather code share one index, 0 to 8.
            case "01d", "01n" -> {
                return 0;
            }
            case "02d", "02n" -> {
                return 1;
            }
            case "03d", "03n" -> {
                return 2;
            }
            case "04d", "04n" -> {
                return 3;
            }
            case "09d", "09n" -> {
                return 4;
            }
            case "10d", "10n" -> {
                return 5;
            }
            case "11d", "11n" -> {
                return 6;
            }
            case "13d", "13n" -> {
                return 7;
            }
            // "UNKNOWN" shares index 8 with the fog codes.
            case "50d", "50n", "UNKNOWN" -> {
                return 8;
            }

            // Wind directions reuse indices 0 to 7, which are also used by weather codes, so the
            // caller must know which kind of code it passed.
            case "N" -> {
                return 0;
            }
            case "NE" -> {
                return 1;
            }
            case "E" -> {
                return 2;
            }
            case "SE" -> {
                return 3;
            }
            case "S" -> {
                return 4;
            }
            case "SW" -> {
                return 5;
            }
            case "W" -> {
                return 6;
            }
            case "NW" -> {
                return 7;
            }

            default -> {
                return -1;
            }
        }
    }
}
