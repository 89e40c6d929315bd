/*
 * Action that inserts a prepared EGeoMagnetic through the presenter's geomagnetic DAO;
 * GeoMagneticPresenter runs it on the IO scheduler.
 */
package net.c7j.wna.task;

import io.reactivex.functions.Action;

import net.c7j.wna.data.persistence.entities.EGeoMagnetic;

public final class SaveGeoMagneticTask
        implements Action {

    public final GeoMagneticPresenter presenter;
    /**
     * Inserted unchanged, so its timestamp is the one set when the presenter built it, not when
     * run executes.
     */
    public final EGeoMagnetic        magnetic;

    public SaveGeoMagneticTask(GeoMagneticPresenter presenter, EGeoMagnetic magnetic) {
        this.presenter = presenter;
        this.magnetic = magnetic;
    }

    /**
     * Reads dataStore when run, so the presenter must already be injected.
     */
    @Override
    public final void run() {
        presenter.dataStore.geomagneticDao().insert(magnetic);
    }

}
