/*
 * Tests the older version's map screens end to end. Each test waits for ActivityShowWeather's
 * new-place dialog, types a name and presses a button. It then checks which screen the weather
 * screen started for a result, builds that screen from the same intent and drives it. Finally it
 * hands the result back and waits for the chosen place's weather. MapDouble supplies the map,
 * since Play services are absent. open stores the request intent that returnResult needs, so the
 * two must run in that order.
 */
package net.c7j.wna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older version's map screens, opened from ActivityShowWeather's new-place dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class OlderMapsTest {

    private ActivityShowWeather weather;

    @Before
    public void startWeatherScreen() throws Exception {
        AppHarness.startStubs();
        weather = AppHarness.launchOlder().get();
        // No place is stored, so the weather screen asks for one with this dialog.
        assertTrue(AppHarness.runUntil(() -> weather.newPlaceDialog != null));
    }

    /** Types the name into the new-place dialog, clicks the button and starts what it asked for. */
    private <T extends Activity> T open(Class<T> screen, String name, int button) throws Exception {
        Dialog dialog = weather.newPlaceDialog;
        ((EditText) dialog.findViewById(R.id.dia_et_cityName)).setText(name);
        AppHarness.click(dialog.findViewById(button));
        // Waiting for the dialog to close lets the lookup behind the button finish before the
        // started intent is read.
        assertTrue(AppHarness.runUntil(() -> !dialog.isShowing()));
        ShadowActivity.IntentForResult started = shadowOf(weather).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        requested = started.intent;
        return Robolectric.buildActivity(screen, started.intent).setup().get();
    }

    private Intent requested;

    /** Hands the screen's result back to the weather screen and waits for that place's weather. */
    private void returnResult(Activity screen, String place) throws Exception {
        assertTrue(screen.isFinishing());
        // Robolectric matches the intent to the request code it was started with and delivers the
        // result to onActivityResult.
        shadowOf(weather).receiveResult(requested, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // The name shows upper-cased, and the temperature as a signed whole number such as +31.
        assertTrue(AppHarness.runUntil(() -> AppHarness.text(weather, R.id.tv_placename).equals(place.toUpperCase())
                && AppHarness.text(weather, R.id.tv_now_temp).matches("[+-]\\d+")));
    }

    private static MapDouble readyMap(FragmentActivity screen, int fragment) throws Exception {
        MapDouble map = new MapDouble();
        map.handTo((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(fragment));
        return map;
    }

    @Test
    public void acceptLoadsAndStoresThePlace() throws Exception {
        ActivityMap map = open(ActivityMap.class, "Taipei", R.id.dia_btn_search);
        // Under Robolectric the map never becomes ready, so the screen shows its no-Play-services
        // notice, yet accepting still works.
        assertTrue("no Play services here", map.findViewById(R.id.map_tv_noplayservices).isShown());
        assertTrue(map.findViewById(R.id.map_btn_accept).isShown());
        AppHarness.click(map.findViewById(R.id.map_btn_accept));
        returnResult(map, "Taipei");
        // Within 0.01 of Taipei's latitude, read from the stored current weather.
        assertEquals(25.03, weather.database.getDao().getLatestCurrentForCity("taipei").getLat(), 0.01);
    }

    @Test
    public void mapClickAsksAndYesLoadsTheClickedPlaceNoPutsTheMarkerBack() throws Exception {
        ActivityMap screen = open(ActivityMap.class, "Taipei", R.id.dia_btn_search);
        MapDouble map = readyMap(screen, R.id.mapX2);
        // Handing the map over ran the screen's map-ready code, which moved the camera and hid the
        // notice.
        assertTrue(map.calls.contains("animateCamera"));
        assertFalse(screen.findViewById(R.id.map_tv_noplayservices).isShown());

        map.click(new LatLng(24.15, 120.67));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clearing the log leaves only what No did: the map cleared and a marker added again.
        map.calls.clear();
        AppHarness.click(dialog.findViewById(R.id.dia_btn_no));
        assertFalse(dialog.isShowing());
        assertEquals("the marker back at the place", java.util.Arrays.asList("clear", "addMarker"), map.calls);

        map.click(new LatLng(24.15, 120.67));
        AppHarness.click(ShadowDialog.getLatestDialog().findViewById(R.id.dia_btn_yes));
        // The result carries the tapped latitude exactly.
        assertEquals(24.15, shadowOf(screen).getResultIntent().getDoubleExtra("EXTRA_LAT", 0), 0);
        // The expected name shows 24.15, 120.67 as 24, 120, so the coordinates are cut to whole
        // degrees rather than rounded, which would give 121.
        returnResult(screen, "Taipei (24, 120)");
    }

    @Test
    public void markOnMapAsksForTheNameAndForecastLoadsItCancelClears() throws Exception {
        ActivityMapPick screen = open(ActivityMapPick.class, "Dacha", R.id.dia_btn_onmap);
        MapDouble map = readyMap(screen, R.id.mapX3);

        map.click(new LatLng(56.1234, 40.5678));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Here the coordinates are rounded to two decimals: 40.5678 shows as 40.57.
        assertEquals("Coordinates: 56.12 : 40.57", ((TextView) dialog.findViewById(R.id.dia_tv_coordinates)).getText().toString());
        map.calls.clear();
        AppHarness.click(dialog.findViewById(R.id.dia_btn_cancel));
        assertFalse(dialog.isShowing());
        assertTrue("cancel clears the map", map.calls.contains("clear"));

        map.click(new LatLng(56.1234, 40.5678));
        dialog = ShadowDialog.getLatestDialog();
        map.calls.clear();
        // A false return means the field did not consume the key.
        assertFalse("typed keys reach the field", dialog.findViewById(R.id.dia_et_cityName).onKeyPreIme(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        // Back, on key release in the name field, must close the dialog and clear the map.
        dialog.findViewById(R.id.dia_et_cityName).onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse("back in the name field", dialog.isShowing());
        assertTrue(map.calls.contains("clear"));

        map.click(new LatLng(56.1234, 40.5678));
        dialog = ShadowDialog.getLatestDialog();
        // The name field is prefilled with the name typed in the new-place dialog.
        assertEquals("Dacha", ((TextView) dialog.findViewById(R.id.dia_et_cityName)).getText().toString());
        AppHarness.click(dialog.findViewById(R.id.dia_btn_forecast));
        // Again cut to whole degrees: 40.5678 gives 40, not 41.
        returnResult(screen, "Dacha (56, 40)");
        assertEquals(40.5678, weather.getSettings().getLastLng(), 0);
    }
}
