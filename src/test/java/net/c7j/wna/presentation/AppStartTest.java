/*
 * Checks what ActivityPlay decides at start: the root screen, the units AppPreferences takes from
 * the system clock format, and when back at the root exits through the interstitial ad.
 * Robolectric gives each test a fresh application, so the launch counter and settings start empty.
 */
package net.c7j.wna.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import net.c7j.wna.AppHarness;
import net.c7j.wna.presentation.screen.ScreenNewLoc;
import net.c7j.wna.presentation.screen.ScreenPlay;
import net.c7j.wna.presentation.view.ActivityPlay;
import net.c7j.wna.ui.AppPreferences;
import net.c7j.wna.ui.InterstitialAdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void startStubs() throws Exception {
        AppHarness.startStubs();
    }

    @Test
    public void firstLaunchWithoutPlaceOpensNewLocationInTwelveHourUnits() throws Exception {
        ActivityPlay activity = AppHarness.launch().get();
        AppHarness.runUntil(() -> activity.getCurrentScreen().getView() != null);
        assertTrue(activity.getCurrentScreen() instanceof ScreenNewLoc);
        AppPreferences settings = activity.getSettings();
        // With no 24-hour setting the clock counts as 12-hour, and the units follow it: pressure
        // mode 1 and Fahrenheit.
        assertEquals("1", settings.getPressureMode());
        assertEquals("VAL_F", settings.getTemperatureMode());
        assertEquals(1, settings.getLaunchCounter());
    }

    @Test
    public void storedPlaceOpensPlayScreenAndTwentyFourHourClockKeepsUnits() throws Exception {
        // Setting the system clock to 24-hour before launch switches the units to mode 0 and
        // Celsius.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.TIME_12_24, "24");
        AppHarness.storePlace("Омск");
        ActivityPlay activity = AppHarness.launch().get();
        assertTrue(activity.getCurrentScreen() instanceof ScreenPlay);
        assertEquals("0", activity.getSettings().getPressureMode());
        assertEquals("VAL_C", activity.getSettings().getTemperatureMode());
    }

    @Test
    public void backAtRootExitsThroughTheAdOnEveryThirdLaunch() throws Exception {
        AppPreferences settings = new AppPreferences(RuntimeEnvironment.getApplication());
        // Two increments plus the launch's own make this the third launch.
        settings.incrementLaunchCounter();
        settings.incrementLaunchCounter();
        AppHarness.storePlace("Томск");
        ActivityPlay third = AppHarness.launch().get();
        // Back goes through the ad only once confirmExit is set and the ad has loaded, so the test
        // waits for both.
        assertTrue(AppHarness.runUntil(() -> ActivityPlay.confirmExit && InterstitialAdManager.interstitialAd.isLoaded()));
        third.onBackPressed();
        AppHarness.runFor(1000);
        assertTrue(third.isFinishing());
        // Showing the ad uses it up, so isLoaded turns false.
        assertFalse("the ad was shown", InterstitialAdManager.interstitialAd.isLoaded());

        // interstitialAd is static and shared by both launches, so the test waits until it is
        // loaded again.
        ActivityPlay fourth = AppHarness.launch().get();
        assertTrue(AppHarness.runUntil(() -> InterstitialAdManager.interstitialAd.isLoaded()));
        fourth.onBackPressed();
        assertTrue(fourth.isFinishing());
        // On the fourth launch back finishes directly, and the loaded ad stays unused.
        assertTrue("no ad on the fourth launch", InterstitialAdManager.interstitialAd.isLoaded());
    }
}
