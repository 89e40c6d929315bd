/*
 * Holds the top-level forecast response as Gson reads it. The JSON key "list" fills hourlyList,
 * which stays null when the key is absent.
 */
package net.c7j.wna.data.forecast;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson body of OpenWeatherMap's 5 day / 3 hour forecast (/data/2.5/forecast).
 */
public class DataForecast {

	@SerializedName("list")
	private List<HourlyList> hourlyList;

	public List<HourlyList> getHourlyList() {
		return hourlyList;
	}
}
