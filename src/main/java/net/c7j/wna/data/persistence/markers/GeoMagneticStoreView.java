/*
 * Empty interface with no members, so implementing it adds no behavior.
 */
package net.c7j.wna.data.persistence.markers;

public interface GeoMagneticStoreView {

}
