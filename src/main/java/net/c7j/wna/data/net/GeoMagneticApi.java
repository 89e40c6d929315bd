/*
 * Retrofit interface with one GET call to the three-day forecast path, emitting a
 * GeomagneticResponse.
 */
package net.c7j.wna.data.net;

import io.reactivex.Observable;

import net.c7j.wna.data.forecast.GeomagneticResponse;

import retrofit2.http.GET;

public interface GeoMagneticApi {

	@GET("/forecasts/three-day")
	Observable<GeomagneticResponse> getForecast();
}
