/*
 * Static setters that assign injected services to the protected fields of BaseFragment and
 * BaseActivity, which they may do because they share this package. Each one overwrites the field
 * without checks, so a null argument leaves the field null. Only settings and the weather API have
 * activity variants.
 */
package net.c7j.wna.mvp.base;

import net.c7j.wna.data.net.GeoMagneticApi;
import net.c7j.wna.data.net.OpenWeatherMapApi;
import net.altevik.data.persistence.DataStore;
import net.c7j.wna.ui.AppPreferences;

public final class FieldInjector {

    public static void injectFragmentSettings(BaseFragment instance, AppPreferences preferences) {
        instance.settings = preferences;
    }

    public static void injectActivitySettings(BaseActivity instance, AppPreferences preferences) {
        instance.settings = preferences;
    }

    public static void injectBackStack(BaseFragment instance, BackStack backStack) {
        instance.backStack = backStack;
    }

    public static void injectDataStore(BaseFragment instance, DataStore dataStore) {
        instance.dataStore = dataStore;
    }

    public static void injectGeoMagneticApi(BaseFragment instance, GeoMagneticApi api) {
        instance.geoMagneticApi = api;
    }

    /**
     * Fragment and activity setters are separate because the two classes hold their own weatherApi
     * fields.
     */
    public static void injectFragmentWeatherApi(BaseFragment instance, OpenWeatherMapApi api) {
        instance.weatherApi = api;
    }

    public static void injectActivityWeatherApi(BaseActivity instance, OpenWeatherMapApi api) {
        instance.weatherApi = api;
    }
}
