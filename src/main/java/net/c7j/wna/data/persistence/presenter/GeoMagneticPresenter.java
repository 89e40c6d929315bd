/*
 * Looks up the latest stored geomagnetic record, with no name filter, and sends the result to
 * onGeoMagnetic, onError or onComplete on the Android main thread. All three call the view's
 * onGeoMagneticLoaded with true; only onGeoMagnetic passes a record, and the other two pass null.
 * These handlers are public so the subscription can reference them as methods.
 */
package net.c7j.wna.data.persistence.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import net.altevik.data.persistence.DataStore;
import net.altevik.data.persistence.GeoMagneticDao;
import net.c7j.wna.data.persistence.entities.EGeoMagnetic;
import net.c7j.wna.data.persistence.markers.GeoMagneticStoreView;
import net.c7j.wna.presentation.screen.ScreenPlay;

public class GeoMagneticPresenter {
    private DataStore store;
    private GeoMagneticStoreView view;
    private CompositeDisposable disposable;

    public GeoMagneticPresenter(DataStore storage) {
        super();
        this.store = storage;
    }

    public void clear() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Each call disposes the previous subscription and starts a new container, so only the latest
     * request reports to the view.
     */
    public void loadGeoMagnetic() {
        if (disposable != null) {
            disposable.dispose();
        }
        this.disposable = new CompositeDisposable();

        GeoMagneticDao dao = store.geomagneticDao();
        disposable.add(
            dao.getLatest().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                   .subscribe(this::onGeoMagnetic, this::onError, this::onComplete)
                );
    }

    public void onComplete() {
        ((ScreenPlay) view).onGeoMagneticLoaded(null, true);
    }

    /**
     * The throwable is dropped, so the view cannot tell a failed query from a completion with no
     * record.
     */
    public void onError(Throwable e) {
        ((ScreenPlay) view).onGeoMagneticLoaded(null, true);
    }

    public void onGeoMagnetic(EGeoMagnetic magnetic) {
        ((ScreenPlay) view).onGeoMagneticLoaded(magnetic, true);
    }

    public void setView(GeoMagneticStoreView screenPlay) {
        view = screenPlay;
    }
}
