/*
 * Drives the older version through first start, the new-place search, loading a picked place,
 * refresh, a failed load, the history dialog, and a restart with rotation, all against the stub
 * servers. launch replaces both the controller and the activity, so later checks read the newest
 * instance. pickPlace calls onActivityResult directly with what the map screen would send.
 * markStored writes 373.15 K into a stored record, so a later +100 proves the screen drew stored
 * data rather than a fresh fetch. historyList and row also serve OlderSettingsTest.
 */
package net.c7j.wna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Parcel;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.c7j.wna.model.RCurrent;
import net.c7j.wna.ui.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The older version, started as the host starts it: ActivityLauncher, then ActivityShowWeather.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class OlderVersionTest {

    /**
     * Kept for configuration changes and recreation; the activity field is replaced after each
     * recreate.
     */
    private ActivityController<ActivityShowWeather> controller;
    private ActivityShowWeather activity;

    @Before
    public void startStubs() throws Exception {
        AppHarness.startStubs();
    }

    private void launch() {
        controller = AppHarness.launchOlder();
        activity = controller.get();
    }

    private String text(int id) {
        return AppHarness.text(activity, id);
    }

    private boolean weatherShown() {
        // A signed whole number such as +31 or -4 means the weather is drawn.
        return text(R.id.tv_now_temp).matches("[+-]\\d+");
    }

    /** Launches with the place stored and waits until its weather shows. */
    private void launchWith(String city) throws Exception {
        AppHarness.storePlace(city);
        launch();
        // The place name is shown upper-cased.
        assertTrue(AppHarness.runUntil(() -> weatherShown() && text(R.id.tv_placename).equals(city.toUpperCase())));
    }

    private void searchInNewPlaceDialog(String input) {
        // Call only after the dialog exists; newPlaceDialog is null until the screen asks for a
        // place.
        Dialog dialog = activity.newPlaceDialog;
        ((EditText) dialog.findViewById(R.id.dia_et_cityName)).setText(input);
        AppHarness.click(dialog.findViewById(R.id.dia_btn_search));
    }

    /** What the map screen hands back for a place: its name and coordinates. */
    private void pickPlace(String name, double lat, double lng) {
        Intent result = new Intent().putExtra("EXTRA_SAVED_CITYNAME", name).putExtra("EXTRA_LAT", lat).putExtra("EXTRA_LNG", lng);
        // Request code 1 is the one the weather screen uses to start ActivityMap, so the result is
        // handled as a picked place.
        activity.onActivityResult(1, Activity.RESULT_OK, result);
    }

    /** Marks the stored current weather of the city with 100 °C, which the stand-in never sends. */
    private void markStored(String city) {
        activity.database.getDao().getLatestCurrentForCity(city).getrWeather().setTemp(373.15);
    }

    private String tileTitle(int tile) {
        // Each day tile is a view whose days_title holds its label.
        return ((TextView) activity.findViewById(tile).findViewById(R.id.days_title)).getText().toString();
    }

    @Test
    public void splashOpensTheWeatherScreenAndWithoutPlaceTheNewPlaceDialog() throws Exception {
        launch();
        // With no stored place the dialog opens by itself and the weather page stays hidden.
        assertTrue(AppHarness.runUntil(() -> activity.newPlaceDialog != null && activity.newPlaceDialog.isShowing()));
        assertFalse(activity.findViewById(R.id.sw_scroll_page).isShown());
    }

    @Test
    public void newPlaceByNameOrCoordinatesOpensTheMapAndAnUnknownNameStays() throws Exception {
        launch();
        assertTrue(AppHarness.runUntil(() -> activity.newPlaceDialog != null));
        searchInNewPlaceDialog("");
        // An empty name never starts the check, so checkingDialog is still null.
        assertNull("empty: nothing happens", activity.checkingDialog);

        searchInNewPlaceDialog("Taipei");
        // The check runs while checkingDialog shows; once it closes, the map screen has been
        // started.
        assertTrue(AppHarness.runUntil(() -> !activity.checkingDialog.isShowing()));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ActivityMap.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
        assertEquals("Taipei", started.intent.getStringExtra("EXTRA_SAVED_CITYNAME"));
        // These coordinates come from the name lookup, so only two decimals are checked.
        assertEquals(25.03, started.intent.getDoubleExtra("EXTRA_LAT", 0), 0.01);
        assertEquals(121.57, started.intent.getDoubleExtra("EXTRA_LNG", 0), 0.01);
        assertFalse(activity.checkingDialog.isShowing());

        shadowOf(activity).clickMenuItem(R.id.action_newplace);
        // Typed coordinates are used as they are, so they come back exactly.
        searchInNewPlaceDialog("-33.87, 151.21");
        assertTrue(AppHarness.runUntil(() -> !activity.checkingDialog.isShowing()));
        started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(-33.87, started.intent.getDoubleExtra("EXTRA_LAT", 0), 0);
        assertEquals(151.21, started.intent.getDoubleExtra("EXTRA_LNG", 0), 0);

        shadowOf(activity).clickMenuItem(R.id.action_newplace);
        searchInNewPlaceDialog("Qwxzyville");
        // 300 ms of looper time is far less than the lookup takes, so the check is still running.
        AppHarness.runFor(300);
        assertTrue("the slow lookup leaves the screen free", activity.checkingDialog.isShowing());
        // The Geocoder gives up after 15 s here.
        assertTrue(AppHarness.runUntil(() -> !activity.checkingDialog.isShowing(), 30000));
        // A name nobody knows leaves a warning toast and keeps the dialog open for another try.
        assertEquals(activity.getString(R.string.new_loc_warning), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.newPlaceDialog.isShowing());
        // Drains every started request and checks that none of them is the map screen.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(ActivityMap.class.getName(), next.intent.getComponent().getClassName());
        }
    }

    @Test
    public void placeResultLoadsStoresAndShowsTheWeatherWithTheDaysAndHours() throws Exception {
        launch();
        pickPlace("Taipei", 25.03, 121.57);
        assertTrue(AppHarness.runUntil(this::weatherShown));
        assertEquals("TAIPEI", text(R.id.tv_placename));
        assertTrue(text(R.id.tv_now_wind).matches(".* \\d+\u00A0m/s"));
        assertTrue(text(R.id.tv_now_pressure).matches("Pressure \\d+\u00A0mmHg"));
        assertTrue(text(R.id.tv_now_humidity).matches("Humidity \\d+%"));
        assertTrue(text(R.id.tv_forecasttimevalue).startsWith("Received at "));
        assertTrue(text(R.id.tv_moonphase).matches(".*, [\\d.]+%"));
        assertEquals("taipei", activity.getSettings().getLastCity());
        RCurrent stored = activity.database.getDao().getLatestCurrentForCity("taipei");
        // Received within the last minute, so the weather was fetched just now, not found in the
        // store.
        assertTrue(stored.getTimeReceivedAt() > System.currentTimeMillis() - 60000);

        String[] week = activity.getResources().getStringArray(R.array.week);
        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);
        assertEquals("today", tileTitle(R.id.fragment1));
        // DAY_OF_WEEK runs from 1 for Sunday, so subtracting 1 gives a 0-based index: if tomorrow
        // is Monday (day 2), the title is read from week[1].
        assertEquals(week[tomorrow.get(java.util.Calendar.DAY_OF_WEEK) - 1], tileTitle(R.id.fragment2));
        RecyclerView hours = activity.findViewById(R.id.recycler_view_hours);
        assertTrue(hours.getAdapter().getItemCount() > 0);
        activity.findViewById(R.id.fragment2).performClick();
        assertEquals(1, activity.uiHelper.dayPicker.getSelectedIndex());
        // 24 hours in 3-hour steps gives 24 / 3 = 8 rows.
        assertEquals("a whole day, every 3 hours", 8, hours.getAdapter().getItemCount());
    }

    @Test
    public void swipeAndMenuRefreshFetchAgain() throws Exception {
        launchWith("Kuala Lumpur");
        markStored("kuala lumpur");
        // Redraws from the stored record, so the screen reads +100 before any refresh.
        activity.uiHelper.showCurrent(activity.database.getDao().getLatestCurrent());
        assertEquals("+100", text(R.id.tv_now_temp));
        activity.onRefresh(); // the swipe layout's listener
        // Both refresh paths must replace the marked +100 with a fetched temperature.
        assertTrue("swipe: from the stand-in", AppHarness.runUntil(() -> weatherShown() && !text(R.id.tv_now_temp).equals("+100")));

        markStored("kuala lumpur");
        activity.uiHelper.showCurrent(activity.database.getDao().getLatestCurrent());
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        assertTrue("menu: from the stand-in", AppHarness.runUntil(() -> weatherShown() && !text(R.id.tv_now_temp).equals("+100")));
    }

    @Test
    public void aFailedLoadShowsItsToast() throws Exception {
        // The place is stored and the app launched inside the body, so the very first load meets
        // the closed port and ends in the unknown-error toast.
        AppHarness.withWeatherApiDown(() -> {
            AppHarness.storePlace("Kuala Lumpur");
            launch();
            assertTrue(AppHarness.runUntil(() -> activity.getString(R.string.to_unknown_error).equals(ShadowToast.getTextOfLatestToast())));
        });
    }

    @Test
    public void historyPicksDeletesAndCloses() throws Exception {
        launchWith("Taipei");
        pickPlace("Oslo", 59.91, 10.75);
        assertTrue(AppHarness.runUntil(() -> text(R.id.tv_placename).equals("OSLO") && weatherShown()));

        shadowOf(activity).clickMenuItem(R.id.action_history);
        RecyclerView list = historyList(activity);
        // One row for each place loaded: Taipei and Oslo.
        assertEquals(2, list.getAdapter().getItemCount());
        markStored("taipei");
        AppHarness.click(row(list, "TAIPEI"));
        // Taipei was fetched moments ago, so picking it draws the stored, marked record without
        // fetching.
        assertEquals("fresh: from the store", "+100", text(R.id.tv_now_temp));
        assertEquals("TAIPEI", text(R.id.tv_placename));
        assertEquals("taipei", activity.getSettings().getLastCity());
        // Picking a row closes the dialog, and the field is cleared when the dialog closes.
        assertNull(activity.historyDialog);

        RCurrent oslo = activity.database.getDao().getLatestCurrentForCity("oslo");
        // Moves Oslo's receive time 600000 ms (ten minutes) into the past, so its record is old
        // enough to be fetched again when picked.
        oslo.setTimeReceivedAt(oslo.getTimeReceivedAt() - 600000);
        shadowOf(activity).clickMenuItem(R.id.action_history);
        AppHarness.click(row(historyList(activity), "OSLO"));
        // A new record's receive time lies more than 500000 ms past the backdated one; a fetch now
        // gives that, and the old record cannot.
        assertTrue("stale: refreshed", AppHarness.runUntil(() -> text(R.id.tv_placename).equals("OSLO") && weatherShown()
                && activity.database.getDao().getLatestCurrentForCity("oslo").getTimeReceivedAt() > oslo.getTimeReceivedAt() + 500000));

        shadowOf(activity).clickMenuItem(R.id.action_history);
        // The delete button sits inside the row; deleting removes the place's stored weather and
        // its row, which leaves 1.
        AppHarness.click(row(historyList(activity), "TAIPEI").findViewById(R.id.btn_history_delete));
        assertNull(activity.database.getDao().getLatestCurrentForCity("taipei"));
        assertEquals(1, historyList(activity).getAdapter().getItemCount());
        AppHarness.click(activity.historyDialog.findViewById(R.id.dia_btn_close));
        assertNull(activity.historyDialog);

        shadowOf(activity).clickMenuItem(R.id.action_history);
        AppHarness.click(row(historyList(activity), "OSLO").findViewById(R.id.btn_history_delete));
        // Deleting the last place empties the stored city and returns the screen to the no-place
        // state.
        assertEquals("", activity.getSettings().getLastCity());
        assertTrue(activity.newPlaceDialog.isShowing());
        assertFalse(activity.findViewById(R.id.sw_scroll_page).isShown());
        activity.onRefresh();
        // Refreshing with no place must not start a load, so the spinner stays off.
        assertFalse("the deleted place is not loaded again", activity.swipeRefreshLayout.isRefreshing());
    }

    static RecyclerView historyList(ActivityShowWeather activity) {
        // historyDialog must be showing; the list is measured and laid out here so that its rows
        // exist.
        RecyclerView list = activity.historyDialog.findViewById(R.id.dia_recyclerview_history);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    static android.view.View row(RecyclerView list, String city) {
        // Only rows laid out as children are searched; a missing city fails the test.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.tv_history_cityname)).getText().toString().equals(city)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + city);
    }

    @Test
    public void newStartShowsStoredWeatherFirstKeepsThePickedDayAndBackExits() throws Exception {
        launchWith("Taipei");
        markStored("taipei");
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, so the next launch cannot fetch.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // A second launch with the place already stored, as on a new start of the app.
        launch();
        // One second of looper time for the launch to draw.
        AppHarness.runFor(1000);
        assertEquals("offline: the stored weather", "+100", text(R.id.tv_now_temp));
        assertTrue(activity.findViewById(R.id.sw_scroll_page).isShown());

        // Third tile, day index 2, which must survive the rotation below.
        activity.findViewById(R.id.fragment3).performClick();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        // writeToParcel throws if anything saved cannot go into a Parcel, so this proves the saved
        // state can be stored.
        saved.writeToParcel(Parcel.obtain(), 0); // as the system keeps it
        // recreate builds a new instance that restores from the saved state.
        activity = controller.recreate().get();
        assertEquals(2, activity.uiHelper.dayPicker.getSelectedIndex());

        AppPreferences settings = activity.getSettings();
        // Three more launches are counted; after Back the test expects 2.
        for (int i = 0; i < 3; i++) settings.incrementLaunchCounter();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals("an ad launch given back", 2, settings.getLaunchCounter());
    }
}
