/*
 * Boots the app under Robolectric to look at it rather than to assert anything. storeCity starts
 * the stubs and may seed a place, then AppHarness launches an activity. The main looper is driven
 * until a first screen is ready, then for three more seconds, and the visible texts are printed.
 * Both entry methods call storeCity first, so the stubs are always running before any activity
 * exists.
 */
package net.c7j.wna;

import android.app.Activity;
import android.widget.TextView;

import net.c7j.wna.presentation.screen.ScreenPlay;
import net.c7j.wna.presentation.view.ActivityPlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The README's start command, not a test (surefire's default run leaves it out): starts the
 * stand-ins, lets the manifest create WnaApp and ActivityPlay, runs the main looper until the first
 * screen has loaded and prints its visible texts. -Dwna.city=NAME first stores a CityRegistry
 * place, as an earlier run would have.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        storeCity();
        ActivityPlay activity = AppHarness.launch().get();
        // For ScreenPlay a view alone is not enough, because the now-temperature field stays empty
        // until weather arrives. Its length is therefore the readiness signal. Any other screen
        // counts as ready once its view exists.
        AppHarness.runUntil(() -> activity.getCurrentScreen() instanceof ScreenPlay
                ? ((ScreenPlay) activity.getCurrentScreen()).getView() != null
                        && ((TextView) activity.findViewById(R.id.tv_now_temperature)).length() > 0
                : activity.getCurrentScreen().getView() != null);
        // The extra time lets later loads settle before the texts are read.
        AppHarness.runFor(3000);
        print(activity);
    }

    /** Starts the stand-ins and stores the -Dwna.city place, if given; returns its name or "". */
    private static String storeCity() throws Exception {
        AppHarness.startStubs();
        String city = System.getProperty("wna.city", "");
        if (!city.isEmpty()) {
            AppHarness.storePlace(city);
        }
        return city;
    }

    /** The older version's start: ActivityLauncher, then ActivityShowWeather once it has loaded. */
    @Test
    public void startOlder() throws Exception {
        String city = storeCity();
        ActivityShowWeather activity = AppHarness.launchOlder().get();
        // With no stored city this activity asks for a place, so the dialog appearing is the
        // signal. With a city, the temperature field holding any digit means weather has been
        // shown.
        AppHarness.runUntil(() -> city.isEmpty() ? activity.newPlaceDialog != null
                : AppHarness.text(activity, R.id.tv_now_temp).matches(".*\\d.*"));
        AppHarness.runFor(3000);
        System.out.println("=== ActivityShowWeather");
        for (String text : AppHarness.visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
        // The dialog has its own window, so its texts are read from its decor view separately from
        // the activity's.
        if (activity.newPlaceDialog != null) {
            System.out.println("=== new-place dialog");
            for (String text : AppHarness.visibleTexts(activity.newPlaceDialog.getWindow().getDecorView())) {
                System.out.println(text);
            }
        }
    }

    private static void print(Activity activity) {
        // Casts to ActivityPlay, so only that activity may be passed in.
        System.out.println("=== " + ((ActivityPlay) activity).getCurrentScreen().getClass().getSimpleName());
        for (String text : AppHarness.visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
    }
}
