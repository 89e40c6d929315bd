/*
 * Feeds WeatherDescriptionBuilder.buildSummary hand-made days of three-hourly HourModel readings
 * and checks the description and icon code it returns. day() builds the hours, and summary() runs
 * the builder with the Robolectric application as Context. The default zone is UTC during every
 * test.
 */
package net.fenvedex.presentation.service;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import net.c7j.wna.presentation.view.items.HourModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeatherDescriptionTest {

    /**
     * Read when JUnit makes the instance for a test, before utc() runs, so it keeps the machine's
     * zone for restoreZone().
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void utc() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Hours from 06:00 UTC, three apart, one per icon; each value array gives the hours' values. */
    private static List<HourModel> day(String[] icons, double[] kelvin, double[] wind, double[] humidity, double[] hPa) {
        List<HourModel> hours = new ArrayList<>();
        for (int i = 0; i < icons.length; i++) {
            HourModel hour = new HourModel();
            // Hour i is 6 + 3i, spilling into the next day from 24: i = 0 gives 2026-12-16
            // 06:00:00, and i = 6 gives 2026-12-17 00:00:00.
            hour.hour = String.format("2026-12-%02d %02d:00:00", 16 + (6 + 3 * i) / 24, (6 + 3 * i) % 24);
            hour.weatherIcon = icons[i];
            // Values repeat with a period equal to their array length: {315, 230} gives 315, 230,
            // 315, and a one-value array holds every hour constant.
            hour.temperature = kelvin[i % kelvin.length];
            hour.windSpeed = wind[i % wind.length];
            hour.humidity = humidity[i % humidity.length];
            hour.pressure = hPa[i % hPa.length];
            hours.add(hour);
        }
        return hours;
    }

    private static WeatherSummary summary(List<HourModel> hours) {
        return new WeatherDescriptionBuilder().buildSummary(RuntimeEnvironment.getApplication(), hours);
    }

    @Test
    public void dominantConditionWithTheDaysExtremes() {
        WeatherSummary clear = summary(day(new String[]{"01d", "01d", "01d", "02d", "03d"},
                new double[]{290}, new double[]{1}, new double[]{50}, new double[]{1013}));
        assertEquals("Sunny, windless", clear.getDescription());
        assertEquals("01d", clear.getIconCode());

        // Temperatures alternate 315 and 230 K and pressure 1000 and 1025 hPa, a 25 hPa swing that
        // reads as sharp, while the blizzard's 1010 and 1021, 11 hPa apart, read as plain pressure
        // changes.
        WeatherSummary hot = summary(day(new String[]{"50d", "04d", "04d", "04d", "04d"},
                new double[]{315, 230}, new double[]{6, 7, 1}, new double[]{90}, new double[]{1000, 1025}));
        assertEquals("Morning fog, Overcast, intense heat, sharp pressure changes, high humidity, moderate wind",
                hot.getDescription());
        assertEquals("04d", hot.getIconCode());

        WeatherSummary blizzard = summary(day(new String[]{"13d", "13d", "13d", "13d", "13d", "13d"},
                new double[]{265}, new double[]{8}, new double[]{60}, new double[]{1010, 1021}));
        assertEquals("Blizzard, pressure changes, moderate wind", blizzard.getDescription());
    }

    @Test
    public void mixedOrShortDaysFallBack() {
        assertEquals("INSUFFICIENT_DATA", summary(day(new String[]{"01d", "01d"},
                new double[]{290}, new double[]{1}, new double[]{50}, new double[]{1013})).getDescription());
        // 06:00 to 21:00 is the first day; the hours of the next day are not read
        WeatherSummary mixed = summary(day(new String[]{"01d", "10d", "??", "01d", "10d", "??", "13d", "13d", "13d"},
                new double[]{280}, new double[]{3}, new double[]{50}, new double[]{1013}));
        // The first day has two each of 01d, 10d and ??, so no icon leads, and the icon is 02d,
        // which none of the hours carry.
        assertEquals("Changing weather, light breeze", mixed.getDescription());
        assertEquals("02d", mixed.getIconCode());
    }
}
