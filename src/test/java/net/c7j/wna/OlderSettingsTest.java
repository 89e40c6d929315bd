/*
 * Tests the older drawer screens. Each test starts with Taipei stored and its weather shown, then
 * opens a screen through a drawer button and drives it. It passes the screen's result to
 * ActivityShowWeather by hand and checks the redraw and the stored preferences. open stores the
 * request that back and the direct receiveResult calls reuse, so every screen must be opened
 * through open first.
 */
package net.c7j.wna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import net.altevik.data.persistence.CurrentDaoImpl;
import net.c7j.wna.presentation.view.ActivityPlay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The older version's drawer: display mode, background and rate us, from ActivityShowWeather with
 * a stored place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class OlderSettingsTest {

    private ActivityShowWeather weather;

    @Before
    public void startWithPlace() throws Exception {
        AppHarness.startStubs();
        AppHarness.storePlace("Taipei");
        weather = AppHarness.launchOlder().get();
        assertTrue(AppHarness.runUntil(() -> AppHarness.text(weather, R.id.tv_now_temp).matches("[+-]\\d+")));
    }

    /**
     * Set by open; read whenever a result is handed back.
     */
    private ShadowActivity.IntentForResult request;

    /** Clicks the drawer button and starts the screen it asked for. */
    private <T extends Activity> T open(Class<T> screen, int button) {
        AppHarness.click(weather.findViewById(button));
        request = shadowOf(weather).getNextStartedActivityForResult();
        assertEquals(screen.getName(), request.intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, request.intent).setup().get();
    }

    /** Leaves the screen with Back and hands its result to the weather screen. */
    private void back(Activity screen) {
        screen.onBackPressed();
        // Robolectric does not pass a result between two separately built activities, so whatever
        // the screen set is delivered here.
        shadowOf(weather).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static String fahrenheit(double kelvin) {
        // Celsius is cut to a whole number before the integer conversion: 373.15 K gives 100, then
        // 100 * 9 / 5 + 32 = 212, so the text is "+212". The plus sign is always added, so the
        // text matches only results at or above zero.
        return "+" + ((int) (kelvin - 273.15) * 9 / 5 + 32);
    }

    @Test
    public void displayModeRedrawsInTheChosenUnitsAndMoonPhase() throws Exception {
        // Loads Oslo as the map screen's result would, so Taipei is no longer the newest stored
        // place.
        weather.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("EXTRA_SAVED_CITYNAME", "Oslo").putExtra("EXTRA_LAT", 59.91).putExtra("EXTRA_LNG", 10.75));
        assertTrue(AppHarness.runUntil(() -> AppHarness.text(weather, R.id.tv_placename).equals("OSLO")
                && weather.database.getDao().getLatestForecastForCity("oslo") != null));
        // 373.15 K, which is drawn only if the screen uses Taipei's stored record.
        weather.database.getDao().getLatestCurrentForCity("taipei").getrWeather().setTemp(373.15);
        shadowOf(weather).clickMenuItem(R.id.action_history);
        AppHarness.click(OlderVersionTest.row(OlderVersionTest.historyList(weather), "TAIPEI"));

        ActivityDisplayMode mode = open(ActivityDisplayMode.class, R.id.btn_displaymode);
        // Celsius is the default before any choice.
        assertTrue(((android.widget.RadioButton) mode.findViewById(R.id.radio_celsius)).isChecked());
        AppHarness.click(mode.findViewById(R.id.radio_fahrenheit));
        AppHarness.click(mode.findViewById(R.id.radio_pa));
        AppHarness.click(mode.findViewById(R.id.radio_12h));
        back(mode);

        assertEquals("TAIPEI", AppHarness.text(weather, R.id.tv_placename));
        assertEquals("the place picked from history, not the newest stored", fahrenheit(373.15), AppHarness.text(weather, R.id.tv_now_temp));
        assertTrue(AppHarness.text(weather, R.id.tv_now_pressure).endsWith("hPa"));
        RecyclerView hours = weather.findViewById(R.id.recycler_view_hours);
        // Measuring and laying out makes the list bind its rows, so getChildAt(0) returns a view.
        hours.measure(0, 0);
        hours.layout(0, 0, 1000, 5000);
        // 12-hour mode: a two-digit time, a line break, then AM or PM.
        assertTrue(((TextView) hours.getChildAt(0).findViewById(R.id.hours_time)).getText().toString().matches("\\d\\d:\\d\\d\n(AM|PM)"));
        assertTrue(weather.findViewById(R.id.tv_moonphase).isShown());

        // Each toggle of the moon-phase box is its own visit, checked after Back.
        mode = open(ActivityDisplayMode.class, R.id.btn_displaymode);
        AppHarness.click(mode.findViewById(R.id.checkbox_moonphase));
        back(mode);
        assertFalse(weather.findViewById(R.id.tv_moonphase).isShown());
        mode = open(ActivityDisplayMode.class, R.id.btn_displaymode);
        AppHarness.click(mode.findViewById(R.id.checkbox_moonphase));
        back(mode);
        assertTrue(weather.findViewById(R.id.tv_moonphase).isShown());

        // The main version, started afterwards in the same test, reads the same preferences and
        // must show Fahrenheit too. Its temperature is compared against the kelvin value held in
        // its own store.
        ActivityPlay play = AppHarness.launchWith("Taipei").get();
        double mainKelvin = AppHarness.inStore(store -> ((CurrentDaoImpl) store.currentDao()).getLatestByName("taipei").blockingGet()).temperature;
        assertEquals("the main version in °F too", fahrenheit(mainKelvin), AppHarness.text(play, R.id.tv_now_temperature));
    }

    private int backgroundPixel() {
        // One pixel of the background bitmap shows which image is drawn.
        return ((BitmapDrawable) ((ImageView) weather.findViewById(R.id.img_background)).getDrawable()).getBitmap().getPixel(1, 1);
    }

    private int shadow() {
        return ((ColorDrawable) weather.findViewById(R.id.view_shadow).getBackground()).getColor();
    }

    @Test
    public void presetDarkerAndUploadedBackgrounds() throws Exception {
        ActivityPickBackground pick = open(ActivityPickBackground.class, R.id.btn_picktheme);
        AppHarness.click(pick.findViewById(R.id.checkbox_darker));
        // Choosing a preview sets the result without Back, so the result is handed over directly.
        AppHarness.click(pick.findViewById(R.id.img_preview7));
        shadowOf(weather).receiveResult(request.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals(7, weather.getSettings().getWallpaperId());
        assertEquals(1, weather.getSettings().getDarkerBackground());
        // The colours the test expects for preset 7 with the darker overlay on.
        assertEquals(0xFF1E5F5A, backgroundPixel());
        assertEquals(0x66000000, shadow());

        // A 4 x 4 picture filled with one colour, so any pixel of the loaded background has that
        // colour when the upload is used.
        Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFFAA3300);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/picked/1");
        // Registered under a content URI, so reading that URI through the resolver returns this
        // PNG.
        shadowOf(weather.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));

        pick = open(ActivityPickBackground.class, R.id.btn_picktheme);
        AppHarness.click(pick.findViewById(R.id.checkbox_darker));
        AppHarness.click(pick.findViewById(R.id.btn_pickbg_vertical));
        // The vertical upload button asks for an image through a chooser, which is answered here
        // with the registered URI.
        ShadowActivity.IntentForResult chooser = shadowOf(pick).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        shadowOf(pick).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // The result travels from the chooser to the picker, then from the picker to the weather
        // screen.
        shadowOf(weather).receiveResult(request.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("BG_UPLOAD", weather.getSettings().getPresetBackgroundMode());
        assertEquals(uri.toString(), weather.getSettings().getUploadUriVertical());
        assertEquals(0xFFAA3300, backgroundPixel());
        assertEquals(0, shadow());
    }

    @Test
    public void rateUsOpensTheStorePage() {
        AppHarness.click(weather.findViewById(R.id.btn_rateus));
        // The store link is started as a plain activity, not for a result.
        Intent store = shadowOf(weather).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=net.c7j.wna", store.getDataString());
    }
}
