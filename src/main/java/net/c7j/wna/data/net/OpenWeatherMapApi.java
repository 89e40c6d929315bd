/*
 * Retrofit interface with two GET calls, current conditions and forecast, each sending latitude,
 * longitude and an app id as query parameters.
 */
package net.c7j.wna.data.net;

import io.reactivex.Observable;

import net.c7j.wna.data.current.DataCurrent;
import net.c7j.wna.data.forecast.DataForecast;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OpenWeatherMapApi {

	/**
	 * Retrofit leaves out any query parameter whose value is null.
	 */
	@GET("/data/2.5/weather?")
	Observable<DataCurrent> getCurrent(@Query("lat") final Double lat, @Query("lon") final Double lng,
	                            @Query("APPID") final String apikey);

	@GET("/data/2.5/forecast?")
	Observable<DataForecast> getForecast(@Query("lat") final Double lat, @Query("lon") final Double lng,
	                              @Query("APPID") final String apikey);
}
