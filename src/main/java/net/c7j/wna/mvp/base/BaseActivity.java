/*
 * Base for the app's activities: onCreate injects the shared services, then builds the text, icon
 * and database helpers that fragments later borrow. It also owns one CompositeDisposable that
 * BaseFragment shares with its screens and that is cleared when the activity stops. On pause and
 * resume it flips a static interstitial-ad flag.
 */
package net.c7j.wna.mvp.base;

import android.os.Bundle;
import android.text.format.DateFormat;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import net.c7j.wna.WnaApp;
import net.c7j.wna.di.AppComponent;
import net.c7j.wna.data.net.GeoMagneticApi;
import net.c7j.wna.data.net.OpenWeatherMapApi;
import net.c7j.wna.presentation.view.decorator.TextDecorator;
import net.c7j.wna.presentation.view.weather.IconResolver;
import net.c7j.wna.presentation.view.weather.WeatherIconSelector;
import net.c7j.wna.ui.ActivityUtils;
import net.c7j.wna.ui.AppPreferences;
import net.c7j.wna.ui.InterstitialAdManager;
import net.c7j.wna.utils.Database;

public abstract class BaseActivity extends AppCompatActivity {

    protected WnaApp app;

    @Inject
    protected OpenWeatherMapApi weatherApi;
    @Inject
    public GeoMagneticApi geoMagneticApi;
    @Inject
    protected AppPreferences settings;
    @Inject
    public BackStack backStack;
    protected IconResolver iconResolver = new IconResolver();
    private final CompositeDisposable disposables = new CompositeDisposable();
    public TextDecorator textDecorator;
    public WeatherIconSelector iconSelector;
    protected ActivityUtils activityUtils = new ActivityUtils();
    /**
     * The older screens' store, opened on their first use of it.
     */
    public Database database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.app = (WnaApp) getApplication();
        ((AppComponent) this.app.appComponent).injectView(this);
        this.textDecorator = new TextDecorator(this.settings, this);
        this.iconSelector = new WeatherIconSelector();
        this.database = new Database(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The ad flag is static, so it tracks whichever activity last paused or resumed.
        InterstitialAdManager.readyToShow = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        InterstitialAdManager.readyToShow = true;
        // The clock format is read again on both start and resume, so a change to the system
        // 12/24-hour setting made while the activity was hidden takes effect.
        this.textDecorator.setUse24HourClock(DateFormat.is24HourFormat(this.app.getApplicationContext()));
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.textDecorator.setUse24HourClock(DateFormat.is24HourFormat(this.app.getApplicationContext()));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // clear disposes every subscription added so far but leaves the container usable, so
        // fragments can keep adding to it after the activity restarts.
        this.disposables.clear();
    }

    public AppPreferences getSettings() {
        return this.settings;
    }

    public CompositeDisposable getDisposables() {
        return this.disposables;
    }
}
