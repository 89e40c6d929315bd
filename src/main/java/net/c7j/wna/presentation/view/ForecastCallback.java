/*
 * Receives a week of hourly forecast rows to show, and a chosen place together with a hint string.
 */
package net.c7j.wna.presentation.view;

import java.util.List;

import net.c7j.wna.model.Place;
import net.c7j.wna.presentation.view.items.HourModel;

public interface ForecastCallback {

    void showForecast(List<HourModel> weekHours);

    void onLocationChosen(Place chosenLocation, String hint);

}
