/*
 * Reads and writes the app's settings in the default SharedPreferences file of the given Context,
 * with one key constant per setting. Reads go through the preferences field captured in the
 * constructor. Every setter opens a new editor on that same default file and commits it at once,
 * so the value is written before the setter returns and later getters see it. Getters supply a
 * default when a key is absent. The last location is kept as a lower-cased city name plus latitude
 * and longitude strings, and a launch counter feeds the interstitial ad decisions.
 */
package net.c7j.wna.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import net.c7j.wna.model.Place;

public class AppPreferences {
    /**
     * These strings are the keys stored on disk; renaming one leaves the old value behind, and the
     * getter falls back to its default.
     */
    private static final String PREF_TEMPERATURE_MODE       = "KEY_V2_TEMPERATURE_MODE";
    private static final String PREF_UPLOAD_URI_VERTICAL    = "KEY_UPLOAD_URI_VERTICAL";
    private static final String PREF_WEATHER_ICON_MODE      = "KEY_WEATHER_ICON_MODE";
    private static final String PREF_WIND_MODE              = "KEY_V2_WIND_MODE";
    private static final String PREF_APP_LAUNCHED_COUNTER   = "KEY_APP_LAUNCHED_COUNTER";
    private static final String PREF_BUTTONS_BEHAVIOR       = "KEY_BUTTONS_BEHAVIOR";
    private static final String PREF_FONT_NAME              = "KEY_FONT_NAME";
    private static final String PREF_GEOMAGNETIC            = "KEY_GEOMAGNETIC";
    private static final String PREF_GEOMAGNETIC_LAST_TIME  = "KEY_GEOMAGNETIC_LAST_TIME";
    private static final String PREF_LAST_CITY              = "KEY_LAST_CITY";
    private static final String PREF_LAST_LAT               = "KEY_LAST_LAT";
    private static final String PREF_LAST_LNG               = "KEY_LAST_LNG";
    private static final String PREF_PRESET_BACKGROUND_MODE = "KEY_PRESET_BACKGROUND_MODE";
    private static final String PREF_PRESSURE_MODE          = "KEY_V2_PRESSURE_MODE";
    private static final String PREF_SUNSET_SUNRISE         = "KEY_SUNSET_SUNRISE";
    private static final String PREF_UPLOAD_URI_HORIZONTAL  = "KEY_UPLOAD_URI_HORIZONTAL";
    private static final String PREF_WALLPAPER_ID           = "KEY_WALLPAPER_ID";
    private static final String PREF_DARKER_BACKGROUND      = "KEY_DARKER_BACKGROUND";
    private static final String PREF_TIME_FORMAT            = "KEY_TIME_FORMAT";
    private static final String PREF_MOON_PHASE_MODE        = "KEY_MOON_PHASE_MODE";

    private Context              context;
    private SharedPreferences preferences;

    /**
     * The Context is kept because editor() looks up the default preferences again on every write.
     */
    public AppPreferences(Context context) {
        this.context     = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Returns a new editor on the same default file the preferences field reads, so writes made
     * here are visible to the getters.
     */
    private SharedPreferences.Editor editor() {
        return PreferenceManager.getDefaultSharedPreferences(context).edit();
    }

    // SETTERS
    public void setTemperatureMode(String val) {
        editor().putString(PREF_TEMPERATURE_MODE, val).commit();
    }

    public void setUploadUriVertical(String val) {
        editor().putString(PREF_UPLOAD_URI_VERTICAL, val).commit();
    }

    public void setWeatherIconMode(String val) {
        editor().putString(PREF_WEATHER_ICON_MODE, val).commit();
    }

    public void setWindMode(String val) {
        editor().putString(PREF_WIND_MODE, val).commit();
    }

    /**
     * Floors at zero: a stored 0 is written back as 0 rather than -1.
     */
    public void decrementLaunchCounter() {
        int current = preferences.getInt(PREF_APP_LAUNCHED_COUNTER, 0);
        if (current > 0)
            current--;

        editor().putInt(PREF_APP_LAUNCHED_COUNTER, current).commit();
    }

    public void incrementLaunchCounter() {
        int current = preferences.getInt(PREF_APP_LAUNCHED_COUNTER, 0);
        // Starting from a missing key, the first call stores 1.
        editor().putInt(PREF_APP_LAUNCHED_COUNTER, ++current).commit();
    }

    public int getLaunchCounter() {
        return preferences.getInt(PREF_APP_LAUNCHED_COUNTER, 0);
    }

    public String getButtonsBehavior() {
        return preferences.getString(PREF_BUTTONS_BEHAVIOR, "0");
    }

    public String getFontName() {
        return preferences.getString(PREF_FONT_NAME, "Alice-Regular.ttf");
    }

    public String getGeomagnetic() {
        return preferences.getString(PREF_GEOMAGNETIC, "SHOW_GEOMAGNETIC");
    }

    /**
     * Lower-cases on read as well as in setLastCity, so the result is always lower-case; an absent
     * city yields "".
     */
    public String getLastCity() {
        return preferences.getString(PREF_LAST_CITY, "").toLowerCase();
    }

    public Double getLastLat() {
        // Coordinates are stored as Double.toString text and parsed back. Absent keys give 0.0,
        // and stored text that isn't a number makes parseDouble throw NumberFormatException.
        return Double.parseDouble(preferences.getString(PREF_LAST_LAT, "0"));
    }

    public Double getLastLng() {
        return Double.parseDouble(preferences.getString(PREF_LAST_LNG, "0"));
    }

    public Place getLastLocation() {
        // With nothing stored this is an empty name at 0.0, 0.0.
        return new Place(getLastCity(), getLastLat(), getLastLng());
    }

    public String getPresetBackgroundMode() {
        return preferences.getString(PREF_PRESET_BACKGROUND_MODE, "BG_PRESETS");
    }

    public String getPressureMode() {
        return preferences.getString(PREF_PRESSURE_MODE, "0");
    }

    public String getSunsetSunrise() {
        return preferences.getString(PREF_SUNSET_SUNRISE, "HIDE_SUNSET_SUNRISE");
    }

    public String getTemperatureMode() {
        return preferences.getString(PREF_TEMPERATURE_MODE, "VAL_C");
    }

    public String getWeatherIconMode() {
        return preferences.getString(PREF_WEATHER_ICON_MODE, "SHOW_IC");
    }

    public String getWindMode() {
        return preferences.getString(PREF_WIND_MODE, "0");
    }

    public String getUploadUriVertical() {
        return preferences.getString(PREF_UPLOAD_URI_VERTICAL, "");
    }

    public String getUploadUriHorizontal() {
        return preferences.getString(PREF_UPLOAD_URI_HORIZONTAL, "");
    }

    /**
     * The preset background of the older screens, 0 to 9.
     */
    public int getWallpaperId() {
        return preferences.getInt(PREF_WALLPAPER_ID, 4);
    }

    /**
     * 1 darkens the older screens' background, 0 leaves it.
     */
    public int getDarkerBackground() {
        return preferences.getInt(PREF_DARKER_BACKGROUND, 0);
    }

    /**
     * "24H" or "12H", the clock of the older screens' hours list.
     */
    public String getTimeFormat() {
        return preferences.getString(PREF_TIME_FORMAT, "24H");
    }

    /**
     * "SHOW_SHORT_MOONPHASEH" or "DONT_SHOW_MOONPHASE".
     */
    public String getMoonPhaseMode() {
        return preferences.getString(PREF_MOON_PHASE_MODE, "SHOW_SHORT_MOONPHASEH");
    }

    // SETTERS

    public void setButtonsBehavior(String val) {
        editor().putString(PREF_BUTTONS_BEHAVIOR, val).commit();
    }

    public void setFontName(String val) {
        editor().putString(PREF_FONT_NAME, val).commit();
    }

    /**
     * Takes a boxed Long, so passing null throws on unboxing.
     */
    public void setGeomagneticLastTime(Long val){ editor().putLong(PREF_GEOMAGNETIC_LAST_TIME, val).commit(); }

    public void setGeomagnetic(String val) {
        editor().putString(PREF_GEOMAGNETIC, val).commit();
    }

    public void setLastCity(String val) {
        // The value must be non-null, since toLowerCase is called on it.
        editor().putString(PREF_LAST_CITY, val.toLowerCase()).commit();
    }

    public void setLastLocation(Double lat, Double lng) {
        // Both coordinates go into one commit, so they are saved together; a null argument throws
        // on toString.
        editor()
                .putString(PREF_LAST_LAT, lat.toString())
                .putString(PREF_LAST_LNG, lng.toString()).commit();
    }

    public void setPresetBackgroundMode(String val) {
        editor().putString(PREF_PRESET_BACKGROUND_MODE, val).commit();
    }

    public void setPressureMode(String val) {
        editor().putString(PREF_PRESSURE_MODE, val).commit();
    }

    public void setSunsetSunrise(String val) {
        editor().putString(PREF_SUNSET_SUNRISE, val).commit();
    }

    public void setUploadUriHorizontal(String val) {
        editor().putString(PREF_UPLOAD_URI_HORIZONTAL, val).commit();
    }

    public void setWallpaperId(int val) {
        // Stored as given, without clamping to the 0 to 9 range documented on getWallpaperId.
        editor().putInt(PREF_WALLPAPER_ID, val).commit();
    }

    public void setDarkerBackground(int val) {
        editor().putInt(PREF_DARKER_BACKGROUND, val).commit();
    }

    public void setTimeFormat(String val) {
        editor().putString(PREF_TIME_FORMAT, val).commit();
    }

    public void setMoonPhaseMode(String val) {
        editor().putString(PREF_MOON_PHASE_MODE, val).commit();
    }

}
