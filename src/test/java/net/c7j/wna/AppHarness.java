/*
 * Gives the Robolectric tests one way to run the app. It starts the stub servers once, seeds the
 * preferences with a place, and launches either the main screen or the older launcher-then-weather
 * pair. It then drives the paused main looper until the UI shows what a test waits for. The stubs
 * must start before any launch, since the app reads their addresses from system properties;
 * withWeatherApiDown swaps one of those for the length of a body.
 */
package net.c7j.wna;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.BooleanSupplier;

import com.squareup.picasso.PicassoProvider;

import net.altevik.data.persistence.CityRegistry;
import net.altevik.data.persistence.DataStore;
import net.c7j.wna.di.DataStoreProvider;
import net.c7j.wna.di.RoomModule;
import net.c7j.wna.model.Place;
import net.c7j.wna.presentation.view.ActivityPlay;
import net.c7j.wna.stubs.GeoMagneticStub;
import net.c7j.wna.stubs.OpenWeatherMapStub;
import net.c7j.wna.ui.AppPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app as the manifest starts it, against the loopback stand-ins in stubs/.
 */
public final class AppHarness {

    /**
     * Static, so it stays true for the JVM's life and later tests reuse the running stubs; it is
     * read and written only under the class lock.
     */
    private static boolean stubsStarted;

    /** Starts the stand-ins once per JVM; their system properties point the app at them. */
    public static synchronized void startStubs() throws Exception {
        if (!stubsStarted) {
            OpenWeatherMapStub.start();
            GeoMagneticStub.start();
            stubsStarted = true;
        }
    }

    /** Stores a CityRegistry place as the last one chosen, as ScreenNewLocApprove does. */
    public static void storePlace(String name) {
        Place place = CityRegistry.findCity(name);
        AppPreferences settings = new AppPreferences(RuntimeEnvironment.getApplication());
        // Name and coordinates are both written, so the next launch finds a stored place and loads
        // its weather instead of asking for one.
        settings.setLastCity(place.name);
        settings.setLastLocation(place.latitude, place.longitude);
    }

    /**
     * Starts the launcher activity. The manifest's Picasso provider is created first, as Android
     * does before any activity and Robolectric does not.
     */
    public static ActivityController<ActivityPlay> launch() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        return Robolectric.buildActivity(ActivityPlay.class).setup();
    }

    /**
     * Starts the older version as the host does: ActivityLauncher, then, after its splash delay,
     * the activity it starts (ActivityShowWeather).
     */
    public static ActivityController<ActivityShowWeather> launchOlder() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        ActivityLauncher launcher = Robolectric.buildActivity(ActivityLauncher.class).setup().get();
        // Moves the paused looper clock on by a second so the launcher's delayed start runs. The
        // intent it fired then builds ActivityShowWeather, which therefore gets the same extras.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return Robolectric.buildActivity(ActivityShowWeather.class,
                shadowOf(launcher).getNextStartedActivity()).setup();
    }

    /** The text of the activity's TextView with that id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Stores the place, launches and waits until the weather screen shows its temperature. */
    public static ActivityController<ActivityPlay> launchWith(String city) throws InterruptedException {
        storePlace(city);
        ActivityController<ActivityPlay> controller = launch();
        // An empty temperature means the weather has not been drawn yet.
        if (!runUntil(() -> text(controller.get(), R.id.tv_now_temperature).length() > 0)) {
            throw new AssertionError("no weather shown for " + city);
        }
        return controller;
    }

    /** Runs the main looper, clock included, until the condition holds or 15 s have passed. */
    public static boolean runUntil(BooleanSupplier condition) throws InterruptedException {
        return runUntil(condition, 15000);
    }

    /** Runs the main looper, clock included, until the condition holds or the time has passed. */
    public static boolean runUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        // The deadline is wall-clock time, not looper time.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Each pass moves the looper clock 100 ms, then sleeps 20 ms of real time so worker
            // threads can post their results. Over 15 s that is at most 750 passes, so the app's
            // clock can run well ahead of the real one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * Clicks the view and runs what the click posted, such as butterknife's re-enabling of
     * debounced clicks.
     */
    public static void click(View view) {
        view.performClick();
        // idle runs only the tasks already due, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs on a worker thread against the app's "roomdb" database, opened as the app opens it. */
    public static <T> T inStore(Function<DataStore, T> work) throws Exception {
        // get blocks the test until the work ends and rethrows any failure wrapped in an
        // ExecutionException.
        return Executors.newSingleThreadExecutor().submit(() -> {
            DataStore store = new DataStoreProvider(new RoomModule(), RuntimeEnvironment::getApplication).get();
            try {
                return work.apply(store);
            } finally {
                // Closed even when the work throws, so every call opens and closes its own store.
                store.close();
            }
        }).get();
    }

    /** Runs the body with the weather API pointed at a closed loopback port. */
    public static void withWeatherApiDown(Body body) throws Exception {
        // startStubs must run first: System.setProperty rejects a null value, so restoring an
        // unset property would throw.
        String stub = System.getProperty("wna.owm.url");
        // Nothing listens on that port, so every weather request fails to connect.
        System.setProperty("wna.owm.url", "http://127.0.0.1:1/");
        try {
            body.run();
        } finally {
            System.setProperty("wna.owm.url", stub);
        }
    }

    /**
     * Like Runnable, but the body may throw checked exceptions.
     */
    public interface Body {
        void run() throws Exception;
    }

    /** Runs the main looper for the given time of its clock. */
    public static void runFor(long millis) throws InterruptedException {
        // Steps of 100 ms round the time up: runFor(250) runs steps at 0, 100 and 200, which is
        // 300 ms in all. Each step also sleeps 5 ms of real time for worker threads.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
    }

    /** The texts of the shown TextViews under root, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false if the view or any ancestor is hidden, so the whole subtree of a hidden
        // group is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // Children are visited by index, depth first, which gives the layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
