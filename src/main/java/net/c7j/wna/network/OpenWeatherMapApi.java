package net.c7j.wna.network;

import net.c7j.wna.data.current.DataCurrent;
import net.c7j.wna.data.forecast.DataForecast;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OpenWeatherMapApi {

    /**
     * Both calls send the coordinates and the key as the query parameters lat, lon and APPID.
     */
    @GET("/data/2.5/weather?")
    d.a_2<DataCurrent> getCurrent(@Query("lat") Double latitude, @Query("lon") Double longitude, @Query("APPID") String ApiKey);

    @GET("/data/2.5/forecast?")
    d.a_2<DataForecast> getForecast(@Query("lat") Double latitude, @Query("lon") Double longitude, @Query("APPID") String apiKey);

}
