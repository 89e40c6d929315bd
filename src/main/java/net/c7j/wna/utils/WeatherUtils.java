/*
 * Groups stored hourly readings into one FWeather list per local day, each item built from the
 * reading and its local time string, in input order; null input gives null, and an empty list
 * gives an empty list.
 */
package net.c7j.wna.utils;

import java.util.ArrayList;
import java.util.List;

import net.c7j.wna.model.FWeather;
import net.c7j.wna.model.RWeather;
import net.c7j.wna.ui.DateFormatter;

/**
 * Splits a stored forecast into the days of the day tiles.
 */
public final class WeatherUtils {

    /**
     * The hours in their order, in one list per local calendar day; null for no forecast.
     */
    public static ArrayList<ArrayList<FWeather>> groupByDay(List<RWeather> hours) {
        if (hours == null) {
            return null;
        }
        ArrayList<ArrayList<FWeather>> days = new ArrayList<>();
        String lastDay = null;
        for (RWeather hour : hours) {
            String local = DateFormatter.toLocalDateString(hour.getDateStamp());
            String day = local.substring(0, 10);
            // Only the previous hour is compared, so a day that comes back after another day
            // starts a second list; each local string needs at least ten characters.
            if (!day.equals(lastDay)) {
                days.add(new ArrayList<>());
                lastDay = day;
            }
            days.get(days.size() - 1).add(new FWeather(hour, local));
        }
        return days;
    }
}
