package net.c7j.wna.task;

import io.reactivex.functions.Action;

import java.util.ArrayList;

import net.c7j.wna.data.persistence.entities.EForecast;
import net.c7j.wna.model.Place;
import net.c7j.wna.presentation.view.items.HourModel;

public final class SaveForecastTask
        implements Action {

    public final ForecastPresenter presenter;
    public final Place place;
    public final ArrayList<HourModel>    forecasts;

    public SaveForecastTask(ForecastPresenter presenter, Place place, ArrayList<HourModel> forecasts) {
        this.presenter = presenter;
        this.place = place;
        this.forecasts = forecasts;

    }

    /**
     * The timestamp is taken when run executes, not at construction, so a delayed run records the
     * later time.
     */
    @Override
    public final void run() {
        presenter.dataStore.forecastDao().insert(new EForecast(place, forecasts, System.currentTimeMillis()));
    }

}
