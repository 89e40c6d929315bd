/*
 * Fetches the stored place names from the current-weather DAO on the io scheduler and shows them
 * with showHistoryDialog on the Android main thread. Errors and completion go through
 * ErrorCallback and CompletionCallback into onError and onComplete, and both show the dialog with
 * null. The view is cast to ScreenPlay, so setView needs an object that is also a ScreenPlay.
 */
package net.c7j.wna.data.persistence.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import net.altevik.data.persistence.CurrentDao;
import net.altevik.data.persistence.DataStore;
import net.c7j.wna.data.persistence.markers.HistoryStoreView;
import net.c7j.wna.presentation.screen.ScreenPlay;

public class HistoryPresenter {
    private DataStore store;
    private HistoryStoreView view;
    private CompositeDisposable  disposable;

    public HistoryPresenter(DataStore storage) {
        super();
        this.store = storage;
    }

    public void clear() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Replaces any earlier subscription, so repeated calls do not stack dialogs from older
     * queries.
     */
    public void loadHistory() {
        if (disposable != null) {
            disposable.dispose();
        }
        this.disposable = new CompositeDisposable();

        CurrentDao dao = store.currentDao();
        disposable.add(
            dao.getNames().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
               //  lambda interface conversion
                .subscribe(l -> ((ScreenPlay) view).showHistoryDialog(l), new ErrorCallback(this), new CompletionCallback(this))
                );
    }

    public void onComplete() {
        ((ScreenPlay) view).showHistoryDialog(null);
    }

    /**
     * The error itself is ignored; the view receives the same null as on completion.
     */
    public void onError(Throwable e) {
        ((ScreenPlay) view).showHistoryDialog(null);
    }

    public void setView(HistoryStoreView screenPlay) {
        this.view = screenPlay;
    }
}
