/*
 * Covers the history dialog that ScreenPlay's search button opens. storeReading writes a city's
 * reading and forecast straight into the store, and openHistory and row locate the dialog and a
 * city's row in it. The tests check how tapping or deleting a row changes the shown screen, the
 * saved last city and the stored rows. Each test first launches with one city saved through
 * AppHarness.launchWith.
 */
package net.c7j.wna.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import net.altevik.data.persistence.CurrentDaoImpl;
import net.altevik.data.persistence.ForecastDaoImpl;
import net.c7j.wna.AppHarness;
import net.c7j.wna.R;
import net.c7j.wna.data.persistence.entities.ECurrent;
import net.c7j.wna.data.persistence.entities.EForecast;
import net.c7j.wna.model.Place;
import net.c7j.wna.presentation.screen.ScreenNewLoc;
import net.c7j.wna.presentation.screen.ScreenPlay;
import net.c7j.wna.presentation.view.ActivityPlay;
import net.c7j.wna.presentation.view.items.HourModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HistoryTest {

    private ActivityPlay activity;

    @Before
    public void startStubs() throws Exception {
        AppHarness.startStubs();
    }

    private String text(int id) {
        return AppHarness.text(activity, id);
    }

    /** The city's newest stored forecast, or null. */
    private EForecast stored(String name) {
        // inStore throws checked exceptions; rethrowing them as AssertionError lets stored be used
        // inside runUntil conditions.
        try {
            return AppHarness.inStore(store -> ((ForecastDaoImpl) store.forecastDao()).getLatestByName(name).blockingGet());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Stores a city's reading and a one-hour forecast, as a load from the network does. */
    private void storeReading(String name, double temperature, long receivedAt) throws Exception {
        HourModel hour = new HourModel();
        hour.hour = "2026-12-16 12:00:00";
        hour.temperature = temperature;
        // Both rows share receivedAt, which the first test uses to make one city fresh and another
        // stale.
        AppHarness.inStore(store -> {
            ((CurrentDaoImpl) store.currentDao()).insert(new ECurrent(name, 40.4, 49.9, 0, temperature, "", 1, 1000, 50,
                    "01d", "N", 0, -1, -1, receivedAt, null, null, null));
            ((ForecastDaoImpl) store.forecastDao()).insert(new EForecast(new Place(name, 40.4, 49.9),
                    new ArrayList<>(Collections.singletonList(hour)), receivedAt));
            return null;
        });
    }

    private Dialog openHistory() throws Exception {
        activity.findViewById(R.id.btn_search).performClick();
        // The dialog appears asynchronously, so the looper runs until Robolectric's latest dialog
        // is showing.
        assertTrue(AppHarness.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    /** The row of the history list that shows the city. */
    private static View row(Dialog dialog, String city) throws Exception {
        RecyclerView list = dialog.findViewById(R.id.dia_recyclerview_history);
        // A one-element array lets the condition lambda hand the found row back. Rows exist only
        // after the adapter has data and has laid them out, hence the retry.
        View[] found = new View[1];
        AppHarness.runUntil(() -> {
            // All children are scanned, so if a name appeared twice, the last matching row would
            // be returned.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (((TextView) list.getChildAt(i).findViewById(R.id.tv_history_cityname)).getText().toString().equals(city)) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void tappedCityLoadsFromTheStoreWhenFreshAndTheNetworkWhenStale() throws Exception {
        activity = AppHarness.launchWith("Кишинёв").get();
        // 600000 ms is ten minutes old, which counts as stale, while минск is stamped now and
        // counts as fresh. 373.15 K is 100 °C, shown as +212 in the Fahrenheit units of a first
        // launch, so +212 marks data read from the store.
        storeReading("баку", 373.15, System.currentTimeMillis() - 600000);
        storeReading("минск", 373.15, System.currentTimeMillis());

        Dialog dialog = openHistory();
        row(dialog, "минск").findViewById(R.id.tv_history_cityname).performClick();
        assertTrue("fresh: from the store", AppHarness.runUntil(() -> text(R.id.tv_cityname).equals("МИНСК")
                && text(R.id.tv_now_temperature).equals("+212")));
        // The last city is saved in lower case, while the title shows it in upper case.
        assertEquals("минск", activity.getSettings().getLastCity());
        // Picking a city closes the dialog.
        assertTrue(AppHarness.runUntil(() -> !dialog.isShowing()));

        row(openHistory(), "баку").findViewById(R.id.tv_history_cityname).performClick();
        // For the stale city a network load replaces the stored 373.15, so the temperature is
        // non-empty but not +212.
        assertTrue("stale: from the stand-in", AppHarness.runUntil(() -> text(R.id.tv_cityname).equals("БАКУ")
                && !text(R.id.tv_now_temperature).equals("+212") && text(R.id.tv_now_temperature).length() > 0));
    }

    @Test
    public void deleteRemovesTheCityAndDeletingTheCurrentOneOpensNewLocation() throws Exception {
        activity = AppHarness.launchWith("Бишкек").get();
        storeReading("ереван", 280, System.currentTimeMillis());
        Dialog dialog = openHistory();
        row(dialog, "ереван").findViewById(R.id.btn_history_delete).performClick();
        // Deletion runs asynchronously, so the store is polled until ереван's forecast is gone.
        assertTrue(AppHarness.runUntil(() -> stored("ереван") == null));
        // Only бишкек remains in the list, and the shown screen is untouched.
        assertEquals(1, ((RecyclerView) dialog.findViewById(R.id.dia_recyclerview_history)).getAdapter().getItemCount());
        assertTrue(activity.getCurrentScreen() instanceof ScreenPlay);

        row(dialog, "бишкек").findViewById(R.id.btn_history_delete).performClick();
        // Deleting the city on screen leaves nothing to show. The app opens ScreenNewLoc and
        // clears the saved last city.
        assertTrue(AppHarness.runUntil(() -> activity.getCurrentScreen() instanceof ScreenNewLoc));
        assertEquals("", activity.getSettings().getLastCity());
        assertTrue(AppHarness.runUntil(() -> stored("бишкек") == null));
    }

    @Test
    public void newLocationAndTooShortHistoryOpenNewLocation() throws Exception {
        activity = AppHarness.launchWith("Ташкент").get();
        ScreenPlay play = (ScreenPlay) activity.getCurrentScreen();
        activity.findViewById(R.id.btn_search).performClick();
        // With only one stored city, the search button skips the dialog and opens ScreenNewLoc
        // directly.
        assertTrue("one stored city", AppHarness.runUntil(() -> activity.getCurrentScreen() instanceof ScreenNewLoc));

        activity.onBackPressed();
        // The view check waits until ScreenPlay is shown again before its search button is used.
        assertTrue(AppHarness.runUntil(() -> activity.getCurrentScreen() instanceof ScreenPlay
                && activity.getCurrentScreen().getView() != null));
        storeReading("наманган", 280, System.currentTimeMillis());
        // With a second city stored the dialog opens, and its new-location button leads to
        // ScreenNewLoc.
        openHistory().findViewById(R.id.dia_new_loc).performClick();
        assertTrue(AppHarness.runUntil(() -> activity.getCurrentScreen() instanceof ScreenNewLoc));
    }
}
