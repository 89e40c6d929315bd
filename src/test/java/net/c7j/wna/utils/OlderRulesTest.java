/*
 * Tests two helpers. CoordinatesParser turns a typed "lat, lng" pair into strings, or returns null
 * so that the input is treated as a place name. WeatherUtils.groupByDay splits UTC-stamped
 * RWeather hours into lists of FWeather, one per local day, using the default time zone.
 */
package net.c7j.wna.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import net.c7j.wna.model.FWeather;
import net.c7j.wna.model.RWeather;

import org.junit.Test;

/**
 * The rules the older weather screen rests on: typed coordinates, and the forecast split by day.
 */
public class OlderRulesTest {

    @Test
    public void coordinatesAreTwoNumbersInRangeElseTheInputIsAName() {
        // Surrounding spaces are trimmed, and the separator may be a comma, a semicolon or a
        // space.
        Coordinates comma = CoordinatesParser.parse(" -33.87, 151.21 ");
        assertEquals("-33.87", comma.lat);
        assertEquals("151.21", comma.lng);
        assertEquals("59", CoordinatesParser.parse("59;10.75").lat);
        assertEquals("10.75", CoordinatesParser.parse("59.91 10.75").lng);
        // Signs are kept as typed, and both limits are inclusive: +90 and -180 parse, while 91 and
        // 180.5 give null.
        assertEquals("+90", CoordinatesParser.parse("+90 -180").lat);

        assertNull("latitude past 90", CoordinatesParser.parse("91, 10"));
        assertNull("longitude past 180", CoordinatesParser.parse("10, 180.5"));
        assertNull(CoordinatesParser.parse("Oslo"));
        assertNull(CoordinatesParser.parse("59.91"));
        // A pair with non-numeric text in it is treated as a name, even when its second part is a
        // number.
        assertNull(CoordinatesParser.parse("Route 66, 12"));
    }

    private static RWeather hour(String utcStamp) {
        RWeather hour = new RWeather();
        hour.setDateStamp(utcStamp);
        return hour;
    }

    @Test
    public void hoursAreGroupedByLocalDay() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is global to the JVM, so it is changed only inside try and restored in
        // finally.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+03:00"));
        try {
            // At GMT+3 these UTC stamps become 21:00 on May 5, 00:00 and 03:00 on May 6, and 00:00
            // on May 7, which gives groups of 1, 2 and 1.
            List<RWeather> hours = Arrays.asList(hour("2024-05-05 18:00:00"), hour("2024-05-05 21:00:00"),
                    hour("2024-05-06 00:00:00"), hour("2024-05-06 21:00:00"));
            ArrayList<ArrayList<FWeather>> days = WeatherUtils.groupByDay(hours);
            assertEquals(3, days.size());
            assertEquals(1, days.get(0).size());
            // Stamps come back in local time as "yyyy-MM-dd HH:mm", without seconds.
            assertEquals("2024-05-05 21:00", days.get(0).get(0).getDateStamp());
            assertEquals("2024-05-06 00:00", days.get(1).get(0).getDateStamp());
            assertEquals(2, days.get(1).size());
            assertEquals("2024-05-07 00:00", days.get(2).get(0).getDateStamp());
            // Null input gives null, not an empty list.
            assertNull(WeatherUtils.groupByDay(null));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
