/*
 * Manages one interstitial ad shared across activities through static state. initAd reads the
 * locale's country code, creates the ad and loads it on the UI thread. scheduleAd arms a 28-second
 * countdown that shows the ad if it is loaded and readyToShow is true; each call restarts the
 * countdown. showAdOrFinish runs when leaving the activity. It finishes the activity directly
 * unless the launch counter is a multiple of three and a loaded ad exists. In that case the
 * activity finishes half a second after the ad closes.
 */
package net.c7j.wna.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;

import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.InterstitialAd;
import com.yandex.mobile.ads.InterstitialEventListener;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import net.c7j.wna.mvp.base.BaseActivity;
import net.c7j.wna.presentation.view.ActivityPlay;

/**
 * Interstitial Ad - show ad if user was inactive for 28 seconds
 */
public class InterstitialAdManager {
    private static String countryCode = "Not set";
    public static boolean readyToShow;

    public static InterstitialAd interstitialAd;
    private static Handler handler = new Handler();
    private static Runnable showAdRunnable = InterstitialAdManager::showAdIfLoaded;

    /**
     * Check preferences and decide whether to show Ad or not.
     * Show Ad on every third launch.
     */
    public static boolean shouldShowAd(AppPreferences prefs) {
        // A counter of 3, 6 or 9 gives true, and so does 0.
        return prefs.getLaunchCounter() % 3 == 0;
    }

    /**
     * AFK Interstitial Ad initializer. Must be called as the first step.
     */
    public static void initAd(final BaseActivity play) {
        // At a launch count of 0 or 1 no ad is created here, and showAdOrFinish finishes at once
        // when interstitialAd is null.
        if (play.getSettings().getLaunchCounter() <= 1)
            return;

        try {
            Configuration cfg  = play.getResources().getConfiguration();
            Locale loc      = cfg.locale;
            // Stays "Not set" if the locale lookup throws.
            countryCode     = loc.getCountry();
        } catch (Exception ignore) {}

        interstitialAd = new InterstitialAd(play);
        interstitialAd.setBlockId("YOUR_YANDEX_BLOCK_ID");
        // Load the ad on the UI thread right away
        Timer adLoadTimer = new Timer();
        // With delay 0 the task moves straight onto the UI thread to load, then cancels its Timer
        // so the timer thread ends.
        adLoadTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                play.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AdRequest adRequest = new AdRequest.Builder().build();
                        try {
                            interstitialAd.loadAd(adRequest);
                        } catch (Exception e) {
                            AnalyticsLogger.logGmsFailed();
                        }
                        // Set after the load attempt, whether or not loadAd threw.
                        ActivityPlay.confirmExit = true;
                    }
                });
                adLoadTimer.cancel();
            }
        }, 0);
    }

    /**
     * Show ad if it is loaded and user hasn't pressed anything for some seconds
     */
    static void showAdIfLoaded() {
        if (!readyToShow)
            return;
        try {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                AnalyticsLogger.logAdShownAfk(countryCode);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Start ad-counter
     */
    public static void scheduleAd(BaseActivity play) {
        if (play == null || play.getSettings() == null || play.getSettings().getLaunchCounter() <= 1)
            return;

        try {
            // Drops the pending show from the old handler, so only the latest call's countdown
            // remains.
            handler.removeCallbacks(showAdRunnable);
        } catch (Exception ignore) {}

        handler = new Handler();
        handler.postDelayed(showAdRunnable, 28 * 1000);
    }

    public static void showAdOrFinish(final Activity activity, AppPreferences prefs) {
        // Ad is shown on every third launch
        if (!shouldShowAd(prefs)) {
            activity.finish();
            return;
        }

        if (interstitialAd == null) {
            activity.finish();
            return;
        }

        // When the ad is due but not loaded, the counter drops by one, e.g. 6 to 5, so one more
        // increment makes it a multiple of three and the ad is tried on that exit.
        if (!interstitialAd.isLoaded()) {
            // Ad hasn't been loaded - try next time
            if (shouldShowAd(prefs))
                prefs.decrementLaunchCounter();

            activity.finish();
            return;
        }

        if (!shouldShowAd(prefs)) {
            activity.finish();
            return;
        }

        interstitialAd.setInterstitialEventListener(new InterstitialEventListener.SimpleInterstitialEventListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The finish waits 500 ms after the ad closes or fails to load.
                new Handler().postDelayed(new FinishActivityRunnable(activity), 500);
            }

            @Override
            public void onInterstitialFailedToLoad(AdRequestError adRequestError) {
                super.onInterstitialFailedToLoad(adRequestError);
                new Handler().postDelayed(new FinishActivityRunnable(activity), 500);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                AnalyticsLogger.logAdShown(countryCode);
                long timestampOpened = System.currentTimeMillis();
            }
        });
        interstitialAd.show();
    }
}
