/*
 * Holds one forecast row as Gson fills it. It reuses DataCurrent's nested Weather, Main, Wind and
 * Clouds types, so current and forecast values are read the same way. Unlike DataCurrent it
 * carries no numeric time, so a row's time exists only as the dt_txt text.
 */
package net.c7j.wna.data.forecast;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.c7j.wna.data.current.DataCurrent;

/**
 * One 3-hour row of the forecast. dt_txt is the UTC time as "yyyy-MM-dd HH:mm:ss".
 */
public class HourlyList {

	@SerializedName("dt_txt")
	private String                    dtTxt;
	private List<DataCurrent.Weather> weather;
	private DataCurrent.Main          main;
	private DataCurrent.Wind          wind;
	private DataCurrent.Clouds        clouds;
	private Snow                      snow;
	private Rain                      rain;

	public String getDtTxt() {
		return dtTxt;
	}

	public List<DataCurrent.Weather> getWeather() {
		return weather;
	}

	public DataCurrent.Main getMain() {
		return main;
	}

	public DataCurrent.Wind getWind() {
		return wind;
	}

	public DataCurrent.Clouds getClouds() {
		return clouds;
	}

	public Snow getSnow() {
		return snow;
	}

	public Rain getRain() {
		return rain;
	}
}
