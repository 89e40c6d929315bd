/*
 * Holds a list of GeoMagnetic entries and its receive time, with no place attached; getForecasts
 * returns that list, and GeoMagneticPresenter hands a loaded record to the view.
 */
package net.c7j.wna.data.persistence.entities;

import java.util.ArrayList;

import net.c7j.wna.data.forecast.GeoMagnetic;

public class EGeoMagnetic {

		public long id;

    public long receivedAt;

    public ArrayList<GeoMagnetic> geoMagnetics;

		public EGeoMagnetic(ArrayList<GeoMagnetic> geoMagnetics,long receivedAt) {
				this.geoMagnetics  = geoMagnetics;
				this.receivedAt = receivedAt;
				}

		public ArrayList<GeoMagnetic> getForecasts() {
				return geoMagnetics;
				}

		public long getReceivedAt() {
				return receivedAt;
				}
		}
