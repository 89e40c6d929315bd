/*
 * Fetches current weather for a Place, maps the response into a NowModel, hands it to the view,
 * and saves it on a background thread. Each load disposes the previous CompositeDisposable first,
 * so only the newest request can reach the view. setView must be called with a ScreenPlay before
 * results arrive.
 */
package net.c7j.wna.task;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import net.c7j.wna.WnaApp;
import net.c7j.wna.data.net.OpenWeatherMapApi;
import net.c7j.wna.model.Place;
import net.c7j.wna.presentation.screen.ScreenPlay;
import net.c7j.wna.presentation.view.Tagged;
import net.c7j.wna.presentation.view.items.NowModel;
import net.c7j.wna.ui.AnalyticsLogger;
import net.c7j.wna.ui.retry.RetryWithDelay;

public class CurrentWeatherPresenter extends BasePresenter {

    private CompositeDisposable disposables;
    private OpenWeatherMapApi weatherApi;
    private Tagged view;

    public CurrentWeatherPresenter(OpenWeatherMapApi weatherApi, WnaApp app) {
        super(app);
        this.weatherApi = weatherApi;
    }

    /**
     * After this, anything later added to the same container is disposed at once, until
     * loadCurrentWeather creates a new one.
     */
    public void dispose() {
        if (this.disposables != null) {
            this.disposables.dispose();
        }
    }

    public void loadCurrentWeather(Place place) {
        AnalyticsLogger.logCurrentApiCall(place.name);

        if (this.disposables != null) {
            this.disposables.dispose();
        }

        this.disposables = new CompositeDisposable();
        int mode = WnaApp.mode;
        // The request runs on an io thread and retries follow RetryWithDelay. Because observeOn
        // comes first, mapping and both callbacks run on the main thread.
        disposables.add(this.weatherApi.getCurrent(place.latitude, place.longitude, "YOUR_OPENWEATHERMAP_API_KEY").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).retryWhen(new RetryWithDelay(2, 150)).map(CurrentMapper.INSTANCE).subscribe(m -> showWeather(place, m), throwable -> {
            AnalyticsLogger.logCurrentApiFail(place.name, throwable.toString());
            Tagged view = CurrentWeatherPresenter.this.view;
            if (view != null) {
                ((ScreenPlay) view).loadCurrent(place, throwable.toString());
            }
        }, NoopTaskTwo.INSTANCE));
    }

    public void showWeather(Place place, NowModel model) {
        AnalyticsLogger.logCurrentApiSuccess(place.name);
        // The save is added to the same container, so disposing the presenter or starting a new
        // load cancels a pending save.
        this.disposables.add(Completable.fromAction(new SaveCurrentTask(this, place, model)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe());
        ((ScreenPlay) this.view).showWeather(model, false);
    }

    public void setView(Tagged view) {
        this.view = view;
    }

}
