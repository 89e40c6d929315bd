/*
 * Declares the Retrofit endpoints for current weather and for a forecast at a coordinate. Each
 * call sends a GET with lat, lon and APPID query parameters and returns an RxJava Observable of
 * the parsed response body.
 */
package net.c7j.wna.network;

import io.reactivex.Observable;

import net.c7j.wna.data.current.DataCurrent;
import net.c7j.wna.data.forecast.DataForecast;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OpenWeatherMapApi {

    @GET("/data/2.5/weather?")
    Observable<DataCurrent> getCurrent(@Query("lat") Double latitude, @Query("lon") Double longitude, @Query("APPID") String ApiKey);

    @GET("/data/2.5/forecast?")
    Observable<DataForecast> getForecast(@Query("lat") Double latitude, @Query("lon") Double longitude, @Query("APPID") String apiKey);

}
