/*
 * Fetches the geomagnetic forecast on an IO thread and delivers it on the main thread. A response
 * with no error and some data is filtered to recent entries, saved through SaveGeoMagneticTask,
 * stamped in preferences and handed to the view. Any other response, or a failed call, makes the
 * view load its history instead. attachView must come first, because onResponse casts view to
 * ScreenPlay unchecked, and dispose() cancels both a fetch and a pending save.
 */
package net.c7j.wna.task;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import net.c7j.wna.WnaApp;
import net.c7j.wna.data.forecast.GeomagneticResponse;
import net.c7j.wna.data.net.GeoMagneticApi;
import net.c7j.wna.data.persistence.entities.EGeoMagnetic;
import net.c7j.wna.presentation.screen.ScreenPlay;
import net.c7j.wna.presentation.view.Displayable;
import net.c7j.wna.presentation.view.weather.GeoMagneticFilter;
import net.c7j.wna.ui.AnalyticsLogger;
import net.c7j.wna.ui.retry.RetryWithDelay;

/** Presenter to fetch and display geomagnetic data */
public class GeoMagneticPresenter
        extends BasePresenter {


    private Displayable                  view;
    /**
     * Holds the fetch and its save; a new one replaces it on each fetch().
     */
    private CompositeDisposable    disposable;
    private GeoMagneticApi geoMagneticApi;

    public GeoMagneticPresenter(GeoMagneticApi geoMagneticApi, WnaApp app) {
        super(app);

        this.geoMagneticApi = geoMagneticApi;
    }


    public void dispose() {
        if (null != disposable)
            disposable.dispose();
    }


    /**
     * Fetch GeoMagnetic forecast, presentation logic moves to the Screen
     */
    public void fetch() {

        AnalyticsLogger.logGeomagneticApiCall();

        // Disposing the old set first cancels a request or save still pending from the previous
        // fetch(), so only the latest response reaches the view.
        if (null != disposable)
            disposable.dispose();

        disposable = new CompositeDisposable();

        disposable.add(
                geoMagneticApi.getForecast()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .retryWhen(new RetryWithDelay(2, 150))
                        .subscribe(this::onResponse, this::onError, EmptyTask.INSTANCE)
        );

    }

    public void onResponse(GeomagneticResponse response) {
        // A null response changes nothing on screen.
        if (null != response) {

            String err = response.getError();

            EGeoMagnetic magnetic = null;

            if (null == err) {
                AnalyticsLogger.logGeomagneticApiFail();

                // magnetic stays null unless there is no error and data is present, and that null
                // sends the view to loadHistory below.
                if (null == response.getError() && null != response.getData())
                    magnetic = new EGeoMagnetic(GeoMagneticFilter.filterRecent(response.getData()), System.currentTimeMillis());
            }

            AnalyticsLogger.logGeomagneticApiSuccess();
            // Save on success
            if (null != magnetic) {
                // The save runs on the IO scheduler; adding it to disposable lets dispose() or the
                // next fetch() cancel it before the insert.
                disposable.add(
                        Completable.fromAction(new SaveGeoMagneticTask(this, magnetic))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe());

                // Stamped right after the save is scheduled, not after the insert completes.
                preferences.setGeomagneticLastTime(System.currentTimeMillis());

                ((ScreenPlay) view).onGeoMagneticLoaded(magnetic, false);

            } else {
                AnalyticsLogger.logGeomagneticApiFail();
                ((ScreenPlay) view).loadHistory();
            }

        }
    }

    public void onError(Throwable t) {
        AnalyticsLogger.logGeomagneticApiFail();

        // Unlike onResponse, view is checked for null here, so a failure before attachView is
        // ignored.
        if (null != view) {
            // Load cached weather
            ((ScreenPlay) view).loadHistory();
        }

    }


    public void attachView(Displayable displayable) {
        this.view = displayable;
    }


}
