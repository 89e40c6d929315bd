/*
 * Looks up the latest stored current-weather record for a name on the io scheduler and delivers it
 * to the view's onCitySelected on the Android main thread. Every callback casts view to
 * ScreenPlay, so setView must be called with an object that is also a ScreenPlay before results
 * arrive. Each loadCurrent first disposes the previous subscription, so only the newest request
 * reaches the view.
 */
package net.c7j.wna.data.persistence.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import net.altevik.data.persistence.CurrentDao;
import net.altevik.data.persistence.DataStore;
import net.c7j.wna.data.persistence.markers.CityStoreView;
import net.c7j.wna.presentation.screen.ScreenPlay;

public class CurrentPresenter {
    private DataStore store;
    private CityStoreView view;
    private CompositeDisposable disposable;

    public CurrentPresenter(DataStore storage) {
        super();
        this.store = storage;
    }

    /**
     * Checks for null, so this may be called before any load. Disposing stops a pending query from
     * calling the view later.
     */
    public void clear() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void loadCurrent(String name) {
        if (disposable != null) {
            disposable.dispose();
        }
        // A new container is needed: a CompositeDisposable that has been disposed immediately
        // disposes anything added to it, so reusing it would cancel the new query.
        this.disposable = new CompositeDisposable();

        CurrentDao dao = store.currentDao();
        // The view gets null on both the error path and the no-argument path, so onCitySelected
        // must accept null.
        disposable.add(
            dao.getLatestByName(name).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
               //  lambda interface conversion
                .subscribe(f -> ((ScreenPlay)view).onCitySelected(f),
                   e -> ((ScreenPlay)view).onCitySelected(null),
                   () -> ((ScreenPlay)view).onCitySelected(null))
            );
    }

    public void setView(CityStoreView screenPlay) {
        this.view = screenPlay;
    }
}
