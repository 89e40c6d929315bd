/*
 * Looks up the latest stored current-weather record for a name on the io scheduler, wraps it in a
 * NowModel and passes it to showWeather on the Android main thread. An error or the completion
 * callback reports onLoadFailed(null) instead. The view is cast to ScreenPlay in every callback,
 * so setView needs an object that is also a ScreenPlay.
 */
package net.c7j.wna.data.persistence.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import net.altevik.data.persistence.CurrentDao;
import net.altevik.data.persistence.DataStore;
import net.c7j.wna.data.persistence.entities.ECurrent;
import net.c7j.wna.data.persistence.markers.CurrentStoreView;
import net.c7j.wna.presentation.screen.ScreenPlay;
import net.c7j.wna.presentation.view.items.NowModel;

public class CurrentViewPresenter {
    private CurrentStoreView view;
    private DataStore store;
    private CompositeDisposable disposable;

    public CurrentViewPresenter(DataStore storage) {
        super();
        this.store = storage;
    }

    public void clear() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void loadWeather(String name) {
        if (disposable != null) {
            disposable.dispose();
        }

        // Without a store, failure is reported at once. disposable then keeps the already disposed
        // container, or null, so clear still runs without error.
        if (store == null) {
            ((ScreenPlay) view).onLoadFailed(null);
            return;
        }

        this.disposable = new CompositeDisposable();

        CurrentDao dao = store.currentDao();

        disposable.add(
            dao.getLatestByName(name)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               //  lambda interface conversion
                .subscribe(this::onCurrent,
                   (e) -> ((ScreenPlay) view).onLoadFailed(null),
                   () -> ((ScreenPlay) view).onLoadFailed(null))
                );
    }

    /**
     * Public so loadWeather can use it as a method reference. It converts the entity through
     * NowModel's ECurrent constructor and passes true with it.
     */
    public void onCurrent(ECurrent current) {
        ((ScreenPlay) view).showWeather(new NowModel(current), true);
    }

    public void setView(CurrentStoreView screenPlay) {
        this.view = screenPlay;
    }
}
