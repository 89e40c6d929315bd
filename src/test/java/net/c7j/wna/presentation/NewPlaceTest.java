/*
 * Walks the new-place flow that starts at ScreenNewLoc. A typed name is looked up and a found
 * place opens ScreenNewLocApprove; approving saves it and opens ScreenPlay. A place can also be
 * marked by hand on ScreenNewLocMarkOnMap. Every test starts from a launch with no stored place,
 * so ScreenNewLoc is the root. MapDouble supplies a map object that records the calls made on it,
 * and every access goes through activity().
 */
package net.c7j.wna.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;

import net.c7j.wna.AppHarness;
import net.c7j.wna.MapDouble;
import net.c7j.wna.R;
import net.c7j.wna.presentation.customview.CancelDialogEditText;
import net.c7j.wna.presentation.screen.ScreenNewLoc;
import net.c7j.wna.presentation.screen.ScreenNewLocApprove;
import net.c7j.wna.presentation.screen.ScreenNewLocMarkOnMap;
import net.c7j.wna.presentation.screen.MarkOnMapReadyCallback;
import net.c7j.wna.presentation.screen.ScreenPlay;
import net.c7j.wna.presentation.view.ActivityPlay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class NewPlaceTest {

    private ActivityController<ActivityPlay> controller;

    @Before
    public void launchWithoutPlace() throws Exception {
        AppHarness.startStubs();
        controller = AppHarness.launch();
        // Waits until ScreenNewLoc has its view before any test types into it.
        AppHarness.runUntil(() -> activity().getCurrentScreen().getView() != null);
    }

    /** The current activity: approving a place recreates it. */
    private ActivityPlay activity() {
        return controller.get();
    }

    private String text(int id) {
        return AppHarness.text(activity(), id);
    }

    /** Types the name into the new-place field and presses the keyboard's Done. */
    private void search(String name) {
        TextView input = activity().findViewById(R.id.input_new_loc);
        input.setText(name);
        // onEditorAction with Done runs the field's editor-action handling as the keyboard would,
        // which starts the lookup.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void registryNameApprovedOpensItsWeather() throws Exception {
        search("Taipei");
        // A dialog is shown at once while the lookup runs, before the approve screen appears.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppHarness.runUntil(() -> activity().getCurrentScreen() instanceof ScreenNewLocApprove
                && activity().getCurrentScreen().getView() != null));
        AppHarness.click(activity().findViewById(R.id.btn_yes));
        // The name is saved in lower case and the longitude at full precision; ScreenPlay later
        // shows the name in upper case.
        assertEquals("taipei", activity().getSettings().getLastCity());
        assertEquals(121.565418, activity().getSettings().getLastLng(), 0);
        assertTrue(AppHarness.runUntil(() -> activity().getCurrentScreen() instanceof ScreenPlay
                && activity().getCurrentScreen().getView() != null && text(R.id.tv_now_temperature).length() > 0));
        assertEquals("TAIPEI", text(R.id.tv_cityname));
    }

    @Test
    public void registryNamesAsTypedOpenApproveAtTheirPlace() throws Exception {
        String[] names = {"Canberra", "Napoli", "Medina", "Washington", "Pune", "Kanpur", "Singapore"};
        double[] longitudes = {149.13, 14.27, 39.57, -77.04, 73.86, 80.33, 103.82};
        for (int i = 0; i < names.length; i++) {
            search(names[i]);
            assertTrue(names[i], AppHarness.runUntil(() -> activity().getCurrentScreen() instanceof ScreenNewLocApprove
                    && activity().getCurrentScreen().getView() != null));
            // Each place's longitude arrives in the approve screen's ARG_LNG argument and is
            // compared to two decimals. An ambiguous name such as Washington must therefore
            // resolve to the place at -77.04.
            assertEquals(names[i], longitudes[i], activity().getCurrentScreen().getArguments().getDouble("ARG_LNG"), 0.01);
            // Back from the approve screen returns to ScreenNewLoc, ready for the next name.
            activity().onBackPressed();
            assertTrue(AppHarness.runUntil(() -> activity().getCurrentScreen() instanceof ScreenNewLoc
                    && activity().getCurrentScreen().getView() != null));
        }
    }

    @Test
    public void unknownNameShowsTheWarningAndEmptyInputDoesNothing() throws Exception {
        // Empty input starts no lookup, so no dialog is ever created.
        search("");
        assertNull(ShadowDialog.getLatestDialog());
        search("Atlantis");
        // An unknown name keeps ScreenNewLoc, shows the warning and dismisses the lookup dialog.
        assertTrue(AppHarness.runUntil(() -> activity().findViewById(R.id.tv_warning).isShown()));
        assertTrue(activity().getCurrentScreen() instanceof ScreenNewLoc);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        CancelDialogEditText input = activity().findViewById(R.id.input_new_loc);
        // onKeyPreIme returns false for ordinary keys, so they are not consumed before the field
        // sees them.
        assertFalse("typed keys reach the field", input.onKeyPreIme(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        // Releasing back in the field acts as back for the screen. ScreenNewLoc is the root here,
        // so the activity finishes.
        input.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue("back in the field goes back, here out of the app", activity().isFinishing());

        search("Atlantis");
        // The activity is destroyed while the second lookup is still running.
        controller.pause().stop().destroy();
        AppHarness.runFor(400); // the lookup ends after the screen has gone
        // The late result must not build a view for the destroyed screen.
        assertNull(activity().getCurrentScreen().getView());
    }

    @Test
    public void approveShowsThePlaceAndNoOffersTheMap() throws Exception {
        search("Минск");
        assertTrue(AppHarness.runUntil(() -> activity().getCurrentScreen() instanceof ScreenNewLocApprove
                && activity().getCurrentScreen().getView() != null));
        ScreenNewLocApprove approve = (ScreenNewLocApprove) activity().getCurrentScreen();
        // The no-Play-services notice appears only after some time, so the looper is advanced 2100
        // ms first.
        AppHarness.runFor(2100);
        assertTrue("no Play services here", activity().findViewById(R.id.tv_no_play_services).isShown());
        AppHarness.click(activity().findViewById(R.id.tv_no_play_services));
        // Clicking the notice starts an activity whose data URI is the Play services store page.
        assertEquals("https://play.google.com/store/apps/details?id=com.google.android.gms",
                shadowOf(activity()).getNextStartedActivity().getDataString());

        MapDouble map = new MapDouble();
        // onMapReady gets MapDouble's map by hand. The screen clears it, adds a marker for the
        // place and animates the camera there.
        approve.onMapReady(map.map);
        assertTrue(map.calls.containsAll(Arrays.asList("clear", "addMarker", "animateCamera")));
        AppHarness.click(activity().findViewById(R.id.btn_map_zoom_plus));
        // The zoom button moves the camera without animation.
        assertTrue(map.calls.contains("moveCamera"));

        AppHarness.click(activity().findViewById(R.id.btn_no));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog title carries the name as it was typed.
        assertEquals("Not Минск? Mark the place on the map.", ((TextView) dialog.findViewById(R.id.tv_title_tomarkonmap)).getText().toString());
        AppHarness.click(dialog.findViewById(R.id.dia_btn_no_thanks));
        // No thanks only dismisses the dialog and stays on the approve screen. A second No offers
        // the dialog again, and its other button opens the mark-on-map screen.
        assertFalse(dialog.isShowing());
        AppHarness.click(activity().findViewById(R.id.btn_no));
        AppHarness.click(ShadowDialog.getLatestDialog().findViewById(R.id.dia_btn_lets_try));
        assertTrue(AppHarness.runUntil(() -> activity().getCurrentScreen() instanceof ScreenNewLocMarkOnMap));

        // Two backs go from the map screen through the approve screen to ScreenNewLoc, which
        // restores the name typed before.
        activity().onBackPressed();
        activity().onBackPressed();
        assertTrue("the typed name comes back", AppHarness.runUntil(() -> activity().getCurrentScreen() instanceof ScreenNewLoc
                && text(R.id.input_new_loc).equals("Минск")));
    }

    @Test
    public void mapClickDialogForecastStoresTheMarkedPlace() throws Exception {
        ((TextView) activity().findViewById(R.id.input_new_loc)).setText("Dacha");
        // The name is typed but not searched; the map button carries it to the mark-on-map screen.
        AppHarness.click(activity().findViewById(R.id.btn_on_map));
        assertTrue(AppHarness.runUntil(() -> activity().getCurrentScreen() instanceof ScreenNewLocMarkOnMap
                && activity().getCurrentScreen().getView() != null));
        ScreenNewLocMarkOnMap screen = (ScreenNewLocMarkOnMap) activity().getCurrentScreen();
        MapDouble map = new MapDouble();
        // MarkOnMapReadyCallback is handed MapDouble's map directly, so map clicks can be
        // simulated with map.click.
        new MarkOnMapReadyCallback(screen).onMapReady(map.map);

        // A map click adds a marker and opens a dialog with the coordinates rounded to two
        // decimals, 56.1234 to 56.12 and 40.5678 to 40.57, and with the typed name filled in.
        map.click(new LatLng(56.1234, 40.5678));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(map.calls.contains("addMarker"));
        assertEquals("Coordinates: 56.12 : 40.57", ((TextView) dialog.findViewById(R.id.dia_tv_coordinates)).getText().toString());
        assertEquals("Dacha", ((TextView) dialog.findViewById(R.id.dia_et_cityName)).getText().toString());
        // Recorded calls are cleared, so a clear seen below can only come from cancel.
        map.calls.clear();
        AppHarness.click(dialog.findViewById(R.id.dia_btn_cancel));
        assertFalse(dialog.isShowing());
        assertTrue("cancel clears the marker", map.calls.contains("clear"));

        map.click(new LatLng(56.1234, 40.5678));
        dialog = ShadowDialog.getLatestDialog();
        // The dialog created before pausing must still work after the activity is restarted and
        // resumed.
        controller.pause().stop().restart().resume(); // away from the app and back
        AppHarness.click(dialog.findViewById(R.id.dia_btn_forecast));
        // The name is saved in lower case, while the latitude keeps full precision, 56.1234, not
        // the 56.12 shown in the dialog.
        assertEquals("dacha", activity().getSettings().getLastCity());
        assertEquals(56.1234, activity().getSettings().getLastLat(), 0);
        assertTrue(AppHarness.runUntil(() -> activity().getCurrentScreen() instanceof ScreenPlay
                && activity().getCurrentScreen().getView() != null && text(R.id.tv_now_temperature).length() > 0));
        assertEquals("DACHA", text(R.id.tv_cityname));
    }

    @Test
    public void offlineTheMapButtonDoesNothing() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) activity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the map button only shows the no_connection toast and stays on
        // ScreenNewLoc.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppHarness.click(activity().findViewById(R.id.btn_on_map));
        AppHarness.runFor(500);
        assertTrue(activity().getCurrentScreen() instanceof ScreenNewLoc);
        assertEquals(activity().getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
    }
}
