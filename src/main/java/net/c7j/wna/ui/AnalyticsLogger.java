/*
 * Sends app events to Firebase Analytics through one FirebaseAnalytics instance held in a static
 * field. init stores that instance the first time it is called. It must run before any log method,
 * because every one of them calls logEvent on the field directly. Each log method builds a fresh
 * Bundle of string or long parameters and logs one event. Some methods put the setting value or an
 * id into the event name itself. Several attach the device manufacturer, model and Android
 * release, so failures can be grouped by device.
 */
package net.c7j.wna.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;

public class AnalyticsLogger {

    /**
     * Null until init runs, so a log call made before init throws NullPointerException.
     */
    private static FirebaseAnalytics analytics;

    public static void logFontSetting(String val) {
        // Keeps only the first four characters, upper-cased, so "Alice-Regular.ttf" becomes
        // "ALIC". A non-empty value must have at least four characters or substring throws; null
        // or empty passes through unchanged.
        if (val != null && !val.isEmpty())
            val = val.substring(0, 4).toUpperCase();
        Bundle params = new Bundle();
        params.putString("value", val );
        // The shortened value becomes part of the event name, e.g. "SETT_FONT_ALIC", so each font
        // counts as its own event; a null value yields "SETT_FONT_null".
        analytics.logEvent("SETT_FONT_" + val, params);
    }

    /**
     * Logs the value both under "value" and as a suffix of the event name, so a value such as
     * "SHOW_IC" logs "SETT_ICON_SHOW_IC".
     */
    public static void logIconSetting(String val) {
        Bundle params = new Bundle();
        params.putString("value", val );
        analytics.logEvent("SETT_ICON_" + val, params);
    }

    /**
     * Same pattern for the temperature unit, e.g. "VAL_C" gives "SETT_TEMP_VAL_C".
     */
    public static void logTempSetting(String val) {
        Bundle params = new Bundle();
        params.putString("value", val );
        analytics.logEvent("SETT_TEMP_" + val, params);
    }

    /**
     * The numeric id, not the string, is appended to the event name, so id 7 logs
     * "SETT_TEAM_LINK_OPENED_7" with the string under "value" and the id under "content".
     */
    public static void logTeamLinkOpened(String val, long id) {
        Bundle params = new Bundle();
        params.putString("value", val );
        params.putLong("content", id);
        analytics.logEvent("SETT_TEAM_LINK_OPENED_" + id, params);
    }

    public static void logLaunchMilestone(int count) {
        // Every count of 100 or more fires the event, not only the hundredth. The parameter holds
        // the remainder past a whole hundred, so 100 gives "0" and 257 gives "57".
        if (count < 100) return;
        Bundle params = new Bundle();
        params.putString("value", "" + (count % 100) );
        analytics.logEvent("USER_WITH_100x_LAUNCHES", params);
    }

    /**
     * Fetches the FirebaseAnalytics singleton once; later calls keep the stored instance, whatever
     * Context they pass.
     */
    public static void init(Context ctx){
        if (AnalyticsLogger.analytics == null)
            AnalyticsLogger.analytics = FirebaseAnalytics.getInstance(ctx);
    }

    public static void logGmsFailed() {
        Bundle params = new Bundle();
        params.putString("content", "GMS FAILED" );
        analytics.logEvent("AD_GMS_FAILED", params);
    }

    /**
     * The caller's country code goes under "content" for both ad-shown events.
     */
    public static void logAdShownAfk(String countryCode) {
        Bundle params = new Bundle();
        params.putString("content", countryCode );
        analytics.logEvent("AD_SHOWN_AFK", params);
    }

    public static void logAdShown(String countryCode) {
        Bundle params = new Bundle();
        params.putString("content", countryCode );
        analytics.logEvent("AD_SHOWN", params);
    }

    /**
     * Current and Forecast come as call, fail and success triples that carry "location", and their
     * fail variants add the error text under "content". The Geomagnetic triple sends an empty
     * Bundle.
     */
    public static void logCurrentApiCall(String location) {
        Bundle params = new Bundle();
        params.putString("location", location );
        analytics.logEvent("API_CALL_CURRENT", params);
    }

    public static void logCurrentApiFail(String location, String msg) {
        Bundle params = new Bundle();
        params.putString("content", msg );
        params.putString("location", location );
        analytics.logEvent("API_CALL_CURRENT_FAIL", params);
    }

    public static void logCurrentApiSuccess(String location) {
        Bundle params = new Bundle();
        params.putString("location", location );
        analytics.logEvent("API_CALL_CURRENT_SUCCESS", params);
    }

    public static void logForecastApiCall(String location) {
        Bundle params = new Bundle();
        params.putString("location", location );
        analytics.logEvent("API_CALL_FORECAST", params);
    }

    public static void logForecastApiFail(String location, String msg) {
        Bundle params = new Bundle();
        params.putString("content", msg );
        params.putString("location", location );
        analytics.logEvent("API_CALL_FORECAST_FAIL", params);
    }

    public static void logForecastApiSuccess(String location) {
        Bundle params = new Bundle();
        params.putString("location", location );
        analytics.logEvent("API_CALL_FORECAST_SUCCESS", params);
    }

    public static void logGeomagneticApiCall() {
        Bundle params = new Bundle();
        analytics.logEvent("API_CALL_GEOMAGNETIC", params);
    }

    public static void logGeomagneticApiFail() {
        Bundle params = new Bundle();
        analytics.logEvent("API_CALL_GEOMAGNETIC_FAIL", params);
    }

    public static void logGeomagneticApiSuccess() {
        Bundle params = new Bundle();
        analytics.logEvent("API_CALL_GEOMAGNETIC_SUCCESS", params);
    }

    /**
     * Here "content" holds the location rather than an error message.
     */
    public static void logForegroundConnectFailed(String location) {
        Bundle params = new Bundle();
        params.putString("content", location );
        analytics.logEvent("FOREGROUND_FAILED_TO_CONNECT", params);
    }

    public static void logForegroundInsufficientData() {
        Bundle params = new Bundle();
        // The only parameter is the local hour of day, 0 to 23, as text, e.g. "14" at 14:15.
        params.putString("content", "" + Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        analytics.logEvent("FOREGROUND_INSUFFICIENT_DATA", params);
    }

    /**
     * Manufacturer and model go under Firebase's standard item brand and item variant keys.
     */
    public static void logForegroundTerminated() {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_BRAND, Build.MANUFACTURER );
        params.putString(FirebaseAnalytics.Param.ITEM_VARIANT, Build.MODEL );
        analytics.logEvent("FOREGROUND_TERMINATED_DEADINTENT", params);
    }

    /**
     * The attempt, fail and from-Google geocoder events also add "Android " plus the OS release
     * under the standard content key. The from-cache event sends only the location.
     */
    public static void logGeocoderAttempt(String location) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_BRAND, Build.MANUFACTURER );
        params.putString(FirebaseAnalytics.Param.ITEM_VARIANT, Build.MODEL );
        params.putString(FirebaseAnalytics.Param.CONTENT, "Android " + Build.VERSION.RELEASE);
        params.putString("location", location );
        analytics.logEvent("GEOCODER_ATTEMPT", params);
    }

    public static void logGeocoderFail(String location) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_BRAND, Build.MANUFACTURER );
        params.putString(FirebaseAnalytics.Param.ITEM_VARIANT, Build.MODEL );
        params.putString(FirebaseAnalytics.Param.CONTENT, "Android " + Build.VERSION.RELEASE);
        params.putString("location", location );
        analytics.logEvent("GEOCODER_FAIL", params);
    }

    public static void logGeocoderFromCache(String location) {
        Bundle params = new Bundle();
        params.putString("location", location );
        analytics.logEvent("GEOCODER_FROM_CACHE", params);
    }

    public static void logGeocoderFromGoogle(String location) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_BRAND, Build.MANUFACTURER );
        params.putString(FirebaseAnalytics.Param.ITEM_VARIANT, Build.MODEL );
        params.putString(FirebaseAnalytics.Param.CONTENT, "Android " + Build.VERSION.RELEASE);
        params.putString("location", location );
        analytics.logEvent("GEOCODER_FROM_GOOGLE", params);
    }

    public static void logGooglePlayVisited(String value) {
        Bundle params = new Bundle();
        params.putString("value", value );
        analytics.logEvent("SETT_GOOGLE_PLAY_VISITED", params);
    }

    public static void logHistoryItemSelected(int val) {
        Bundle params = new Bundle();
        // Ints are sent as decimal strings, e.g. 3 becomes "3"; logServiceMessageUnknown does the
        // same.
        params.putString("value", "" + val );
        analytics.logEvent("HISTORY_ITEM_SELECTED", params);
    }

    public static void logNewLocMapButton() {
        Bundle params = new Bundle();
        params.putString("value", "pressed" );
        analytics.logEvent("NEW_LOC_SHOW_ON_MAP_BTN", params);
    }

    public static void logNoPlayServices() {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_BRAND, Build.MANUFACTURER );
        params.putString(FirebaseAnalytics.Param.ITEM_VARIANT, Build.MODEL );
        analytics.logEvent("NO_PLAY_SERVICES_INSTALLED", params);
    }

    public static void logServiceMessageUnknown(int val) {
        Bundle params = new Bundle();
        params.putString("value", "" + val );
        analytics.logEvent("SERVICE_MESSAGE_UNKNOWN", params);
    }

    public static void logBackgroundSetting(String val) {
        Bundle params = new Bundle();
        params.putString("value", val );
        // The mode is appended to the event name, e.g. "BG_PRESETS" gives "SETT_BG_BG_PRESETS".
        analytics.logEvent("SETT_BG_" + val, params);
    }

    // Events of the older screens that have no counterpart above

    public static void logStartPlace(AppPreferences prefs) {
        Bundle params = new Bundle();
        // getLastCity returns the city lower-cased, or "" when none is stored.
        params.putString("location", prefs.getLastCity() );
        analytics.logEvent("START_PLACE", params);
    }

    /**
     * These one-line events carry an empty Bundle, so only the event name and its count are
     * recorded.
     */
    public static void logDisplayModeClicked() { analytics.logEvent("DISPLAY_MODE_CLICKED", new Bundle()); }

    public static void logNoActionBar() { analytics.logEvent("NO_ACTION_BAR", new Bundle()); }

    public static void logBackPressed() { analytics.logEvent("BACK_PRESSED", new Bundle()); }

    public static void logSearchClicked() { analytics.logEvent("SEARCH_CLICKED", new Bundle()); }

    public static void logSearchKeyboardDone() { analytics.logEvent("SEARCH_KEYBOARD_DONE", new Bundle()); }

    public static void logCoordinatesEntered() { analytics.logEvent("COORDINATES_ENTERED", new Bundle()); }

    public static void logRefreshClicked() { analytics.logEvent("REFRESH_CLICKED", new Bundle()); }

    public static void logHistoryOpened() { analytics.logEvent("HISTORY_OPENED", new Bundle()); }

    public static void logHistoryClosed() { analytics.logEvent("HISTORY_CLOSED", new Bundle()); }
}
