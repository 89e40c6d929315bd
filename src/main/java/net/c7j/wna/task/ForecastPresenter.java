/*
 * Fetches the forecast for a Place, maps the response into an ArrayList, passes it to the
 * ForecastCallback view and saves it in the background. Each load disposes the previous
 * subscriptions, so an older request cannot deliver after a newer one starts.
 */
package net.c7j.wna.task;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import net.c7j.wna.WnaApp;
import net.c7j.wna.data.net.OpenWeatherMapApi;
import net.c7j.wna.model.Place;
import net.c7j.wna.presentation.view.ForecastCallback;
import net.c7j.wna.ui.AnalyticsLogger;
import net.c7j.wna.ui.retry.RetryWithDelay;

public class ForecastPresenter extends BasePresenter {

    private CompositeDisposable disposables;

    private OpenWeatherMapApi weatherApi;
    private ForecastCallback view;

    public ForecastPresenter(OpenWeatherMapApi weatherApi, WnaApp app) {
        super(app);
        this.weatherApi = weatherApi;
    }

    public void dispose() {
        if (this.disposables != null) {
            this.disposables.dispose();
        }
    }

    public void loadForecast(Place place) {
        AnalyticsLogger.logForecastApiCall(place.name);

        if (this.disposables != null) {
            this.disposables.dispose();
        }

        this.disposables = new CompositeDisposable();
        final Place location = place;
        int mode = WnaApp.mode;
        // location is a final copy for the lambdas; mapping and callbacks run on the main thread,
        // after the io-thread request and its RetryWithDelay retries.
        this.disposables.add(this.weatherApi.getForecast(place.latitude, place.longitude, "YOUR_OPENWEATHERMAP_API_KEY").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).retryWhen(new RetryWithDelay(2, 150)).map(ForecastMapper.INSTANCE).subscribe(forecast -> showForecast(location, forecast), throwable -> {
            AnalyticsLogger.logForecastApiFail(location.name, throwable.toString());
            // The failure is reported through onLocationChosen with the error text; the view must
            // already be set, because it is not null-checked here.
            ForecastPresenter.this.view.onLocationChosen(location, throwable.toString());
        }, NoopTask.INSTANCE));
    }

    public void showForecast(Place place, ArrayList forecast) {
        AnalyticsLogger.logForecastApiSuccess(place.name);
        // Disposing the presenter or starting a new load also cancels a save still pending on the
        // io thread.
        this.disposables.add(Completable.fromAction(new SaveForecastTask(this, place, forecast)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe());
        this.view.showForecast(forecast);
    }

    public void setView(ForecastCallback view) {
        this.view = view;
    }
}
