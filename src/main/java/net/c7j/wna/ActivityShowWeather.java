/*
 * Runs the main weather screen. It fetches current conditions and a forecast for one place through
 * weatherApi, stores each response with the DAO, and redraws from the DAO once the second of the
 * two requests has answered. onRefresh() drives each load and takes the place from the fields
 * placeName, placeLat and placeLng, or from the last place in settings when those are unset. The
 * two subscriptions share the loadingFromSavedPlace and skipNextRefreshUi flags, so only the later
 * answer renders and stops the spinner. New places come back from the map screens with request
 * code 1, while the display-mode and background screens return with codes 2 and 3 and only redraw
 * from stored data.
 */
package net.c7j.wna;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import common.util.device.network.NetworkState;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.c7j.wna.data.current.DataCurrent;
import net.c7j.wna.data.forecast.DataForecast;
import net.c7j.wna.model.RCurrent;
import net.c7j.wna.model.RForecast;
import net.c7j.wna.mvp.base.BaseActivity;
import net.c7j.wna.network.GeocoderHelper;
import net.c7j.wna.network.NetworkConfig;
import net.c7j.wna.presentation.customview.DividerDecoration;
import net.c7j.wna.ui.AnalyticsLogger;
import net.c7j.wna.ui.CancelDialogEditText;
import net.c7j.wna.ui.CancelListener;
import net.c7j.wna.ui.FontTextView;
import net.c7j.wna.ui.HistoryAdapter;
import net.c7j.wna.ui.InterstitialAdManager;
import net.c7j.wna.utils.AppLog;
import net.c7j.wna.utils.Coordinates;
import net.c7j.wna.utils.CoordinatesParser;
import net.c7j.wna.utils.UIUtils;
import net.c7j.wna.utils.WeatherLoader;

public class ActivityShowWeather extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, CancelListener {

    /**
     * Tags passed to handleLoadError() to say which request failed; they are separate from the
     * request codes 1, 2 and 3 used with startActivityForResult(), even though the values overlap.
     */
    private static final int REQUEST_CURRENT = 1;
    private static final int REQUEST_FORECAST = 2;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_placename)
    FontTextView placeNameTextView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_moonphase)
    FontTextView moonPhaseTextView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindDrawable(R.drawable.ic_menu_white_24dp)
    Drawable icMenuWhite24dp;

    /**
     * Set on each load so onRefresh() can remove the previous pair before starting new requests;
     * until both have been set, nothing is removed.
     */
    private Disposable forecastSubscription;
    private Disposable currentSubscription;
    /**
     * Kept across calls so the next onRefresh() can cancel a pending timeout before posting a new
     * one.
     */
    private Handler refreshHandler;
    private Runnable refreshRunnable;
    /**
     * Set by onRefresh() so that the first of its two responses leaves the refresh indicator alone. Only
     * the second response goes on to call setRefreshing(false) on the layout.
     */
    private boolean skipNextRefreshUi = false;

    /**
     * Static, so the value is shared by every instance of this activity and outlives its
     * recreation; onBackPressed() reads it to route Back through InterstitialAdManager.
     */
    public static boolean launchedFromWidget = false;
    // Dialogs
    public Dialog newPlaceDialog;
    /**
     * Held in a field so the lookup thread's UI callback can dismiss it after the search button's
     * handler has already returned.
     */
    public Dialog checkingDialog;
    /**
     * Non-null while the history dialog is showing; its dismiss listener resets it to null, which
     * is what lets the menu open it again.
     */
    public Dialog historyDialog;
    /**
     * Set by onRefresh(). Whichever of the two responses arrives first only clears it; the later
     * one sees false and redraws the screen from the DAO after both results are stored.
     */
    boolean loadingFromSavedPlace = false;
    /**
     * Name under which responses are saved and shown; empty means no place was picked in this
     * session, and onRefresh() then fills it from settings.
     */
    String placeName = "";
    /**
     * Null means no place has been picked in this session; onRefresh() then copies the coordinates from
     * prefs.
     */
    Double placeLat = null;
    Double placeLng = null;
    UIUtils uiHelper;
    /**
     * Day-picker state written on every orientation change as well as by the system save;
     * onRestoreInstanceState() replaces it with the restored bundle.
     */
    private Bundle savedState = new Bundle();
    /**
     * Request code 2 routes the result to the branch of onActivityResult() that redraws stored
     * weather when EXTRA_REFRESH_UI is true.
     */
    @OnClick(R.id.btn_displaymode)
    void btnDisplayModeClicked(){
        AnalyticsLogger.logDisplayModeClicked();
        startActivityForResult(new Intent(ActivityShowWeather.this, ActivityDisplayMode.class), 2);
    }
    @OnClick(R.id.btn_picktheme)
    void btnPickThemeClicked(){
        openThemePicker();
    }
    @OnClick(R.id.btn_rateus)
    void btnRateUsClicked(){
        UIUtils.rateApp(ActivityShowWeather.this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Start time used only for the debug log at the end, which reports how long onCreate()
        // took in milliseconds.
        long startTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_weather);
        // Binding must come before any use of the annotated views and drawable, such as the
        // toolbar and icMenuWhite24dp just below.
        ButterKnife.bind(ActivityShowWeather.this);
        setSupportActionBar(toolbar);
        // Set actionbar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(icMenuWhite24dp);
            actionBar.show();
            actionBar.setHomeButtonEnabled(true);
        } else {
            AnalyticsLogger.logNoActionBar();
        }
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(
                Color.BLACK,
                Color.RED,
                Color.BLUE,
                Color.MAGENTA
        );
        // Draws any cached weather straight away; the returned flag tells uiHelper whether there
        // is data to show before the network answers.
        boolean weatherLoaded = WeatherLoader.loadCached(ActivityShowWeather.this,
                database.getDao(),
                settings);
        // With no saved city there is nothing to refresh, so pull-to-refresh stays off until a
        // successful load re-enables it.
        if (settings.getLastCity().isEmpty()) {
            swipeRefreshLayout.setEnabled(false);
        }
        uiHelper = new UIUtils(this);
        uiHelper.hideKeyboard();
        uiHelper.setHasCachedData(weatherLoaded);
        uiHelper.applyBackground();
        placeNameTextView.setText(settings.getLastCity());
        drawerLayout.addDrawerListener(uiHelper.getDrawerListener());
        // A null bundle means a fresh start; after recreation the screen keeps its cached view and
        // no new fetch is started here.
        if (savedInstanceState == null) {
            AnalyticsLogger.logStartPlace(settings);
            uiHelper.startRefresh();
        }
        InterstitialAdManager.initAd(ActivityShowWeather.this);
        InterstitialAdManager.scheduleAd(this);
        AppLog.debug("time end: " + (System.currentTimeMillis() - startTime));
    }


    /**
     * Starts a refresh of the current place. With no place at all it opens the new-place dialog.
     * When offline it only calls setRefreshing(false) on the swipe layout. Otherwise it fires both loads and
     * schedules a timeout.
     */
    @Override
    public final void onRefresh() {
        // The earlier pair is dropped from the activity's disposables before new subscriptions are
        // added, so repeated refreshes do not keep the old ones registered.
        if (currentSubscription != null && forecastSubscription != null) {
            getDisposables().remove(currentSubscription);
            getDisposables().remove(forecastSubscription);
        }
        if (refreshHandler != null && refreshRunnable != null) {
            refreshHandler.removeCallbacks(refreshRunnable);
        }
        // This holds before any place has been chosen, or after removeSavedCity() cleared the
        // current one.
        if (settings.getLastCity().isEmpty() && placeName.isEmpty()) {
            showNewPlaceDialog();
        } else if (!NetworkState.isConnected(ActivityShowWeather.this, false)) {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        } else {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
            }
            // Each refresh makes two requests; these flags let the first response of the pair save
            // its data without redrawing or stopping the indicator.
            skipNextRefreshUi = true;
            loadingFromSavedPlace = true;
            // Coordinates from a pick or a history selection take priority; settings are used only
            // when none are set. Example: after ActivityMap returns 48.1 and 11.6, those values
            // are loaded, not the last saved location.
            if (placeLat == null || placeLng == null) {
                placeLat = settings.getLastLat();
                placeLng = settings.getLastLng();
            }
            if (placeName.isEmpty() && placeNameTextView != null) {
                placeNameTextView.setText(settings.getLastCity());
            }
            // Both responses are saved under placeName, so a place taken from prefs is named too.
            if (placeName.isEmpty()) {
                placeName = settings.getLastCity();
            }
            // Both requests start at once and may answer in either order; the shared flags, not
            // the order of these calls, decide which response redraws.
            loadCurrent(placeLat, placeLng);
            loadForecast(placeLat, placeLng);
            AppLog.debug("Coordinates to DL: " + placeLat + " " + placeLng);

            // A new Handler each time; the previous one's runnable was removed above.
            refreshHandler = new Handler();
            refreshRunnable = new Runnable() {
                @Override
                public void run() {
                    if (swipeRefreshLayout != null) {
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }
            };
            // After 9000 ms (9 s), the layout is checked with isRefreshing() and setRefreshing(false) is called if that
            // returns true, whether or not the responses have arrived.
            refreshHandler.postDelayed(refreshRunnable, 9000L);
        }
    }

    /**
     * Fetches the forecast on the io scheduler and delivers it on the main thread, keeping the
     * subscription in forecastSubscription so onRefresh() can drop it. The lat and lng arguments
     * are reused only for a 429 retry, while saving reads the placeLat and placeLng fields as they
     * are when the answer arrives.
     */
    final void loadForecast(Double lat, Double lng) {
        AnalyticsLogger.logForecastApiCall(placeName);
        getDisposables().add(forecastSubscription = weatherApi.getForecast(
                lat,
                lng,
                NetworkConfig.apiKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<DataForecast>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(DataForecast data) {
                        // Saved before the first-or-second check, so the response is stored even
                        // when it is the first of the pair and does not redraw.
                        database.getDao().saveForecast(data, placeName, placeLat, placeLng);
                        // Counts as one of the two calls that stopRefreshIndicator() expects per
                        // refresh.
                        stopRefreshIndicator();
                        AnalyticsLogger.logForecastApiSuccess(placeName);

                        // Skip first fetch if needed
                        if (loadingFromSavedPlace) {
                            loadingFromSavedPlace = false;
                        } else { // Second fetch
                            // Reads the newest rows back from the DAO rather than using data
                            // directly, so the forecast is shown next to the current conditions
                            // saved by the other request.
                            RForecast forecast = database.getDao().getLatestForecast();
                            RCurrent current = database.getDao().getLatestCurrent();
                            uiHelper.setWeatherVisible(true);
                            uiHelper.resetViews();
                            uiHelper.showForecast(forecast);
                            uiHelper.showCurrent(current);
                            if (placeName.isEmpty()) {
                                placeName = settings.getLastCity();
                            }
                            // The place is written to settings only after a full render, so a
                            // failed load leaves the previous last city as it was.
                            settings.setLastLocation(placeLat, placeLng);
                            settings.setLastCity(placeName);
                            if (placeNameTextView != null) {
                                placeNameTextView.setText(placeName.toUpperCase());
                            }
                            uiHelper.onWeatherUpdated();
                            // Re-enables the pull-to-refresh that onCreate() turns off when no
                            // city was saved.
                            swipeRefreshLayout.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(final Throwable e) {
                        // lat and lng are passed on so a rate-limited request can be retried for
                        // the same coordinates.
                        handleLoadError(e, REQUEST_FORECAST, lat, lng);
                    }
                }));
    }

    /**
     * Mirror of loadForecast() for current conditions, sharing loadingFromSavedPlace and the same
     * redraw steps, so whichever of the two answers second does the redraw.
     */
    final void loadCurrent(Double lat, Double lng) {
        AnalyticsLogger.logCurrentApiCall(placeName);
        getDisposables().add(currentSubscription = weatherApi.getCurrent(
                lat,
                lng,
                NetworkConfig.apiKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<DataCurrent>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(DataCurrent data) {
                        database.getDao().saveCurrent(data, placeName, placeLat, placeLng, false);
                        stopRefreshIndicator();
                        AnalyticsLogger.logCurrentApiSuccess(placeName);
                        // Same first-or-second test as in loadForecast(); because the flag is
                        // shared, when both requests succeed one takes each branch.
                        if (loadingFromSavedPlace) {
                            loadingFromSavedPlace = false;
                        } else {
                            RForecast forecast = database.getDao().getLatestForecast();
                            RCurrent current = database.getDao().getLatestCurrent();
                            uiHelper.setWeatherVisible(true);
                            uiHelper.resetViews();
                            uiHelper.showForecast(forecast);
                            uiHelper.showCurrent(current);
                            if (placeName.isEmpty()) {
                                placeName = settings.getLastCity();
                            }
                            settings.setLastLocation(placeLat, placeLng);
                            settings.setLastCity(placeName);
                            if (placeNameTextView != null) {
                                placeNameTextView.setText(placeName.toUpperCase());
                            }
                            uiHelper.onWeatherUpdated();
                            swipeRefreshLayout.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(final Throwable e) {
                        handleLoadError(e, REQUEST_CURRENT, lat, lng);
                    }
                }));
    }

    /**
     * Sorts failures by searching the text of e.toString(), so a match depends on the message
     * holding those exact phrases. Example: text containing HTTP 429 takes the retry path, while
     * text containing java.net.SocketTimeoutException shows the timeout error.
     */
    private void handleLoadError(Throwable e, int requestType, final Double lat, final Double lng) {
        final boolean isHTTP429 = e.toString().contains("HTTP 429");
        final boolean isSocketTimeoutException = e.toString().contains("java.net.SocketTimeoutException");
        final boolean isCityNotFound = e.toString().contains("Error: Not found city");
        for (StackTraceElement element : e.getStackTrace()) {
            AppLog.debug("getForecast().onError(): " + element.toString());
        }
        // The same kind of request is sent again with the original coordinates; the other request
        // of the pair is not touched.
        if (isHTTP429) {
            AppLog.debug("HTTP 429");
            // Too many requests: retry the same request after a delay
            if (requestType == REQUEST_FORECAST) {
                // This Handler is not stored, so onRefresh() cannot cancel it. Every further 429 schedules
                // another retry with no limit, and the refresh indicator is left as it is.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadForecast(lat, lng);
                    }
                }, NetworkConfig.getRetryDelay());
                AnalyticsLogger.logForecastApiFail(placeName, e.toString());
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadCurrent(lat, lng);
                    }
                }, NetworkConfig.getRetryDelay());
                AnalyticsLogger.logCurrentApiFail(placeName, e.toString());
            }
        } else {
            // Any failure other than 429 counts as one of the pair's two stopRefreshIndicator()
            // calls, exactly as a success would.
            stopRefreshIndicator();
            if (isSocketTimeoutException) {
                AppLog.debug("java.net.SocketTimeoutException");
                UIUtils.showTimeoutError(ActivityShowWeather.this);
                if (requestType == REQUEST_FORECAST) {
                    AnalyticsLogger.logForecastApiFail(placeName, e.toString());
                } else {
                    AnalyticsLogger.logCurrentApiFail(placeName, e.toString());
                }
            } else if (isCityNotFound) {
                AppLog.debug("Error: Not found city");
                UIUtils.showToast(ActivityShowWeather.this, getResources().getString(R.string.to_error_city_not_found));
                if (requestType == REQUEST_FORECAST) {
                    AnalyticsLogger.logForecastApiFail(placeName, e.toString());
                } else {
                    AnalyticsLogger.logCurrentApiFail(placeName, e.toString());
                }
            } else {
                AppLog.debug("Unknown Error");
                UIUtils.showToast(ActivityShowWeather.this, getResources().getString(R.string.to_unknown_error));
                if (requestType == REQUEST_FORECAST) {
                    AnalyticsLogger.logForecastApiFail(placeName, e.toString());
                } else {
                    AnalyticsLogger.logCurrentApiFail(placeName, e.toString());
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both orientations save into savedState so the selected day is kept across the rotation;
        // other configuration changes do nothing here.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            onSaveInstanceState(savedState);
        }
        else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            onSaveInstanceState(savedState);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written into savedState and not straight into outState, so the same bundle serves both
        // the configuration change and the normal save. On a configuration change outState is
        // savedState itself, which must not hold itself.
        savedState.putInt("picked_day", uiHelper.dayPicker.getSelectedIndex());
        if (outState != savedState) outState.putBundle("defaultBundle", savedState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getBundle() returns null when the nested bundle was never stored, in which case no day
        // is selected.
        savedState = savedInstanceState.getBundle("defaultBundle");
        if(savedState != null) {
            // Defaults to index 0 when the key was never written.
            int pickedDay = savedState.getInt("picked_day", 0);
            uiHelper.dayPicker.selectDay(pickedDay);
        }

    }

    @Override
    public void onBackPressed() {
        AnalyticsLogger.logBackPressed();
        // After a launch from the widget, InterstitialAdManager handles Back and super.onBackPressed() is not
        // called here.
        if(launchedFromWidget){
            InterstitialAdManager.showAdOrFinish(ActivityShowWeather.this, settings);
        }
        else{
            // When an ad would be due, the launch counter is stepped back by one before the normal
            // Back handling.
            if(InterstitialAdManager.shouldShowAd(settings)){
                settings.decrementLaunchCounter();
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // uiHelper is created in onCreate(), so it is released here after the superclass teardown.
        uiHelper.release();
    }

    private void showNewPlaceDialog() {
        // At most one dialog is built at a time: newPlaceDialog stays non-null while it is shown
        // and is reset by the dismiss listener below. When offline nothing happens.
        if (NetworkState.isConnected(ActivityShowWeather.this, false) && newPlaceDialog == null) {
            // Any exception thrown while building or wiring the dialog is caught and ignored.
            try {
                newPlaceDialog = new Dialog(ActivityShowWeather.this);
                final Dialog dialog = newPlaceDialog;
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_pick_place);
                dialog.show();
                final Button searchButton = (Button) dialog.findViewById(R.id.dia_btn_search);
                final Button mapButton = (Button) dialog.findViewById(R.id.dia_btn_onmap);
                final CancelDialogEditText cityNameEdit = (CancelDialogEditText) dialog.findViewById(R.id.dia_et_cityName);
                // The edit text gets this activity as its CancelListener.
                cityNameEdit.setListener(ActivityShowWeather.this);
                searchButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String cityName = cityNameEdit.getText().toString();
                        // Empty input does nothing and leaves the dialog open.
                        if (cityName.length() == 0) {
                        } else if (NetworkState.isConnected(ActivityShowWeather.this, false)) {
                            AnalyticsLogger.logSearchClicked();
                            checkingDialog = new Dialog(ActivityShowWeather.this);
                            checkingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            checkingDialog.setContentView(R.layout.dialog_checking);
                            checkingDialog.show();
                            // The lookup, which may go over the network, runs on its own thread
                            // while the checking dialog shows; its result is shown on the UI thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Address address = null;
                                    // Text that parses as coordinates skips the geocoder; any
                                    // other text is looked up by name.
                                    Coordinates coords = CoordinatesParser.parse(cityName);
                                    if(coords == null) {
                                        address = GeocoderHelper.getAddress(cityName, ActivityShowWeather.this);
                                        AnalyticsLogger.logGeocoderAttempt(cityName);
                                    }
                                    else{
                                        AnalyticsLogger.logCoordinatesEntered();
                                        // A hand-built Address carries the typed coordinates in
                                        // the same form as a geocoder result, so both cases share
                                        // the code below.
                                        address = new Address(Locale.GERMANY);
                                        try {
                                            address.setLatitude(Double.parseDouble(coords.lat));
                                            address.setLongitude(Double.parseDouble(coords.lng));
                                        } catch (NumberFormatException ex){
                                            AppLog.warn("Bad coordinates");
                                        }
                                    }
                                    // Copied into a final local so the lambda below can capture
                                    // it.
                                    final Address found = address;
                                    runOnUiThread(() -> {
                                    // A null address means the geocoder found no match; the
                                    // checking dialog closes and the keyboard comes back for
                                    // another try.
                                    if (found == null) {
                                        try {
                                            checkingDialog.dismiss();
                                        } catch (Exception ignored) {
                                        }
                                        UIUtils.showPlaceNotFound(ActivityShowWeather.this);
                                        UIUtils.showKeyboard(dialog);
                                    } else {
                                        try {
                                            checkingDialog.dismiss();
                                        } catch (Exception ignored) {
                                        }
                                        // The place dialog is closed before ActivityMap starts;
                                        // its result returns with request code 1 and is read by
                                        // onActivityResult().
                                        dismissNewPlaceDialog();
                                        Intent intent = new Intent(ActivityShowWeather.this, ActivityMap.class);
                                        intent.putExtra("EXTRA_SAVED_CITYNAME", cityName);
                                        intent.putExtra("EXTRA_LAT", found.getLatitude());
                                        intent.putExtra("EXTRA_LNG", found.getLongitude());
                                        // The extras use the same keys that onActivityResult()
                                        // reads back for request code 1.
                                        startActivityForResult(intent, 1);
                                    }
                                    });
                                }
                            }).start();
                        } else {
                            // Offline: no search is made and the keyboard is shown again.
                            UIUtils.showKeyboard(dialog);
                        }
                    }
                });
                UIUtils.showKeyboard(dialog);
                mapButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkState.isConnected(ActivityShowWeather.this, false)) {
                            AnalyticsLogger.logNewLocMapButton();
                            String cityName = cityNameEdit.getText().toString();
                            // The typed name is passed along even when empty; ActivityMapPick also
                            // returns with request code 1.
                            Intent intent = new Intent(ActivityShowWeather.this, ActivityMapPick.class);
                            intent.putExtra("EXTRA_SAVED_CITYNAME", cityName);
                            startActivityForResult(intent, 1);
                            dismissNewPlaceDialog();
                        }
                    }
                });
                cityNameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Only the Done action while online is handled; returning false leaves the
                        // default editor behaviour in place.
                        if (actionId == EditorInfo.IME_ACTION_DONE && NetworkState.isConnected(ActivityShowWeather.this, false)) {
                            if (cityNameEdit.getText().length() == 0) {
                                UIUtils.showKeyboard(dialog);
                            } else {
                                AnalyticsLogger.logSearchKeyboardDone();
                                // callOnClick() reuses the search handler, including its own
                                // empty-text and connectivity checks.
                                searchButton.callOnClick();
                            }
                        }
                        return false;
                    }
                });
                newPlaceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Clearing the field here is what lets showNewPlaceDialog() build a new
                        // dialog next time.
                        newPlaceDialog = null;
                    }
                });
            } catch (Exception ignored) {
            }
        }
    }

    final void dismissNewPlaceDialog() {
        // Also called when no dialog exists; the catch absorbs the NullPointerException that
        // dismiss() on a null field raises.
        try {
            newPlaceDialog.dismiss();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Every returning screen closes the drawer first, whatever the request code.
        drawerLayout.closeDrawers();
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                uiHelper.hideKeyboard();
                // getDouble() returns 0.0 for a missing key, so a result without EXTRA_LAT
                // refreshes at latitude 0.
                placeName = intent.getExtras().getString(
                        "EXTRA_SAVED_CITYNAME", "");
                placeLat = intent.getExtras().getDouble(
                        "EXTRA_LAT");
                placeLng = intent.getExtras().getDouble(
                        "EXTRA_LNG");
                // placeLat and placeLng are now non-null, so onRefresh() loads this place instead
                // of copying the last location from settings.
                uiHelper.startRefresh();
            }
            if (resultCode == RESULT_CANCELED) {
                uiHelper.hideKeyboard();
            }
        } else if(requestCode == 2){
            if (resultCode == RESULT_OK) {
                // The display-mode screen reports whether stored weather must be redrawn; the
                // redraw uses the last city's stored rows and makes no new request.
                boolean isUiRefreshRequired = intent.getExtras().getBoolean("EXTRA_REFRESH_UI", false);
                if(isUiRefreshRequired){
                    RCurrent current = database.getDao().getLatestCurrentForCity(settings.getLastCity());
                    uiHelper.showCurrent(current);
                    RForecast forecast = database.getDao().getLatestForecastForCity(settings.getLastCity());
                    uiHelper.showForecast(forecast);
                }
            }
        } else if(requestCode == 3){
            if(resultCode == RESULT_OK){
                int wallpaperId = intent.getExtras().getInt(
                        "EXTRA_WALLPAPER_ID", 0);
                // -1 marks a user upload instead of a preset wallpaper; a missing extra reads as 0
                // and is stored as a preset id.
                if(wallpaperId != -1){
                    settings.setWallpaperId(wallpaperId);
                }
                else{
                    String uploadUri = intent.getExtras().getString(
                            "EXTRA_UPLOAD_URI", "");
                    // An empty URI ends here without changing the mode or reapplying the
                    // background.
                    if(uploadUri.isEmpty()) return;
                    String uploadMode = intent.getExtras().getString(
                            "EXTRA_UPLOAD_MODE", "");
                    settings.setPresetBackgroundMode("BG_UPLOAD");
                    // Any other mode still switches to BG_UPLOAD but stores no URI.
                    if(uploadMode.equals("VAL_UPLOAD_MODE_VERTICAL")) {
                        settings.setUploadUriVertical(uploadUri);
                    } else if (uploadMode.equals("VAL_UPLOAD_MODE_HORIZONTAL")){
                        settings.setUploadUriHorizontal(uploadUri);
                    }
                }
                uiHelper.applyBackground();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_actionbar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                drawerLayout.openDrawer(GravityCompat.START);
                return true;
            case R.id.action_newplace:
                showNewPlaceDialog();
                return true;
            case R.id.action_refresh:
                onRefresh();
                AnalyticsLogger.logRefreshClicked();
                return true;
            case R.id.action_history:
                // Guarded so a second tap while the dialog is open does not stack another one.
                if (historyDialog == null) {
                    AnalyticsLogger.logHistoryOpened();
                    historyDialog = new Dialog(ActivityShowWeather.this);
                    final Dialog dialog = historyDialog;
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.dialog_history_close);
                    dialog.show();
                    Button buttonClose = (Button) dialog
                            .findViewById(
                                    R.id.dia_btn_close);
                    buttonClose.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            AnalyticsLogger.logHistoryClosed();
                            dismissHistoryDialog();
                        }
                    });
                    // Names are uppercased for display, which is why selectSavedCity() and
                    // removeSavedCity() compare ignoring case.
                    List<RCurrent> savedCities = database.getDao().getCurrentForEachCity();
                    ArrayList<String> savedCityNames = new ArrayList<>();
                    for (RCurrent city : savedCities) {
                        savedCityNames.add(city.getCity().toUpperCase());
                    }
                    RecyclerView historyRV = (RecyclerView) dialog.findViewById(
                            R.id.dia_recyclerview_history);
                    historyRV.setHasFixedSize(false);
                    RecyclerView.LayoutManager historyRVlayoutManager = new LinearLayoutManager(
                            this);
                    RecyclerView.ItemDecoration historyItemDecoration = new DividerDecoration(
                            this, R.drawable.divider_history
                    );
                    historyRV.setLayoutManager(historyRVlayoutManager);
                    historyRV.addItemDecoration(historyItemDecoration);
                    RecyclerView.Adapter historyRVAdapter;
                    // An empty list is handed to the adapter as null.
                    if (savedCityNames.size() > 0) {
                        historyRVAdapter = new HistoryAdapter(savedCityNames,
                                this);
                    } else {
                        historyRVAdapter = new HistoryAdapter(null, this);
                    }
                    historyRV.setAdapter(historyRVAdapter);
                    historyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            historyDialog = null;
                        }
                    });
                }
                return true;
            case R.id.action_pickbackground:
                openThemePicker();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Closes the new-place dialog and hides the keyboard, leaving the place fields as they were.
     */
    @Override
    public final void resetPlaceDialogs() {
        dismissNewPlaceDialog();
        uiHelper.hideKeyboard();
    }

    @Override
    public final void selectSavedCity(String cityName) {
        // Walks every saved city and acts only on those whose name matches, ignoring case.
        List<RCurrent> savedCities = database.getDao().getCurrentForEachCity();
        AnalyticsLogger.logHistoryItemSelected(savedCities.size());
        for (RCurrent city : savedCities) {
            if (!city.getCity().equalsIgnoreCase(cityName)) continue;
            placeName = city.getCity();
            placeLat = city.getLat();
            placeLng = city.getLng();
            long cachedTime = city.getTimeReceivedAt();
            AppLog.debug(String.valueOf(cachedTime));
            // Data received less than three minutes ago is shown without a new request
            boolean isCachedDataAvailable = (System.currentTimeMillis() - cachedTime) < 180000L;
            // Connectivity is checked only for stale data; for fresh data hasInternet stays false
            // and the cached rows are shown. Example: data received 100000 ms ago is under 180000
            // ms, so nothing is fetched; at 240000 ms with a network, a refresh is started
            // instead.
            boolean hasInternet = false;
            if (!isCachedDataAvailable) {
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                hasInternet = activeNetwork != null &&
                        activeNetwork.isConnected();
            }
            if (hasInternet) {
                uiHelper.startRefresh();
                continue;
            }
            RCurrent current = database.getDao().getLatestCurrentForCity(cityName);
            RForecast forecast = database.getDao().getLatestForecastForCity(cityName);
            // Cached rows without weather fall through to a refresh when online, or stop the loop
            // when offline.
            if (current.getrWeather() != null) {
                uiHelper.resetViews();
                uiHelper.showForecast(forecast);
                uiHelper.showCurrent(current);
                placeNameTextView.setText(current.getCity().toUpperCase());
                // Showing a cached city makes it the last place, as a successful load would.
                settings.setLastCity(placeName);
                settings.setLastLocation(placeLat, placeLng);
                uiHelper.setWeatherVisible(true);
                continue;
            }
            if (!NetworkState.isConnected(ActivityShowWeather.this, false)) {
                break;
            }
            uiHelper.startRefresh();
        }
        // The history dialog closes however the loop ended.
        dismissHistoryDialog();
    }

    @Override
    public final void removeSavedCity(String name) {
        // Only the cached current rows for this name are cleared here.
        database.getDao().clearCurrentByCity(name);
        if (settings.getLastCity().equalsIgnoreCase(name)) {
            // An empty place name makes onRefresh() open the new-place dialog instead of loading.
            settings.setLastCity("");
            placeName = "";
            dismissHistoryDialog();
            showNewPlaceDialog();
            uiHelper.setWeatherVisible(false);
        }
    }

    final void dismissHistoryDialog() {
        try {
            historyDialog.dismiss();
        } catch (Exception ignored) {
        }
    }

    /**
     * Each call to onRefresh() makes its first call here only clear the skip flag. The next call is the
     * one that calls setRefreshing(false) on the layout.
     */
    final void stopRefreshIndicator() {
        if (skipNextRefreshUi) {
            skipNextRefreshUi = false;
        } else {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Delegates to uiHelper's day picker, whose selected index onSaveInstanceState() stores.
     */
    public void onDayClicked(View v){
        uiHelper.dayPicker.onDayClicked(v);
    }
    private void openThemePicker(){
        AnalyticsLogger.logBackgroundSetting(settings.getPresetBackgroundMode());
        // Request code 3 makes onActivityResult() read the wallpaper or upload choice and reapply
        // the background.
        startActivityForResult(new Intent(ActivityShowWeather.this, ActivityPickBackground.class), 3);
    }

}
