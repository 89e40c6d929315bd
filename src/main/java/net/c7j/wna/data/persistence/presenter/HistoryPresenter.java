package net.c7j.wna.data.persistence.presenter;

import d.a.y.a_2;

import net.altevik.data.persistence.CurrentDaoImpl;
import net.altevik.data.persistence.DataStore;
import net.c7j.wna.data.persistence.markers.PersistentBlob;
import net.c7j.wna.presentation.screen.ScreenPlay;

public class HistoryPresenter {
    private DataStore store;
    private PersistentBlob view;
    private a_2  disposable;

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
     * Disposes any earlier holder before starting a new request. All outcomes end in
     * showHistoryDialog.
     */
    public void loadHistory() {
        if (disposable != null) {
            disposable.dispose();
        }
        this.disposable = new a_2();

        CurrentDaoImpl dao = (CurrentDaoImpl) store.currentDao();
        // Error and completion go through ErrorCallback and CompletionCallback, which call onError
        // and onComplete below. Both of those show the dialog with null.
        disposable.c(
            dao.getNames().f(d.a.g0.a_2.b()).c(d.a.x.a.a_2.a())
               //  lambda interface conversion
                .d(l -> ((ScreenPlay) view).showHistoryDialog(l), new ErrorCallback(this), new CompletionCallback(this))
                );
    }

    public void onComplete() {
        ((ScreenPlay) view).showHistoryDialog(null);
    }

    public void onError(Throwable e) {
        ((ScreenPlay) view).showHistoryDialog(null);
    }

    public void setView(PersistentBlob screenPlay) {
        this.view = screenPlay;
    }
}
