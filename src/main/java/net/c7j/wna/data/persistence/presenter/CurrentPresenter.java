package net.c7j.wna.data.persistence.presenter;

import d.a.y.a_2;

import net.altevik.data.persistence.CurrentDaoImpl;
import net.altevik.data.persistence.DataStore;
import net.c7j.wna.data.persistence.markers.PersistentRecord;
import net.c7j.wna.presentation.screen.ScreenPlay;

public class CurrentPresenter {
    private DataStore store;
    private PersistentRecord view;
    private a_2 disposable;

    public CurrentPresenter(DataStore storage) {
        super();
        this.store = storage;
    }

    public void clear() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Disposes the previous holder before replacing it, so an earlier one is never left
     * unreferenced. The view must already be set to a ScreenPlay.
     */
    public void loadCurrent(String name) {
        if (disposable != null) {
            disposable.dispose();
        }
        this.disposable = new a_2();

        CurrentDaoImpl dao = (CurrentDaoImpl) store.currentDao();
        // The view gets null on both the error path and the no-argument path, so onStoredCurrent
        // must accept null.
        disposable.c(
            dao.getLatestByName(name).f(d.a.g0.a_2.b()).c(d.a.x.a.a_2.a())
               //  lambda interface conversion
                .d(f -> ((ScreenPlay)view).onStoredCurrent(f),
                   e -> ((ScreenPlay)view).onStoredCurrent(null),
                   () -> ((ScreenPlay)view).onStoredCurrent(null))
            );
    }

    public void setView(PersistentRecord screenPlay) {
        this.view = screenPlay;
    }
}
