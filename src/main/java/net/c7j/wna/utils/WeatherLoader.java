/*
 * Reads stored data only and changes nothing.
 */
package net.c7j.wna.utils;

import net.c7j.wna.ActivityShowWeather;
import net.c7j.wna.model.RCurrent;
import net.c7j.wna.ui.AppPreferences;

/**
 * Whether the older weather screen can show stored weather before it refreshes.
 */
public final class WeatherLoader {

    /** True when the stored place has stored current weather. */
    public static boolean loadCached(ActivityShowWeather activity, RealmDB dao, AppPreferences settings) {
        String city = settings.getLastCity();
        // An empty city name means no place was stored, so the database is not queried.
        if (city.isEmpty()) {
            return false;
        }
        RCurrent current = dao.getLatestCurrentForCity(city);
        // This is the same condition UIUtils.showCurrent needs before it fills any view.
        return current != null && current.getrWeather() != null;
    }
}
