package net.altevik.data.persistence;

/**
 * Implemented by GeoMagneticDaoImpl, which holds the geomagnetic queries.
 */
public interface GeoMagneticDao {
}
