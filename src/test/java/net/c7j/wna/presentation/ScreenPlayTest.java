/*
 * Robolectric tests for the weather screen of ActivityPlay, each starting the app through
 * AppHarness and polling with runUntil until the views show the expected text. Launching stores a
 * place, fetches current weather and a 40-row hourly forecast, saves both to the store and binds
 * them to the views and the rv_day1 list. The tests then steer ScreenPlay with refreshWeather and
 * onRefresh, cut the network or the weather API, clear the stored place, or drive GeoMagneticView
 * directly. Each test checks which source answers: the store, a new fetch, the default city, or
 * the connection message.
 */
package net.c7j.wna.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.c7j.wna.AppHarness;
import net.c7j.wna.R;
import net.c7j.wna.data.forecast.GeoMagnetic;
import net.c7j.wna.data.persistence.entities.ECurrent;
import net.c7j.wna.data.persistence.entities.EForecast;
import net.c7j.wna.di.DataModule;
import net.c7j.wna.di.GeoMagneticApiProvider;
import net.c7j.wna.presentation.customview.GeoMagneticView;
import net.c7j.wna.presentation.screen.ScreenPlay;
import net.c7j.wna.presentation.view.ActivityPlay;
import net.c7j.wna.presentation.view.weather.GeoMagneticFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The fixed width and height qualifiers keep layout and isShown results the same on every run,
 * whatever the default device is.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ScreenPlayTest {

    /**
     * Set by each test's launch and read by every helper below, so a helper must not run before a
     * launch.
     */
    private ActivityPlay activity;

    @Before
    public void startStubs() throws Exception {
        AppHarness.startStubs();
    }

    private String text(int id) {
        return AppHarness.text(activity, id);
    }

    private RecyclerView hours() {
        return activity.findViewById(R.id.rv_day1);
    }

    /** Launches with the place stored and waits until its weather and 40 hourly rows show. */
    private void launchWith(String city) throws Exception {
        activity = AppHarness.launchWith(city).get();
        // The count must pass 40 because the list also holds day header rows; position 1 is the
        // first hourly row after the first header.
        assertTrue(AppHarness.runUntil(() -> hours().getAdapter() != null && hours().getAdapter().getItemCount() > 40));
    }

    @Test
    public void fetchesStoresAndShowsTheWeather() throws Exception {
        launchWith("Taipei");
        // The store keys the place in lower case ("taipei"), while the name on screen is upper
        // case.
        assertEquals("TAIPEI", text(R.id.tv_cityname));
        assertEquals("Coordinates: 25.03, 121.57", text(R.id.tv_coordinates));
        assertTrue(text(R.id.tv_now_temperature).matches("[+-]?\\d+"));
        assertTrue(text(R.id.tv_now_weather).length() > 0);
        // The wind, pressure and received-at patterns require a non-breaking space (U+00A0) before
        // the unit.
        assertTrue(text(R.id.tv_now_wind).matches(".* \\d+\u00A0m/s"));
        assertTrue(text(R.id.tv_now_humidity).matches("Humidity \\d+%"));
        assertTrue(text(R.id.tv_now_pressure).matches("Pressure \\d+\u00A0hPa"));
        assertTrue(text(R.id.tv_now_received_at).startsWith("Received at "));
        assertTrue(text(R.id.tv_now_moon).matches(".*, [\\d.]+%"));

        ECurrent current = AppHarness.inStore(store -> store.currentDao().getLatestByName("taipei").blockingGet());
        EForecast forecast = AppHarness.inStore(store -> store.forecastDao().getLatestByName("taipei").blockingGet());
        assertEquals(40, forecast.forecasts.size());
        // A receivedAt within the last minute shows the row was written by this launch's fetch,
        // not left from an earlier run.
        assertTrue(current.receivedAt > System.currentTimeMillis() - 60000);
    }

    /** A stored reading at 100 °C, which the stand-in never sends: it shows as +212 (°F). */
    private void storeBoilingReading(String name) throws Exception {
        AppHarness.inStore(store -> {
            store.currentDao().insert(new ECurrent(name, 3.1, 101.7, 0, 373.15, "", 1, 1000, 50,
                    "01d", "N", 0, -1, -1, System.currentTimeMillis() + 1000, null, null, null));
            return null;
        });
    }

    @Test
    public void storedRowsShowWhenFreshOrOfflineAndPullFetchesAgain() throws Exception {
        launchWith("Kuala Lumpur");
        storeBoilingReading("kuala lumpur");
        ScreenPlay screen = (ScreenPlay) activity.getCurrentScreen();
        screen.refreshWeather();
        assertTrue("under 3 minutes old: from the store", AppHarness.runUntil(() -> text(R.id.tv_now_temperature).equals("+212")));

        // The pull fetches again and stores a new latest row, which is why the reading is inserted
        // again before the offline step.
        screen.onRefresh();
        assertTrue("pull to refresh: from the stand-in", AppHarness.runUntil(() -> !text(R.id.tv_now_temperature).equals("+212")));

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the pull does not fetch; it reads the store instead.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        storeBoilingReading("kuala lumpur");
        screen.onRefresh();
        assertTrue("offline: from the store", AppHarness.runUntil(() -> text(R.id.tv_now_temperature).equals("+212")));
    }

    @Test
    public void failedFetchShowsTheConnectionMessage() throws Exception {
        AppHarness.withWeatherApiDown(() -> {
            AppHarness.storePlace("Сочи");
            activity = AppHarness.launch().get();
            assertTrue(AppHarness.runUntil(() -> activity.findViewById(R.id.tv_connection_msg2).isShown()));
            // runUntil alone could return while the retries are still running; after the sleep the
            // message must still show and the main container must stay INVISIBLE.
            Thread.sleep(2000); // the retries run on worker threads, on the real clock
            assertTrue(AppHarness.runUntil(() -> activity.findViewById(R.id.tv_connection_msg2).isShown()
                    && activity.findViewById(R.id.cont_main).getVisibility() == View.INVISIBLE));
        });
    }

    @Test
    public void withoutPlaceTheDefaultCityShowsWithItsToast() throws Exception {
        launchWith("Душанбе");
        // An empty city and a 0,0 location count as no place, so the pull falls back to Moscow and
        // saves it as the last city.
        activity.getSettings().setLastCity("");
        activity.getSettings().setLastLocation(0.0, 0.0);
        ((ScreenPlay) activity.getCurrentScreen()).onRefresh();
        assertTrue(AppHarness.runUntil(() -> text(R.id.tv_cityname).equals("MOSCOW")));
        assertEquals("moscow", activity.getSettings().getLastCity());
        assertEquals(55.755826, activity.getSettings().getLastLat(), 0);
        // Gives the default-city toast 2100 ms to be posted before ShadowToast is read.
        AppHarness.runFor(2100);
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(activity.getString(R.string.default_city_toast),
                ((TextView) ((android.view.ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString());
    }

    @Test
    public void geomagneticLevelShowsOnTheViewAndTheRows() throws Exception {
        launchWith("Ташкент");
        // Fetches the same geomagnetic data through the provider the app uses and filters it the
        // same way, so the expected level matches what the screen got.
        ArrayList<GeoMagnetic> recent = GeoMagneticFilter.filterRecent(
                new GeoMagneticApiProvider(new DataModule()).get().getForecast().blockingFirst().getData());
        String[] levels = activity.getResources().getStringArray(R.array.geomagnetic_values);
        assertTrue(AppHarness.runUntil(() -> text(R.id.tv_geomagnetic_title).equals("Geomagnetic level " + levels[recent.get(0).getValue()])));
        assertTrue(activity.findViewById(R.id.iv_geo1).isShown());

        // the first hourly row, below the day header, gets the first recent level's strip
        RecyclerView.ViewHolder row = hours().findViewHolderForAdapterPosition(1);
        // Levels above 6 share the last strip: a value of 8 gives min(6, 8) = 6, so the drawable
        // is geo_gradient6.
        int expected = activity.getResources().getIdentifier("geo_gradient" + Math.min(6, recent.get(0).getValue()), "drawable", activity.getPackageName());
        assertEquals(((ColorDrawable) activity.getDrawable(expected)).getColor(),
                ((ColorDrawable) ((ImageView) row.itemView.findViewById(R.id.geomagnetic_gradient)).getDrawable()).getColor());

        GeoMagneticView view = activity.findViewById(R.id.geomagnetic_view);
        // Setting 6 first turns every icon on, so the next step shows that lowering to 1 turns
        // iv_geo2 back to geo_inactive.
        view.setLevel(6);
        view.setLevel(1);
        assertEquals("a lower level turns the icons above it off", ((ColorDrawable) activity.getDrawable(R.drawable.geo_inactive)).getColor(),
                ((ColorDrawable) ((ImageView) activity.findViewById(R.id.iv_geo2)).getDrawable()).getColor());

        activity.findViewById(R.id.btn_info_geo).performClick();
        TextView first = ShadowDialog.getLatestDialog().findViewById(R.id.tv_geoinfo1);
        // The info dialog lists the level names in the order of the geomagnetic_values array,
        // starting at index 1.
        assertEquals(levels[1], first.getText().toString());
    }
}
