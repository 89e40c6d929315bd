/*
 * Robolectric tests for the settings screen, which is opened from the weather screen by the
 * settings button and left with the back action. openSettings fixes a 24-hour clock, launches with
 * a city, records the temperature shown in the default units, and waits until ScreenSettings has
 * its view. Each test makes choices in settings and checks two things: the value stored through
 * getSettings, and what ScreenPlay shows once backToPlay has returned to it. Further tests cover
 * font restoring across a stop and restart, the permission and picker flow that saves an uploaded
 * background, and the intents started by the rate and team links.
 */
package net.c7j.wna.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import net.c7j.wna.AppHarness;
import net.c7j.wna.R;
import net.c7j.wna.presentation.screen.ScreenPlay;
import net.c7j.wna.presentation.screen.ScreenSettings;
import net.c7j.wna.presentation.view.ActivityPlay;
import net.c7j.wna.ui.FontManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SettingsTest {

    /**
     * Kept so that a test can drive the activity lifecycle after launch (pause, stop, restart,
     * resume).
     */
    private ActivityController<ActivityPlay> controller;
    private ActivityPlay activity;
    /**
     * Read in openSettings before any unit change, so it holds the default °C text with its sign,
     * such as "+7".
     */
    private String celsiusShown;

    private String text(int id) {
        return AppHarness.text(activity, id);
    }

    /** Launches on a 24-hour clock (°C, mmHg) with the city's weather shown, then opens settings. */
    private void openSettings(String city) throws Exception {
        AppHarness.startStubs();
        // Forces the 24-hour system setting before launch, so the screen starts in °C and mmHg.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.TIME_12_24, "24");
        controller = AppHarness.launchWith(city);
        activity = controller.get();
        celsiusShown = text(R.id.tv_now_temperature);
        AppHarness.click(activity.findViewById(R.id.btn_settings));
        assertTrue(AppHarness.runUntil(() -> activity.getCurrentScreen() instanceof ScreenSettings
                && activity.getCurrentScreen().getView() != null));
        // Gives the settings screen 600 ms more before the test clicks its controls.
        AppHarness.runFor(600);
    }

    private static void tap(View view) {
        // Raw down and up events go through the view's touch handling instead of a click, which is
        // what the upload option responds to.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private void backToPlay() throws Exception {
        activity.onBackPressed();
        // Waits for a non-empty temperature as well, because the weather screen's view exists
        // before its data is bound.
        assertTrue(AppHarness.runUntil(() -> activity.getCurrentScreen() instanceof ScreenPlay
                && activity.getCurrentScreen().getView() != null && text(R.id.tv_now_temperature).length() > 0));
    }

    @Test
    public void unitsAndVisibilityChoicesChangeTheWeatherScreen() throws Exception {
        openSettings("Москва");
        // Drops the leading "+" so the text parses as a whole number of degrees.
        int celsius = Integer.parseInt(celsiusShown.replace("+", ""));
        // The wind, icon and visibility choices sit in the extended section, which must be opened
        // before they can be clicked.
        AppHarness.click(activity.findViewById(R.id.btn_extended_settings));
        assertTrue(activity.findViewById(R.id.rg_wind_mode).isShown());
        AppHarness.click(activity.findViewById(R.id.radio_temperature_fahrenheit));
        AppHarness.click(activity.findViewById(R.id.radio_pressure_hpa));
        AppHarness.click(activity.findViewById(R.id.radio_wind_knots));
        AppHarness.click(activity.findViewById(R.id.radio_icon_mode_character));
        AppHarness.click(activity.findViewById(R.id.radio_sunset_sunrise_visible));
        AppHarness.click(activity.findViewById(R.id.radio_geomagnetic_invisible));
        AppHarness.click(activity.findViewById(R.id.radio_buttons_visibility_false));
        // Each choice is stored as a code string rather than as the label shown.
        assertEquals("VAL_F", activity.getSettings().getTemperatureMode());
        assertEquals("1", activity.getSettings().getPressureMode());
        assertEquals("2", activity.getSettings().getWindMode());
        assertEquals("SHOW_EL", activity.getSettings().getWeatherIconMode());
        assertEquals("SHOW_SUNSET_SUNRISE", activity.getSettings().getSunsetSunrise());
        assertEquals("HIDE_GEOMAGNETIC", activity.getSettings().getGeomagnetic());
        assertEquals("1", activity.getSettings().getButtonsBehavior());

        backToPlay();
        // Integer arithmetic truncates toward zero: 7 °C gives 63 / 5 = 12, plus 32, so 44 is
        // expected, shown as "+44".
        int fahrenheit = celsius * 9 / 5 + 32;
        assertEquals((fahrenheit >= 0 ? "+" : "") + fahrenheit, text(R.id.tv_now_temperature));
        assertTrue("the forecast brings the pressure", AppHarness.runUntil(() -> text(R.id.tv_now_pressure).endsWith("hPa")));
        assertTrue(text(R.id.tv_now_wind).endsWith("kn"));
        assertTrue(text(R.id.tv_sunrise_sunset).startsWith("Sunrise "));
        assertTrue(activity.findViewById(R.id.img_el_now_weather).isShown());
        assertTrue(!activity.findViewById(R.id.geomagnetic_view).isShown());
    }

    @Test
    public void chosenFontIsStoredAppliedAndLeavesSettings() throws Exception {
        openSettings("Омск");
        // Stopping and resuming restores the stored font; the next assertion checks that this does
        // not count as a choice that leaves settings.
        controller.pause().stop().restart().resume(); // away from the app and back
        AppHarness.runFor(600);
        assertTrue("restoring the stored font is no choice", activity.getCurrentScreen() instanceof ScreenSettings);
        Typeface before = FontManager.getTypeface();
        AppHarness.click(activity.findViewById(R.id.radio_font_rubik));
        assertEquals("Rubik-Medium.ttf", activity.getSettings().getFontName());
        // Choosing a font replaces the shared typeface object in FontManager instead of changing
        // it in place.
        assertNotSame(before, FontManager.getTypeface());
        backToPlay();
        assertEquals(FontManager.getTypeface(), ((TextView) activity.findViewById(R.id.tv_cityname)).getTypeface());
    }

    @Test
    public void uploadedImageIsSavedAsTheBackground() throws Exception {
        openSettings("Томск");
        View upload = activity.findViewById(R.id.radio_bg_upload);
        tap(upload);
        assertEquals("storage permission asked first", Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // While the permission is missing, the upload choice is not kept and the default
        // background stays checked.
        assertTrue(((RadioButton) activity.findViewById(R.id.radio_bg_default)).isChecked());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(upload);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());

        File picked = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A small valid 40x30 PNG, so the app has a real image to decode from the returned
            // Uri.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "weather_bg.jpg");
        System.gc();
        // The save happens off the main flow, so the test polls for the file in Downloads instead
        // of checking it once.
        assertTrue(AppHarness.runUntil(saved::exists));
        assertEquals("BG_UPLOAD", activity.getSettings().getPresetBackgroundMode());
    }

    @Test
    public void rateAndTeamLinksStartTheirIntents() throws Exception {
        openSettings("Сочи");
        AppHarness.click(activity.findViewById(R.id.btn_to_google_play));
        // The started activities are taken from the shadow's queue in order, one per click.
        assertEquals("market://details?id=net.c7j.wna", shadowOf(activity).getNextStartedActivity().getDataString());
        AppHarness.click(activity.findViewById(R.id.tv_team_1));
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        AppHarness.click(activity.findViewById(R.id.tv_team_6));
        assertEquals("https://social.example/member6", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
