/*
 * Declares storing a forecast, deleting forecasts by name, and reading the newest one for a name.
 */
package net.altevik.data.persistence;

import io.reactivex.Maybe;

import net.c7j.wna.data.persistence.entities.EForecast;

public interface ForecastDao {

    void insert(EForecast forecast);

    void deleteByName(String name);

    Maybe<EForecast> getLatestByName(String name);
}
