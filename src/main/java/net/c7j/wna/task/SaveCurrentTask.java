/*
 * Holds a presenter, a place and a NowModel, and when run writes one ECurrent row built from the
 * place and model.
 */
package net.c7j.wna.task;

import io.reactivex.functions.Action;

import net.c7j.wna.data.persistence.entities.ECurrent;
import net.c7j.wna.model.Place;
import net.c7j.wna.presentation.view.items.NowModel;

public final class SaveCurrentTask
        implements Action {

    public final CurrentWeatherPresenter presenter;
    public final Place place;
    public final NowModel nowModel;

    public SaveCurrentTask(CurrentWeatherPresenter presenter, Place place, NowModel nowModel) {
        this.presenter = presenter;
        this.place = place;
        this.nowModel = nowModel;
    }

    /**
     * Inserts through the presenter's data store when run.
     */
    @Override
    public final void run() {
        // ECurrent is built at run time, so any changes made to place or nowModel before then are
        // what gets stored.
        presenter.dataStore.currentDao().insert(new ECurrent(place, nowModel));
    }

}
