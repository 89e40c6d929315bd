package net.c7j.wna.data.persistence.presenter;

import d.a.y.a_2;

import net.altevik.data.persistence.DataStore;
import net.altevik.data.persistence.ForecastDaoImpl;
import net.c7j.wna.data.persistence.markers.PersistentCursor;
import net.c7j.wna.presentation.screen.ScreenPlay;

public class ForecastPresenter {
    private DataStore store;
    private PersistentCursor view;
    private a_2 disposable;

    public ForecastPresenter(DataStore storage) {
        super();
        this.store = storage;
    }

    public void clear() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Disposes any earlier holder first. The view must already be set to a ScreenPlay.
     */
    public void loadForecast(String name) {
        if (disposable != null) {
            disposable.dispose();
        }
        this.disposable = new a_2();

        ForecastDaoImpl dao = (ForecastDaoImpl) store.forecastDao();
        // A loaded entity passes its forecasts list, which may itself be null. The error path and
        // the no-argument path also pass null.
        disposable.c(
            dao.getLatestByName(name).f(d.a.g0.a_2.b()).c(d.a.x.a.a_2.a())
               //  lambda interface conversion
                .d((f) -> ((ScreenPlay) view).onForecastsResult(f.forecasts),
                   (e) -> ((ScreenPlay) view).onForecastsResult(null),
                   () -> ((ScreenPlay) view).onForecastsResult(null))
                );
    }

    public void setView(PersistentCursor screenPlay) {
        this.view = screenPlay;
    }
}
