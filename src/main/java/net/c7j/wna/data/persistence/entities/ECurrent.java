/*
 * Holds one snapshot of current weather for a named place: its coordinates, the readings, the icon
 * strings, sunrise and sunset, and when it was received. Two constructors copy the place name and
 * coordinates from a Place and the readings from a NowModel. The other two take every value except
 * id as separate arguments, in the order the fields are declared after id. No constructor assigns
 * id, so it stays 0 until other code writes the public field. The getters return the fields
 * unchanged, and callers may also read the public fields directly.
 */
package net.c7j.wna.data.persistence.entities;

import net.c7j.wna.model.Place;
import net.c7j.wna.presentation.view.items.NowModel;

public class ECurrent {
		/**
		 * Returned by getId; it is 0 on any object built by the constructors below unless the
		 * field is set afterwards.
		 */
		public long id;

		public String name;
		public double lat;
		public double lon;
		public long   time;
		public double temperature;
		public String weather;
		public double windSpd;
		public double pressure;
		public double humidity;
		public String icWeather;
		public String icWind;
		public double clouds;
		public double snow;
		public double rain;
		public long   receivedAt;
		/**
		 * Only the field-by-field constructors assign this, so an object built from a Place and a
		 * NowModel keeps it null.
		 */
		public String extras;
		/**
		 * Boxed Long, so sunrise and sunset may be null; getSunrise and getSunset return null as
		 * is, and unboxing that throws NullPointerException.
		 */
		public Long   sunrise;
		public Long   sunset;

		/**
		 * Renames fields while copying: windSpeed becomes windSpd, weatherIcon becomes icWeather
		 * and windIcon becomes icWind. extras stays null and id stays 0.
		 */
		public ECurrent(Place place, NowModel now) {
				this.name        = place.name;
				this.lat         = place.latitude;
				this.lon         = place.longitude;
				this.time        = now.time;
				this.temperature = now.temperature;
				this.weather     = now.weather;
				this.windSpd     = now.windSpeed;
				this.pressure    = now.pressure;
				this.humidity    = now.humidity;
				this.icWeather   = now.weatherIcon;
				this.icWind      = now.windIcon;
				this.clouds      = now.clouds;
				this.snow        = now.snow;
				this.rain        = now.rain;
				this.receivedAt  = now.receivedAt;
				this.sunrise     = now.sunrise;
				this.sunset      = now.sunset;
				}

		public double getClouds() {
				return this.clouds;
		}

		public String getExtras() {
				return this.extras;
		}

		public double getHumidity() {
				return this.humidity;
		}

		public String getIcWeather() {
				return this.icWeather;
		}

		public String getIcWind() {
				return this.icWind;
		}

		public long getId() {
				return this.id;
		}

		public double getLat() {
				return this.lat;
		}

		public double getLon() {
				return this.lon;
		}

		public String getName() {
				return this.name;
		}

		public double getPressure() {
				return this.pressure;
		}

		public double getRain() {
				return this.rain;
		}

		public long getReceivedAt() {
				return this.receivedAt;
		}

		public double getSnow() {
				return this.snow;
		}

		public Long getSunrise() {
				return this.sunrise;
		}

		public Long getSunset() {
				return this.sunset;
		}

		public double getTemperature() {
				return this.temperature;
		}

		public long getTime() {
				return this.time;
		}

		public String getWeather() {
				return this.weather;
		}

		public double getWindSpd() {
				return this.windSpd;
		}

		/**
		 * Sets all eighteen fields except id directly from the arguments, so extras can be carried
		 * over here, unlike the Place and NowModel constructors.
		 */
		public ECurrent(
				String name, double lat, double lon, long time, double temperature, String weather, double windSpd, double pressure, double humidity, String icWeather, String icWind, double clouds, double snow, double rain, long receivedAt,
		    String extras, Long sunrise, Long sunset
		) {
				super();
				this.name        = name;
				this.lat         = lat;
				this.lon         = lon;
				this.time        = time;
				this.temperature = temperature;
				this.weather     = weather;
				this.windSpd     = windSpd;
				this.pressure    = pressure;
				this.humidity    = humidity;
				this.icWeather   = icWeather;
				this.icWind      = icWind;
				this.clouds      = clouds;
				this.snow        = snow;
				this.rain        = rain;
				this.receivedAt  = receivedAt;
				this.extras      = extras;
				this.sunrise     = sunrise;
				this.sunset      = sunset;
				}

		/**
		 * Makes the same eighteen assignments as the constructor above; the trailing boolean only
		 * changes the signature and has no effect on the result.
		 */
		public ECurrent(
				String name, double lat, double lon, long time, double temperature, String weather, double windSpd, double pressure, double humidity, String icWeather, String icWind, double clouds, double snow, double rain, long receivedAt,
		    String extras, Long sunrise, Long sunset, boolean unused_
		) {
				super();
				this.name        = name;
				this.lat         = lat;
				this.lon         = lon;
				this.time        = time;
				this.temperature = temperature;
				this.weather     = weather;
				this.windSpd     = windSpd;
				this.pressure    = pressure;
				this.humidity    = humidity;
				this.icWeather   = icWeather;
				this.icWind      = icWind;
				this.clouds      = clouds;
				this.snow        = snow;
				this.rain        = rain;
				this.receivedAt  = receivedAt;
				this.extras      = extras;
				this.sunrise     = sunrise;
				this.sunset      = sunset;
				}

		/**
		 * Copies the same sixteen values as the two-argument constructor, and the boolean has no
		 * effect; extras stays null and id stays 0.
		 */
		public ECurrent(Place place, NowModel now, boolean unused) {
				this.name        = place.name;
				this.lat         = place.latitude;
				this.lon         = place.longitude;
				this.time        = now.time;
				this.temperature = now.temperature;
				this.weather     = now.weather;
				this.windSpd     = now.windSpeed;
				this.pressure    = now.pressure;
				this.humidity    = now.humidity;
				this.icWeather   = now.weatherIcon;
				this.icWind      = now.windIcon;
				this.clouds      = now.clouds;
				this.snow        = now.snow;
				this.rain        = now.rain;
				this.receivedAt  = now.receivedAt;
				this.sunrise     = now.sunrise;
				this.sunset      = now.sunset;
				}
		}
