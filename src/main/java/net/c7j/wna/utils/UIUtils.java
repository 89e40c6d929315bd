/*
 * Drives the older weather screen from stored data. The constructor binds the views and builds the
 * icon maps, the hours adapter and the DaysPane. setHasCachedData, showForecast and showCurrent
 * then fill them from RealmDB rows. DaysPane is handed the same AdapterHours the hours list shows,
 * so the day tiles and the hours list work on one adapter. applyBackground and the drawer listener
 * share the shadow view. The static helpers build toasts, dialogs and the store link for any
 * Activity.
 */
package net.c7j.wna.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;


import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import net.c7j.wna.ActivityShowWeather;
import net.c7j.wna.R;
import net.c7j.wna.model.RCurrent;
import net.c7j.wna.model.RForecast;
import net.c7j.wna.model.RWeather;
import net.c7j.wna.presentation.view.decorator.TextDecorator;
import net.c7j.wna.presentation.view.weather.IconResolver;
import net.c7j.wna.ui.ActivityUtils;
import net.c7j.wna.ui.AdapterHours;
import net.c7j.wna.ui.AppPreferences;
import net.c7j.wna.ui.DaysPane;
import net.c7j.wna.ui.FontTextView;
import net.c7j.wna.ui.ImageViewPlus;
import net.c7j.wna.ui.SolarPositionCalculator;

/**
 * The older weather screen's views: current values, the day tiles with the hours of the picked
 * day, the background and the dialogs, toasts and keyboard of its flows.
 */
public class UIUtils {

    /** Weather codes the API sends and wind codes of CompassPoint.of, with their icons. */
    private static final String[] WEATHER_CODES = {"01d", "01n", "02d", "02n", "03d", "03n", "04d", "04n",
            "09d", "09n", "10d", "10n", "11d", "11n", "13d", "13n", "50d", "50n"};
    /**
     * Each code is resolved to an icon once, in the constructor; a code missing from these arrays
     * has no entry in the maps the adapters receive.
     */
    private static final String[] WIND_CODES = {"N", "NE", "E", "SE", "S", "SW", "W", "NW", "UNKNOWN"};
    /**
     * Indexed by the stored wallpaper id, which must be 0 to 9.
     */
    private static final int[] WALLPAPERS = {R.drawable.wp0, R.drawable.wp1, R.drawable.wp2, R.drawable.wp3,
            R.drawable.wp4, R.drawable.wp5, R.drawable.wp6, R.drawable.wp7, R.drawable.wp8, R.drawable.wp9};

    FontTextView tvReceivedAt;
    FontTextView tvMoonPhase;
    FontTextView tvWind;
    FontTextView tvPressure;
    FontTextView tvHumidity;
    FontTextView tvTemp;
    ScrollView scrollPage;
    RecyclerView recyclerViewHours;
    Drawable bgDrawableNoShadow;
    Drawable bgDrawableHalfShadow;
    Drawable bgDrawableFullShadow;
    String windMesure;
    String pressureMeasureMM;
    String pressureMeasureHPa;
    String valueNa;

    public DaysPane dayPicker;
    private final ActivityShowWeather activity;
    private final AppPreferences settings;
    private final AdapterHours hoursAdapter;
    private final ImageViewPlus background;
    private final View shadow;

    public UIUtils(ActivityShowWeather activity) {
        this.activity = activity;
        this.settings = activity.getSettings();
        // Must run first, because recyclerViewHours is used a few lines below and nothing else in
        // this class assigns it.
        ButterKnife.bind(this, activity);
        background = activity.findViewById(R.id.img_background);
        shadow = activity.findViewById(R.id.view_shadow);
        IconResolver icons = new IconResolver();
        Map<String, Integer> weatherIcons = new HashMap<>();
        // The same two maps are handed to both AdapterHours and DaysPane.
        for (String code : WEATHER_CODES) weatherIcons.put(code, icons.resolveIcon(code));
        Map<String, Integer> windIcons = new HashMap<>();
        for (String code : WIND_CODES) windIcons.put(code, icons.resolveIcon(code));
        Resources res = activity.getResources();
        hoursAdapter = new AdapterHours(null, activity, res.getStringArray(R.array.wind_directions_short),
                weatherIcons, windIcons);
        recyclerViewHours.setLayoutManager(new LinearLayoutManager(activity));
        recyclerViewHours.setAdapter(hoursAdapter);
        dayPicker = new DaysPane(activity, hoursAdapter, res.getStringArray(R.array.week),
                res.getStringArray(R.array.month_names), weatherIcons, null);
    }

    public void hideKeyboard() {
        new ActivityUtils().hideKeyboard(activity);
    }

    /** With cached weather for the stored place it is shown; without, the weather is hidden. */
    public void setHasCachedData(boolean hasCachedData) {
        setWeatherVisible(hasCachedData);
        if (hasCachedData) {
            // Both rows are looked up by the city last stored in settings, and the forecast is
            // shown before the current values.
            RealmDB dao = activity.database.getDao();
            showForecast(dao.getLatestForecastForCity(settings.getLastCity()));
            showCurrent(dao.getLatestCurrentForCity(settings.getLastCity()));
        }
    }

    /**
     * The stored preset wallpaper, or the uploaded picture for the screen's orientation, under the
     * half shadow when the darker background is set.
     */
    public void applyBackground() {
        boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        String upload = landscape ? settings.getUploadUriHorizontal() : settings.getUploadUriVertical();
        // The preset wallpaper is always set first, so a skipped or failed upload still leaves a
        // picture behind.
        background.setBitmapFromResource(WALLPAPERS[settings.getWallpaperId()]);
        // An uploaded picture replaces the preset only in "BG_UPLOAD" mode and only with a
        // non-empty URI for the current orientation; portrait and landscape keep separate URIs.
        if (settings.getPresetBackgroundMode().equals("BG_UPLOAD") && !upload.isEmpty()) {
            // try-with-resources closes the stream even when decoding fails. Any failure is only
            // logged, and the preset wallpaper stays.
            try (InputStream in = activity.getContentResolver().openInputStream(Uri.parse(upload))) {
                background.setBitmap(BitmapFactory.decodeStream(in));
            } catch (Exception e) {
                AppLog.warn("Cannot read " + upload);
            }
        }
        // Any darker-background setting other than 0 gives the half shadow.
        shadow.setBackground(settings.getDarkerBackground() == 0 ? bgDrawableNoShadow : bgDrawableHalfShadow);
    }

    /** Darkens the background fully while the drawer is open. */
    public DrawerLayout.DrawerListener getDrawerListener() {
        // Only opening and closing are handled, so sliding leaves the shadow as it is.
        return new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                shadow.setBackground(bgDrawableFullShadow);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Closing restores the normal shadow through a full applyBackground, which also
                // reloads the wallpaper or the uploaded picture.
                applyBackground();
            }
        };
    }

    public void startRefresh() {
        // Refreshing lives in the activity; this only forwards the request.
        activity.onRefresh();
    }

    public void setWeatherVisible(boolean visible) {
        // INVISIBLE rather than GONE, so the page keeps its place in the layout while hidden.
        scrollPage.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void resetViews() {
        // Only the six text fields and the hours list are reset; the day tiles keep what they
        // show.
        for (FontTextView view : new FontTextView[] {tvTemp, tvWind, tvPressure, tvHumidity, tvReceivedAt, tvMoonPhase}) {
            view.setText(valueNa);
        }
        hoursAdapter.clearWeatherList();
    }

    /** The day tiles, and the hours of the picked day. */
    public void showForecast(RForecast forecast) {
        dayPicker.populateDays(forecast);
        // The tiles are rebuilt first. The index DaysPane already holds is then selected again
        // against the new tiles.
        dayPicker.selectDay(dayPicker.getSelectedIndex());
    }

    public void showCurrent(RCurrent current) {
        // This is the same test WeatherLoader.loadCached uses; a row without a reading leaves the
        // views as they were.
        if (current == null || current.getrWeather() == null) {
            return;
        }
        RWeather weather = current.getrWeather();
        TextDecorator text = activity.textDecorator;
        tvTemp.setText(text.formatTemperature(weather.getTemp()));
        // The wind direction becomes a CompassPoint code: 200 degrees gives "S", since 200 / 45 ≈
        // 4.44 rounds to 4.
        tvWind.setText(text.formatWind(weather.getWindSpeed(), CompassPoint.of(weather.getWindDirection()), false));
        tvPressure.setText(text.formatPressure(weather.getPressure(), false, true));
        tvHumidity.setText(text.formatHumidity(weather.getHumidity(), false));
        tvReceivedAt.setText(text.formatReceivedAt(current.getTimeReceivedAt()));
        // The moon text is always set but is shown only in the "SHOW_SHORT_MOONPHASEH" mode. Any
        // other mode hides it with GONE, which frees its space.
        tvMoonPhase.setText(text.formatMoonPhase(new SolarPositionCalculator().getCurrentLevel()));
        tvMoonPhase.setVisibility(settings.getMoonPhaseMode().equals("SHOW_SHORT_MOONPHASEH") ? View.VISIBLE : View.GONE);
    }

    /** New weather is read from the top of the page. */
    public void onWeatherUpdated() {
        scrollPage.scrollTo(0, 0);
    }

    public void release() {
        background.recycleAllBitmaps();
    }

    /** The app's store page, from the older drawer and from the settings screen. */
    public static void rateApp(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            // The store app is tried first through the market scheme. If no app handles it, the
            // web page for the same package is opened instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void showToast(Activity activity, String message) {
        // Every toast from these helpers uses the long duration.
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    public static void showTimeoutError(Activity activity) {
        showToast(activity, activity.getString(R.string.to_timeout_error));
    }

    public static void showPlaceNotFound(Activity activity) {
        showToast(activity, activity.getString(R.string.new_loc_warning));
    }

    public static void showKeyboard(Dialog dialog) {
        // Asks for the soft keyboard to be made visible whenever this dialog's window gets input
        // focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /** A dialog without title holding the layout; the caller shows it. */
    public static Dialog createDialog(int layout, Activity activity) {
        Dialog dialog = new Dialog(activity);
        // Must come before setContentView, because Android accepts window features only before
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        return dialog;
    }

    /** Widens the shown dialog to the screen and opens the keyboard for its field. */
    public static void setupDialog(Dialog dialog) {
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        showKeyboard(dialog);
    }
}
