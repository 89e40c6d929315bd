/*
 * Looks up the latest stored forecast for a place name and passes only its forecasts list to
 * onForecastsResult on the Android main thread. An error or the completion callback passes null,
 * so the view's handler must accept null. Every callback casts view to ScreenPlay, so the object
 * given to setView must also be a ScreenPlay.
 */
package net.c7j.wna.data.persistence.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import net.altevik.data.persistence.DataStore;
import net.altevik.data.persistence.ForecastDao;
import net.c7j.wna.data.persistence.markers.ForecastStoreView;
import net.c7j.wna.presentation.screen.ScreenPlay;

public class ForecastPresenter {
    private DataStore store;
    private ForecastStoreView view;
    private CompositeDisposable disposable;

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
     * Disposing before creating the new container cancels an earlier query still in flight, so a
     * result for a previous name cannot overwrite a newer request.
     */
    public void loadForecast(String name) {
        if (disposable != null) {
            disposable.dispose();
        }
        this.disposable = new CompositeDisposable();

        ForecastDao dao = store.forecastDao();
        disposable.add(
            dao.getLatestByName(name).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
               //  lambda interface conversion
                .subscribe((f) -> ((ScreenPlay) view).onForecastsResult(f.forecasts),
                   (e) -> ((ScreenPlay) view).onForecastsResult(null),
                   () -> ((ScreenPlay) view).onForecastsResult(null))
                );
    }

    public void setView(ForecastStoreView screenPlay) {
        this.view = screenPlay;
    }
}
