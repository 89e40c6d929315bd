/*
 * Declares saving a geomagnetic entry and reading back the most recently received one.
 */
package net.altevik.data.persistence;

import io.reactivex.Maybe;

import net.c7j.wna.data.persistence.entities.EGeoMagnetic;

public interface GeoMagneticDao {

    void insert(EGeoMagnetic geoMagnetic);

    Maybe<EGeoMagnetic> getLatest();
}
