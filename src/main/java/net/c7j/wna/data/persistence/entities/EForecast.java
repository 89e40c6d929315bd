/*
 * Holds the list of hourly forecasts for a named place with its coordinates and receive time;
 * ForecastPresenter passes only the forecasts field of a loaded record to the view.
 */
package net.c7j.wna.data.persistence.entities;

import java.util.ArrayList;

import net.c7j.wna.model.Place;
import net.c7j.wna.presentation.view.items.HourModel;

public class EForecast {
		public long id;

    public String name;

    public double lat;

    public double lon;

    public long   receivedAt;

    public String extras;

    /**
     * Both constructors keep the reference they are given, so later changes to the caller's list
     * show up here, and a null argument leaves this null.
     */
    public ArrayList<HourModel> forecasts;

		/**
		 * With this constructor extras stays null and id stays 0.
		 */
		public EForecast(Place place, ArrayList<HourModel> forecasts,long receivedAt) {
				name = place.name;
				lat  = place.latitude;
				lon  = place.longitude;
				this.forecasts  = forecasts;
				this.receivedAt = receivedAt;
		}

		public String getExtras() {
				return extras;
				}

		public ArrayList<HourModel> getForecasts() {
				return forecasts;
				}

		public double getLat() {
				return lat;
				}

		public double getLon() {
				return lon;
				}

		public String getName() {
				return name;
				}

		public long getReceivedAt() {
				return receivedAt;
				}

		public EForecast(String name, double lat, double lon, long receivedAt, ArrayList<HourModel> forecasts, String extras) {
				super();
				this.name      = name;
				this.lat       = lat;
				this.lon       = lon;
				this.forecasts = forecasts;
				this.receivedAt = receivedAt;
				this.extras     = extras;
				}
		}
