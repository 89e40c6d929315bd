/*
 * Hosts the app's screens as fragments that replace one another in a single container, and keeps
 * currentScreen and the inherited backStack in step with each change. openScreen packs its
 * arguments into a Bundle and always pushes a new back-stack entry, while showScreen pushes one
 * only when it is given no entry. onCreate picks the first screen from the stored last city,
 * adjusts units on a first launch, counts launches, schedules the daily alarm and a delayed
 * StartupTask, and logs the settings. Touches and the back key both feed the interstitial ad
 * logic.
 */
package net.c7j.wna.presentation.view;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.format.DateFormat;
import android.view.MotionEvent;

import butterknife.ButterKnife;

import java.io.Serializable;

import net.c7j.wna.R;
import net.c7j.wna.di.AppComponent;
import net.c7j.wna.mvp.base.Arg;
import net.c7j.wna.mvp.base.BackStackEntry;
import net.c7j.wna.mvp.base.BaseActivity;
import net.c7j.wna.mvp.base.BaseFragment;
import net.c7j.wna.ui.AnalyticsLogger;
import net.c7j.wna.ui.InterstitialAdManager;
import net.c7j.wna.presentation.screen.ScreenNewLoc;
import net.c7j.wna.presentation.screen.ScreenPlay;
import net.fenvedex.presentation.service.ForegroundService;

public class ActivityPlay extends BaseActivity {

    private FragmentManager fragmentManager;

    /**
     * Screen most recently put in the container; HistoryAdapter reads it through getCurrentScreen
     * to reach ScreenPlay.
     */
    private BaseFragment currentScreen = null;

    /**
     * Static, so one value is shared by every instance of the activity; when set, a back press
     * that passes popToPrevious takes the exit path.
     */
    public static boolean confirmExit;

    private int containerId;

    /**
     * Set once the exit path has begun, so later back presses return early and never ask for a
     * second ad.
     */
    private boolean exiting = false;

    /**
     * Throttle flag for dispatchTouchEvent, false during the 2000 ms after a counted touch.
     */
    private boolean touchAllowed = true;

    public BaseFragment getCurrentScreen() {
        return currentScreen;
    }

    public AppComponent getComponent() {
        return (AppComponent) app.appComponent;
    }

    /**
     * A null entry means the screen is new and gets pushed; a non-null entry means the back stack
     * already holds it, so nothing is pushed. The arguments are merged into the top bundle before
     * any push.
     */
    public void showScreen(BaseFragment screen, BackStackEntry entry) {
        fragmentManager = getFragmentManager();

        containerId = R.id.fragment_container1;

        fragmentManager.beginTransaction().replace(containerId, screen)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
        currentScreen = screen;
        if (screen.getArguments() != null) {
            backStack.getTopBundle().putAll(screen.getArguments());
        }

        if (entry == null) backStack.getEntries().addFirst(screen.getEntry());
    }

    public void openScreen(BaseFragment screen, Arg... args) {

        Bundle bundle = new Bundle();

        // Each value is stored with the put method for its runtime type; a null value, or one of
        // none of the listed types, is left out of the bundle.
        for (Arg arg : args) {
            String name = (String) arg.first;
            Object value = arg.second;
            if (value instanceof Boolean) {
                bundle.putBoolean(name, (Boolean) value);
            }
            if (value instanceof Byte) {
                bundle.putByte(name, (Byte) value);
            }
            if (value instanceof Character) {
                bundle.putChar(name, (Character) value);
            }
            if (value instanceof Integer) {
                bundle.putInt(name, (Integer) value);
            }
            if (value instanceof Long) {
                bundle.putLong(name, (Long) value);
            }
            if (value instanceof Float) {
                bundle.putFloat(name, (Float) value);
            }
            if (value instanceof Double) {
                bundle.putDouble(name, (Double) value);
            }
            if (value instanceof String) {
                bundle.putString(name, (String) value);
            }
            if (value instanceof Parcelable) {
                bundle.putParcelable(name, (Parcelable) value);
            }
            if (value instanceof java.io.Serializable) {
                bundle.putSerializable(name, (Serializable) value);
            }

        }

        screen.setArguments(bundle);

        // Unlike showScreen, the entry is pushed here before the transaction and before the
        // arguments are merged into the top bundle.
        backStack.getEntries().addFirst(screen.getEntry());

        fragmentManager = getFragmentManager();

        containerId = R.id.fragment_container1;

        fragmentManager.beginTransaction()
                .replace(containerId, screen).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();

        currentScreen = screen;
        if (screen.getArguments() != null)
            backStack.getTopBundle().putAll(screen.getArguments());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        super.dispatchTouchEvent(event);
        // super always gets the event, so views still react; the flag only limits ad scheduling.
        // Taps at 0, 500 and 2100 ms call scheduleAd at 2000 ms and 4100 ms, because the 500 ms
        // tap falls inside the first window.
        if (touchAllowed) {
            touchAllowed = false;

            new Handler().postDelayed(() -> {
                touchAllowed = true;

                InterstitialAdManager.scheduleAd(ActivityPlay.this);

            }, 2000);

            // Both branches return false whatever super returned.
            return false;
        }
        else return false;
    }

    @Override
    public void onBackPressed() {
        // When popToPrevious returns false, nothing else runs, including the default back
        // handling.
        if(backStack.popToPrevious(this)) {
            if (exiting) return;

            if (confirmExit) {
                exiting = true;
                InterstitialAdManager.showAdOrFinish(this, settings);
            } else {
                // When shouldShowAd reports true for these settings, the launch counter is
                // decremented instead of an ad being shown.
                if(InterstitialAdManager.shouldShowAd(settings)) {
                    settings.decrementLaunchCounter();
                }
            }

            // Reached from both branches, so the default back handling runs even after
            // showAdOrFinish has been called.
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The component is started before the layout is set and before any screen is shown.
        getComponent().start();

        setContentView(R.layout.activity_play);
        ButterKnife.bind(this, getWindow().getDecorView());

        // An empty back stack means a fresh start: with no stored last city (null or empty) the
        // user gets ScreenNewLoc, otherwise ScreenPlay. A non-empty stack first gets a placeholder
        // BaseFragment, then popToPrevious is called to move back through the stored entries.
        if (backStack.size() == 0) {
            if (settings.getLastCity() == null || settings.getLastCity().isEmpty()) {
                showScreen(new ScreenNewLoc(), null);
            } else {
                showScreen(new ScreenPlay(), null);
            }
        } else {
            showScreen(new BaseFragment(), null);
            backStack.popToPrevious(this);
        }

        // True only before the first increment below: on a device set to 12-hour time, the
        // pressure and temperature modes are set to the values written here.
        if (settings.getLaunchCounter() == 0 && !DateFormat.is24HourFormat(app.getApplicationContext())) {
            settings.setPressureMode("1");
            settings.setTemperatureMode("VAL_F");
        }

        // Incremented after the first-launch check and before the milestone is logged, so the
        // logged value counts this launch.
        settings.incrementLaunchCounter();

        ForegroundService.scheduleDailyAlarm(this);

        // Ad setup is deferred by 100 ms through StartupTask on this thread's Handler.
        new Handler().postDelayed(new StartupTask(this), 100);

        AnalyticsLogger.init(this);
        AnalyticsLogger.logIconSetting(settings.getWeatherIconMode());
        AnalyticsLogger.logBackgroundSetting(settings.getPresetBackgroundMode());
        AnalyticsLogger.logFontSetting(settings.getFontName());
        AnalyticsLogger.logTempSetting(settings.getTemperatureMode());
        AnalyticsLogger.logLaunchMilestone(settings.getLaunchCounter());

        // Clears the notifications this app has posted, such as the one from WeatherNotifier.
        if (getSystemService(Context.NOTIFICATION_SERVICE) != null)
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
