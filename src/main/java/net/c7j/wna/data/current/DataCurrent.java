/*
 * Holds the current-weather response as Gson fills it, with each field taking the JSON key of the
 * same name. The nested Weather, Main, Wind, Clouds and Sys types are reused by HourlyList, while
 * Snow and Rain come from the forecast package. Every value is boxed, so a key the response leaves
 * out reads as null rather than zero, and callers must check a value before unboxing it.
 */
package net.c7j.wna.data.current;

import java.util.List;

import net.c7j.wna.data.forecast.Rain;
import net.c7j.wna.data.forecast.Snow;

/**
 * Gson body of OpenWeatherMap's current weather (/data/2.5/weather). The nested parts are shared
 * with the forecast rows. Any part missing from the JSON stays null.
 */
public class DataCurrent {

	private Long          dt;
	/**
	 * Gson fills this from a JSON array, so it may be null or empty; check both before reading an
	 * icon from it.
	 */
	private List<Weather> weather;
	private Main          main;
	private Wind          wind;
	private Clouds        clouds;
	private Snow          snow;
	private Rain          rain;
	private Sys           sys;

	public Long getDt() {
		return dt;
	}

	public List<Weather> getWeather() {
		return weather;
	}

	public Main getMain() {
		return main;
	}

	public Wind getWind() {
		return wind;
	}

	public Clouds getClouds() {
		return clouds;
	}

	public Snow getSnow() {
		return snow;
	}

	public Rain getRain() {
		return rain;
	}

	public Sys getSys() {
		return sys;
	}

	/** Condition, of which only the icon code ("01d" to "50n") is read. */
	public static class Weather {
		private String icon;

		public String getIcon() {
			return icon;
		}
	}

	/** Temperature in Kelvin, pressure in hPa, humidity in percent. */
	public static class Main {
		private Double temp;
		private Double pressure;
		private Double humidity;

		public Double getTemp() {
			return temp;
		}

		public Double getPressure() {
			return pressure;
		}

		public Double getHumidity() {
			return humidity;
		}
	}

	/** Speed in m/s, direction in degrees from north. */
	public static class Wind {
		private Double speed;
		private Double deg;

		public Double getSpeed() {
			return speed;
		}

		public Double getDeg() {
			return deg;
		}
	}

	/** Cloudiness in percent. */
	public static class Clouds {
		private Double all;

		public Double getAll() {
			return all;
		}
	}

	/** Sunrise and sunset in epoch seconds. */
	public static class Sys {
		private Long sunrise;
		private Long sunset;

		public Long getSunrise() {
			return sunrise;
		}

		public Long getSunset() {
			return sunset;
		}
	}
}
