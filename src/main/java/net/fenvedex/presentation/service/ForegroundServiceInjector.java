/*
 * Static setters that assign ForegroundService's weather API and preferences fields, which are
 * package-visible so this same-package class can set them directly.
 */
package net.fenvedex.presentation.service;

import net.c7j.wna.data.net.OpenWeatherMapApi;
import net.c7j.wna.ui.AppPreferences;

public final class ForegroundServiceInjector {
    public static void injectWeatherApi(final ForegroundService service, final OpenWeatherMapApi weatherApi) {
        service.weatherApi = weatherApi;
    }

    public static void injectRepository(final ForegroundService service, final AppPreferences repository) {
        service.repository = repository;
    }
}
