/*
 * Controls a row of five day tiles and the hourly list beneath them. The constructor collects the
 * tile views and their DaysPaneFragment instances, both in order from fragment1 to fragment5,
 * fills each tile from a forecast and highlights the first. A tap, routed through onDayClicked or
 * selectDay, highlights that tile and sends the matching day's hourly entries to the AdapterHours.
 * Index i of dayViews, of dayFragments and of the day groups from WeatherUtils.groupByDay refers
 * to the same day.
 */
package net.c7j.wna.ui;

import android.app.Activity;
import android.app.FragmentManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import butterknife.BindDrawable;
import butterknife.ButterKnife;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Map;

import net.c7j.wna.ActivityShowWeather;
import net.c7j.wna.R;
import net.c7j.wna.model.FWeather;
import net.c7j.wna.model.RForecast;
import net.c7j.wna.model.RWeather;
import net.c7j.wna.utils.DateUtils;
import net.c7j.wna.utils.WeatherUtils;

public class DaysPane {

    /**
     * Backgrounds for unselected and selected tiles, filled by ButterKnife in the constructor.
     */
    @BindDrawable(R.drawable.dayspane_component_img_normal)
    Drawable bgNormal;
    @BindDrawable(R.drawable.dayspane_component_img_pressed)
    Drawable bgPressed;

    private ActivityShowWeather activity = null;
    private AppPreferences app = null;

    private String[] dayNames;
    private String[] monthNames;
    private Map<String, Integer> iconResIds;

    /**
     * The hourly entries that each tap regroups by day. It is not null after the constructor,
     * since populateDays sets it to an empty list when there is no forecast.
     */
    private RealmList<RWeather> forecastWeather = null;

    private ArrayList<View> dayViews = null;
    private ArrayList<DaysPaneFragment> dayFragments = null;
    /**
     * Index of the last tapped tile; it stays 0 until a tile is clicked.
     */
    private int selectedIndex = 0;

    private AdapterHours hoursAdapter;

    public DaysPane(Activity activity, AdapterHours hoursAdapter,
                    String[] dayNames, String[] monthNames,
                    Map<String, Integer> iconResIds,
                    RForecast rForecast) {

        this.activity = (ActivityShowWeather) activity;
        this.app = ((ActivityShowWeather) activity).getSettings();

        this.hoursAdapter = hoursAdapter;
        this.dayNames = dayNames;
        this.monthNames = monthNames;
        this.iconResIds = iconResIds;

        if (rForecast != null)
            forecastWeather = rForecast.getrWeather();

        // Must run before the highlightDay call below, which sets the two bound drawables as tile
        // backgrounds.
        ButterKnife.bind(this, activity);

        dayViews = new ArrayList<>(5);

        (dayViews).add(this.activity.findViewById(R.id.fragment1));
        (dayViews).add(this.activity.findViewById(R.id.fragment2));
        (dayViews).add(this.activity.findViewById(R.id.fragment3));
        (dayViews).add(this.activity.findViewById(R.id.fragment4));
        (dayViews).add(this.activity.findViewById(R.id.fragment5));

        //  Get fragments
        dayFragments = new ArrayList<>(5);
        // Fragments are fetched before populateDays, which writes into each of them.
        FragmentManager fm = (this.activity).getFragmentManager();

        dayFragments.add((DaysPaneFragment) fm.findFragmentById(R.id.fragment1));
        dayFragments.add((DaysPaneFragment) fm.findFragmentById(R.id.fragment2));
        dayFragments.add((DaysPaneFragment) fm.findFragmentById(R.id.fragment3));
        dayFragments.add((DaysPaneFragment) fm.findFragmentById(R.id.fragment4));
        dayFragments.add((DaysPaneFragment) fm.findFragmentById(R.id.fragment5));

        //  Populate all days and highlight the first
        populateDays(rForecast);
        highlightDay(0);
    }

    public final void selectDay(int day) {
        // Highlights the tile at day and loads its hours; day must be between 0 and 4.
        onDayClicked(dayViews.get(day));
        highlightDay(day);
    }

    public void onDayClicked(View v) {
        ArrayList<ArrayList<FWeather>> dayLists;
        ArrayList<FWeather> list;
        boolean populate = false;

        // Grouping is recomputed on each tap from the current forecastWeather, so it reflects the
        // last populateDays call.
        dayLists = WeatherUtils.groupByDay(forecastWeather);
        for (int i = 0; i < (dayViews).size(); i++)
            if (v.getId() == (dayViews).get(i).getId()) {
                highlightDay(i);
                selectedIndex = i;
                if (dayLists != null)
                    populate = (i < dayLists.size());
                if (populate) {
                    list = dayLists.get(i);
                    hoursAdapter.setWeatherList(list);
                } else
                    hoursAdapter.clearWeatherList();
            }
    }

    /**
     * Exactly one tile gets the pressed background; a position outside 0 to 4 leaves all tiles
     * normal.
     */
    private void highlightDay(int position) {
        for (int i = 0; i < (dayViews).size(); i++) {
            if (position == i)
                (dayViews).get(i).setBackgroundDrawable(bgPressed);
            else
                (dayViews).get(i).setBackgroundDrawable(bgNormal);
        }
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final void populateDays(RForecast forecast) {
        int counter = 0;
        String dayTitl;
        String dayCapt;
        String dayTemp;
        int dayIcon;
        FWeather item = null;

        //  Fill defaults in UI
        for (int i = 0; i < 5; i++) {
            // Every tile is reset first, so tiles with no forecast day keep the placeholder title
            // and a hidden icon.
            dayFragments.get(i).bindDay("...", "", "", null);
        }

        //  Check if items present
        if (forecast == null) {
            forecastWeather = new RealmList<>();
        } else {

            forecastWeather = forecast.getrWeather();
            ArrayList<ArrayList<FWeather>> dayParts = WeatherUtils.groupByDay(forecast.getrWeather());
            for (ArrayList<FWeather> day : dayParts) {
                item = null;
                boolean found = false;
                //  Take the first hour, then the last one before 14 o'clock
                for (FWeather hour : day) {
                    // For hours at 09, 12, 15 and 18, the item ends as the 12 o'clock entry. For
                    // hours at 15, 18 and 21, none is before 14, so the first one, 15, is kept.
                    if (Integer.parseInt(DateUtils.getHourOfDay(hour.getDateStamp())) < 14 ||
                            (!found)) {
                        item = hour;
                    }
                    found = true;
                }

                dayTitl = DateUtils.formatDayTitle(item.getDateStamp(), dayNames, (activity).getResources().getString(R.string.dayspane_today));
                dayCapt = DateFormatter.formatDateWithMonth(item.getDateStamp(), monthNames);
                dayTemp = (activity).textDecorator.formatTemperature(item.getTemperature());
                // If iconResIds has no entry for this icon code, get returns null and intValue
                // throws.
                dayIcon = iconResIds.get(item.getIcon()).intValue();

                // Only the first five day groups are shown; any further groups are formatted but
                // not bound.
                if (counter < 5) {
                    dayFragments.get(counter).bindDay(dayTitl, dayCapt, dayTemp, dayIcon);
                    counter++;
                }
            }
        }
    }
}
